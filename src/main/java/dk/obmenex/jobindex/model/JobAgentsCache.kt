/*
 * Supplies the user's job agents to the UserDataCache base class. Each site state emitted by
 * GlobalState maps to a new request stream. When logged in, it loads the agents over HTTP,
 * emitting started and then success or failure. When logged out, it emits a single logged-out
 * value.
 */
package dk.obmenex.jobindex.model

import dk.obmenex.jobindex.GlobalState
import dk.obmenex.jobindex.data.JobAgents
import dk.obmenex.jobindex.json.HTTPClient
import dk.obmenex.jobindex.json.ressources.IJobAgent

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlin.jvm.JvmStatic

import retrofit2.Response

class JobAgentsCache : UserDataCache<JobAgents>() {

    companion object {
        private const val TAG = "JobAgentsCache"

        @JvmStatic
        val instance = JobAgentsCache()
            /**
             * The property getter is renamed so it does not clash on the JVM with the explicit
             * getInstance function.
             */
            @JvmName("instanceValue") get

        fun getInstance() = instance
    }

    override fun getRequest(): Observable<UserData<RequestProgress<JobAgents>>> {
        return GlobalState.getInstance().requestSiteState().flatMap { siteState ->
            if (siteState.isLoggedIn) {
                return@flatMap HTTPClient.service(IJobAgent::class.java, false).getJobagents()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .map { response: Response<JobAgents> ->
                            return@map if (response.isSuccessful) {
                                // response.body() is passed as is, so a successful response
                                // without a body yields success with null data.
                                UserData.withData(RequestProgress.success<JobAgents>(response.body()))
                            } else {
                                // A non-success response has no exception attached, so a fresh
                                // Error marks the failure.
                                UserData.withData(RequestProgress.failure<JobAgents>(Error()))
                            }
                        }.startWith(UserData.withData(RequestProgress.started()))
            } else {
                return@flatMap Observable.just(UserData.loggedOut())
            }
        }
    }
}
