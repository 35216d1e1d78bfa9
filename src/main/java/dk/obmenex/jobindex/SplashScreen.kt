/*
 * Runs the launch sequence for the app. It shows the splash layout, fades in the loading views
 * after three seconds, and then waits on three sources together: the update check, the site load
 * and consent initialization. The site load passes only finished requests. A failure opens
 * NoConnectionActivity and is dropped, so only a success reaches the zip. The zipped result blocks
 * the app when an update is required, shows the terms screen when the latest policy is unaccepted,
 * and otherwise opens MainActivity. onActivityResult either reloads the site or closes the splash.
 */
package dk.obmenex.jobindex

import android.content.Intent
import android.os.Bundle

import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil

import com.google.gson.stream.MalformedJsonException
import com.trello.rxlifecycle3.android.ActivityEvent
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity

import dk.obmenex.jobindex.databinding.SplashscreenBinding
import dk.obmenex.jobindex.helper.ConsentController
import dk.obmenex.jobindex.helper.SentryHelper
import dk.obmenex.jobindex.json.HTTPException
import dk.obmenex.jobindex.model.Policy
import dk.obmenex.jobindex.model.RequestProgress
import dk.obmenex.jobindex.transformers.LogErrorToSentryAction
import dk.obmenex.jobindex.ui.settings.ConnectToTestsiteActivity
import dk.obmenex.jobindex.ui.util.PolicyHTMLWebViewActivity

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.sentry.Breadcrumb
import io.sentry.Sentry
import io.sentry.SentryLevel

import java.net.HttpURLConnection
import java.util.concurrent.TimeUnit

class SplashScreen : RxAppCompatActivity() {
    /**
     * Set once in subscribeToLoadEvent and never cleared, so later onResume calls keep the
     * existing chain instead of building a second one.
     */
    private var subscription: Disposable? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        breadcrumb("onCreate")
        val splashScreen = DataBindingUtil.setContentView<SplashscreenBinding>(this, R.layout.splashscreen)
        splashScreen.showSpinner = false
        GlobalState.getInstance().initLayoutMode(this)
        // bindToLifecycle disposes the timer if the activity is destroyed first, so the fade-in
        // never runs on a finished screen.
        Observable.timer(3, TimeUnit.SECONDS)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    ViewCompat.animate(splashScreen.loading).alpha(1F).setDuration(800).start()
                    ViewCompat.animate(splashScreen.spinner).alpha(1F).setDuration(800).start()
                }, LogErrorToSentryAction())
    }

    override fun onResume() {
        super.onResume()
        breadcrumb("onResume")
        subscribeToLoadEvent()
    }

    private fun subscribeToLoadEvent() {
        if (subscription != null) {
            breadcrumb("Existing load event")
            return
        } else breadcrumb("Creating subscriptions")
        // Only a finished request counts. A failure opens NoConnectionActivity, whose retry reloads
        // the site, so the chain lives until the splash is destroyed (not only until it pauses) and
        // goes on with the first successful load.
        val siteRequest = GlobalState.getInstance()
                .observeSiteStateProgress()
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .filter { progress: RequestProgress<*> -> progress.state == RequestProgress.State.SUCCESSFUL || progress.state == RequestProgress.State.FAILURE }
                .map<OptionalPolicy> { progress: RequestProgress<*> ->
                    breadcrumb("Inside state map")
                    when (progress.state) {
                        RequestProgress.State.SUCCESSFUL -> {
                            breadcrumb("State success")
                            // blockingFirst holds this map until the user state emits. The FCM
                            // token and Sentry user are updated only after a successful site load.
                            val state = progress.data as SiteState
                            val userTerms = state.observeUserState().blockingFirst().userTerms
                            PushNotifications.updateFCMToken()
                            SentryHelper.setUser()
                            return@map OptionalPolicy(userTerms)
                        }
                        RequestProgress.State.FAILURE -> {
                            breadcrumb("State failure")
                            val throwable = progress.throwable
                            var error: String? = null
                            var appLookup: String? = null
                            var wwwLink: String? = null
                            var wwwLinkText: String? = null
                            var storeName: String? = NoConnectionActivity.storeName
                            // A 410 response carries the obsolete message and links in its JSON
                            // body. If that message is empty, the localized text is formatted with
                            // the store name instead.
                            if (throwable is HTTPException && throwable.code == HttpURLConnection.HTTP_GONE) {
                                breadcrumb("State failure 410")
                                error = throwable.json.optString("obsolete")
                                if (error.isNullOrEmpty()) error = String.format(getString(R.string.shared_obsolete_message), storeName)
                                appLookup = throwable.json.optString("app_link_android")
                                wwwLink = throwable.json.optString("www_link")
                                wwwLinkText = throwable.json.optString("www_link_text")
                            } else {
                                // Malformed JSON while a testsite user is saved clears the
                                // testsite configuration before the no-connection screen opens.
                                if ((throwable is MalformedJsonException)) {
                                    val c = JobindexApplication.getApplication().applicationContext
                                    val s = c.getSharedPreferences("Category", MODE_PRIVATE)
                                    val user = s.getString("testsite_user", null)
                                    if (!user.isNullOrEmpty()) {
                                        breadcrumb("State failure bad testsite")
                                        ConnectToTestsiteActivity.clearTestsite()
                                    }
                                }
                                // Outside the 410 case no store name is passed, so
                                // NoConnectionActivity receives null for every update field.
                                storeName = null
                            }
                            NoConnectionActivity.startActivity(this, error, appLookup, wwwLink, wwwLinkText, storeName, false)
                            // Marked failed so the filter below drops it; the chain stays
                            // subscribed for the successful load that follows a retry.
                            return@map OptionalPolicy(null, failed = true)
                        }
                        else -> {
                            breadcrumb("State else branch")
                            Sentry.captureMessage(progress.state.toString() + " not handled", SentryLevel.ERROR)
                            finish()
                            return@map OptionalPolicy(null)
                        }
                    }
                }
                .filter { !it.failed }
                .take(1)
        // Emits false for a required update and true otherwise. Statuses with a null priority are
        // skipped, and only the first one with a priority counts. An optional update starts the
        // update flow but still lets launch continue.
        val updateRequest = Update.observeMustUpdate()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .filter { update: UpdateStatus -> update.updatePriority != null }
                .take(1)
                .map<Boolean> { update: UpdateStatus ->
                    if (update.updatePriority == UpdatePriority.PRIORITY_REQUIRED) {
                        breadcrumb("Inside update map: required")
                        return@map false
                    } else if (update.updatePriority == UpdatePriority.PRIORITY_OPTIONAL) {
                        breadcrumb("Inside update map: optional")
                        Update.startUpdate(this).subscribe()
                        return@map true
                    }
                    breadcrumb("Inside update map: none")
                    return@map true
                }
        val consentRequest = ConsentController.observeInitialization()
        // zip emits only after all three streams have emitted once. The consent value only gates
        // the timing and is discarded. If any stream never emits, the splash stays open.
        subscription = Observable.zip(
                updateRequest,
                siteRequest,
                consentRequest,
                { x: Boolean, s: OptionalPolicy, _ -> Pair(x, s) })
                .take(1)
                .subscribe { (first, second) ->
                    if (!first) {
                        breadcrumb("Final subscription: block app")
                        startActivity(Intent(baseContext, BlockAppActivity::class.java))
                        finish()
                    } else if (second.policy?.has_accepted_latest == false) {
                        breadcrumb("Final subscription: show policy")
                        PolicyHTMLWebViewActivity.pushToPolicyActivity(
                                this,
                                Intent(this, MainActivity::class.java),
                                second.policy!!, false, true, callingActivity != null)
                    } else {
                        breadcrumb("Final subscription: finish")
                        pushToMainActivity(Intent(this, MainActivity::class.java))
                    }
                }
    }

    /**
     * Records a Sentry breadcrumb in the splash category with type debug, tracing the launch steps
     * before any error that is later reported.
     */
    fun breadcrumb(message: String) {
        val breadcrumb = Breadcrumb()
        breadcrumb.category = "splash"
        breadcrumb.type = "debug"
        breadcrumb.message = message
        Sentry.addBreadcrumb(breadcrumb)
    }

    /**
     * Also reached from the update, error and result paths, so every exit logs a breadcrumb and
     * skips the closing transition.
     */
    override fun finish() {
        super.finish()
        breadcrumb("finish")

        //Disable animation after finish
        overridePendingTransition(0, 0)
    }

    private fun pushToMainActivity(mainIntent: Intent) {
        // When the splash was started for a result, MainActivity is not opened; the splash just
        // closes and control returns to the caller.
        if (callingActivity == null) startActivity(mainIntent)
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        breadcrumb("onActivityResult")
        // RESULT_OK from NoConnectionActivity (request code 0) retries. Any other result closes the
        // splash; the terms screen has started MainActivity itself when its terms were accepted.
        if (resultCode == RESULT_OK && requestCode == 0) {
            GlobalState.getInstance().reloadSite()
        } else {
            finish()
        }
    }

    /**
     * Carries the user's terms policy through the zip. failed marks the result of a failed load so
     * the filter in siteRequest removes it.
     */
    private class OptionalPolicy(val policy: Policy?, val failed: Boolean = false)
}
