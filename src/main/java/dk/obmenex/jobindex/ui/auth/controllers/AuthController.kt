package dk.obmenex.jobindex.ui.auth.controllers

import dk.obmenex.jobindex.GlobalState
import dk.obmenex.jobindex.data.LoginResult
import dk.obmenex.jobindex.data.LogoutResult
import dk.obmenex.jobindex.event.EventBus
import dk.obmenex.jobindex.event.LoginEvent
import dk.obmenex.jobindex.json.HTTPClient
import dk.obmenex.jobindex.json.ressources.ISessions

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Starts and ends sessions. Both calls run on the io thread and deliver on the main thread, where
 * the site state is updated before callers see the result. Errors pass through unchanged, so
 * callers get the raw HttpException.
 */
object AuthController {

    /**
     * The map is sent as form fields: email and password, a provider token, or the query
     * parameters of a login link.
     */
    fun login(body: HashMap<String, String>): Observable<LoginResult> {
        return HTTPClient.service(ISessions::class.java)
                .loginWithMap(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { result ->
                    // The new cookie and user state are stored before the rest of the app hears of
                    // the login.
                    GlobalState.getInstance().requestSiteState().blockingFirst().handleLoginResult(result)
                    EventBus.getInstance().send(LoginEvent(result, null))
                }
    }

    /**
     * handleLogout sends the LogoutEvent itself.
     */
    fun logout(): Observable<LogoutResult> {
        return HTTPClient.service(ISessions::class.java)
                .logout()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { result ->
                    GlobalState.getInstance().requestSiteState().blockingFirst().handleLogout(result)
                }
    }
}
