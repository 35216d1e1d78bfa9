/*
 * Handles a press of the quick apply button on a job and sends the user to the right screen. Users
 * who are not logged in go to AuthActivity. When the quick apply feature flag is on, it fetches
 * the quick apply profile on an io thread, stores it in QuickApplyState, and routes on the main
 * thread: to the application thread, the job activity, the accept activity, or the container
 * activity when there is no profile. When the flag is off, jobs with internal ATS are routed
 * straight to the application thread or the job activity.
 */
package dk.obmenex.jobindex.ui.quickapply

import android.app.Activity

import dk.obmenex.jobindex.BaseActivity
import dk.obmenex.jobindex.FeatureFlagType
import dk.obmenex.jobindex.FeatureFlags
import dk.obmenex.jobindex.GlobalState
import dk.obmenex.jobindex.QuickApplyState
import dk.obmenex.jobindex.data.JobsearchItem
import dk.obmenex.jobindex.json.HTTPClient
import dk.obmenex.jobindex.json.ressources.IQuickApply
import dk.obmenex.jobindex.transformers.LogErrorToSentryAction
import dk.obmenex.jobindex.ui.applications.ApplicationActivity
import dk.obmenex.jobindex.ui.auth.AuthActivity

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object QuickApplyController : BaseActivity() {

    @Suppress("DEPRECATION")
    fun pressedQuickApply(job: JobsearchItem, activity: Activity, showExitAlert: Boolean) {
        // This is set before any branch, so it holds even when the user ends up in auth or in
        // another activity.
        QuickApplyJobActivity.showExitAlert = showExitAlert
        // Open AuthActivity if the user is not logged in
        if (GlobalState.getInstance().isLoggedIn) {
            if (FeatureFlags.enabled(FeatureFlagType.quickApply)) {
                // Get quick apply information
                HTTPClient.service(IQuickApply::class.java).getQuickApplyProfile()
                        .compose(bindToLifecycle())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ result ->
                            // Got quick apply information
                            // Open appropriate activity based on result
                            QuickApplyState.fromServer(result)
                            if (QuickApplyState.existing_profile) {
                                // User has a profile
                                if (job.isInternalAts()) {
                                    // Internal - normal quick apply
                                    if (job.applicationIsApplied == true && job.applicationThreadId != null) {
                                        ApplicationActivity.start(activity, job.applicationThreadId!!)
                                    } else {
                                        QuickApplyJobActivity.start(activity, job.tid!!)
                                    }
                                } else {
                                    // Has auto quick apply
                                    QuickApplyAcceptActivity.start(activity, job)
                                }
                            } else {
                                // User does not have a profile
                                QuickApplyContainerActivity.start(activity, job)
                            }
                        }, LogErrorToSentryAction())
            } else {
                // The quick apply feature is disabled
                // Open the job instead
                if (job.isInternalAts()) {
                    // This uses the same internal ATS routing as the flag-on path but skips the
                    // profile request and QuickApplyState.
                    if (job.applicationIsApplied == true && job.applicationThreadId != null) {
                        ApplicationActivity.start(activity, job.applicationThreadId!!)
                    } else {
                        QuickApplyJobActivity.start(activity, job.tid!!)
                    }
                } else {
                    LogErrorToSentryAction()
                }
            }
        } else {
            // The user is not logged in, go to AuthActivity
            AuthActivity.start(activity, true)
        }
    }
}
