package dk.obmenex.jobindex

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.widget.Toast

import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability

import dk.obmenex.jobindex.json.HTTPClient
import dk.obmenex.jobindex.json.ressources.IUpdate
import dk.obmenex.jobindex.transformers.LogErrorToSentryAction

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

import java.util.Calendar
import java.util.Date

object Update {
    /**
     * Holds the latest backend update status and replays it to each new subscriber. It stays empty
     * until the request in initialize either succeeds or fails.
     */
    private val updateStatus: BehaviorSubject<UpdateStatus> = BehaviorSubject.create()

    fun observeMustUpdate(): BehaviorSubject<UpdateStatus> {
        return updateStatus
    }

    /**
     * Starts BlockAppActivity if a required update is found.
     */
    fun showBlockAppActivityIfNeeded(activity: Activity) {
        // The hasValue check comes first so blockingFirst returns the cached value at once and
        // never waits on the main thread for a status that has not arrived.
        if (updateStatus.hasValue() &&
            updateStatus.blockingFirst().updatePriority == UpdatePriority.PRIORITY_REQUIRED) {
            val intent = Intent(activity, BlockAppActivity::class.java)
            activity.startActivity(intent)
            // Finishing the current activity keeps the user from navigating back past the block
            // screen.
            activity.finish()
        }
    }

    /**
     * Hooks into the AppUpdate API from Google to check for updates. If an update has been
     * downloaded, and the app starts again, this will run the code for when the update downloaded
     * and then return.
     *
     * Also does a backend update check, in addition to the one provided by Google.
     */
    fun initialize(context: Context) {
        val appUpdateManager = AppUpdateManagerFactory.create(context)
        val appUpdateInfoTask = appUpdateManager.appUpdateInfo
        // Only resumes an update already under way. Starting a new flow is left to startUpdate.
        appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
            if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED ||
                appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                // Download finished, or was halted and then restarted, finish the update.
                appUpdateManager.completeUpdate()
            }
        }

        // The backend check runs alongside the Play check, and its result is what feeds
        // updateStatus.
        val request = HTTPClient.service(IUpdate::class.java, true)
                .checkUpdates(BuildConfig.VERSION_CODE, Build.VERSION.SDK_INT)

        request
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ updateStatus -> this.updateStatus.onNext(updateStatus) },
                  {
                      LogErrorToSentryAction().accept(it)
                      //In case of an error, we don't want updateStatus to be waiting for a status.
                      //Giving it a PRIORITY_NONE value will make it continue
                      updateStatus.onNext(UpdateStatus(UpdatePriority.PRIORITY_NONE))
                  })

        // A Play info failure is only logged. It never touches updateStatus, which the backend
        // request alone sets.
        appUpdateInfoTask.addOnFailureListener { LogErrorToSentryAction().accept(it) }
    }

    /**
     * Checks if a given UpdateStatus has been dismissed in the required amount of days.
     */
    private fun updateAndCheckIfDismissed(updateStatus: UpdateStatus): Boolean {
        // Returns true when the prompt should be skipped. When it returns false, it stamps the
        // current time, so the next call within numDismissDays days returns true.
        val application = JobindexApplication.getApplication()
        val pref = application.getSharedPreferences("update_dismissal_date", Context.MODE_PRIVATE)
        val dismissalDate = pref.getLong("update_dismissal_date", 0)
        val dismissedAt = Date(dismissalDate)

        // Check if an UpdateStatus has been dismissed in the last num_dismiss_days days.
        // If it has, dismissed variable is true.
        val dismissCriteria = Calendar.getInstance()
        val numDismissDays = updateStatus.numDismissDays
        if (numDismissDays != null) {
            // For example, with numDismissDays = 3 the cutoff is three days ago. A stored date two
            // days old is not before it, so the update counts as dismissed.
            dismissCriteria.add(Calendar.DAY_OF_MONTH, -numDismissDays)
        }
        // A null numDismissDays can never count as dismissed, so every check shows the prompt and
        // restamps the date.
        var dismissed = !dismissedAt.before(dismissCriteria.time) && numDismissDays != null

        // If PRIORITY_REQUIRED, then update should block app.
        dismissed = dismissed && updateStatus.updatePriority != UpdatePriority.PRIORITY_REQUIRED

        // If dismissalDate = 0 and application starts, just update.
        dismissed = dismissed && dismissalDate != 0L

        // Each time the prompt goes ahead, the stored time is reset, which restarts the dismissal
        // window.
        if (!dismissed) {
            pref.edit().putLong("update_dismissal_date", Date().time).apply()
        }

        return dismissed
    }

    /**
     * @param activity Activity used to update the app.
     * @return An Observable that emits the UpdateStatus values of updateStatus, starting the
     * update flow for each of them when needed.
     */
    fun startUpdate(activity: Activity): Observable<UpdateStatus> {
        val appUpdateManager = AppUpdateManagerFactory.create(activity)
        val appUpdateInfoTask = appUpdateManager.appUpdateInfo

        // The update flow starts only when the returned Observable is subscribed. Each emitted
        // status adds its own success listener to the task fetched once above.
        return updateStatus
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .map { updateStatus ->
                appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
                    // Check if the update can be started, and if it should be.
                    if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                        //Skips the in-app flow when a required update has its own button link
                        val externalLinkOverride = (updateStatus.buttonLink != null &&
                                                    updateStatus.updatePriority == UpdatePriority.PRIORITY_REQUIRED)

                        // updateAndCheckIfDismissed runs before the override test, so the
                        // dismissal date is stamped even when an external link skips the in-app
                        // flow.
                        if (!updateAndCheckIfDismissed(updateStatus) && !externalLinkOverride) {

                            if (updateStatus.updatePriority ==
                                UpdatePriority.PRIORITY_REQUIRED) {
                                // IMMEDIATE shows the full-screen Play flow the user cannot use
                                // the app around.
                                val updateOptions = AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE)

                                appUpdateManager.startUpdateFlow(
                                    appUpdateInfo,
                                    activity,
                                    updateOptions
                                )
                            } else {
                                // Registered before the flexible flow starts so the DOWNLOADED
                                // state is not missed. The toast uses the application context
                                // rather than the activity.
                                appUpdateManager.registerListener(object : InstallStateUpdatedListener {
                                    override fun onStateUpdate(installState: InstallState) {
                                        if (installState.installStatus() == InstallStatus.DOWNLOADED) {
                                            Toast.makeText(
                                                JobindexApplication.getApplication().applicationContext,
                                                R.string.must_update_optional_completed,
                                                Toast.LENGTH_LONG
                                            ).show()
                                        }
                                        if (installState.installStatus() == InstallStatus.DOWNLOADED ||
                                            installState.installStatus() == InstallStatus.FAILED ||
                                            installState.installStatus() == InstallStatus.CANCELED) {
                                            appUpdateManager.unregisterListener(this)
                                        }
                                    }
                                })
                                // FLEXIBLE downloads in the background while the app stays usable.
                                val updateOptions = AppUpdateOptions.defaultOptions(AppUpdateType.FLEXIBLE)

                                appUpdateManager.startUpdateFlow(
                                    appUpdateInfo,
                                    activity,
                                    updateOptions
                                )
                            }
                        }

                    } else {
                        // This branch runs whenever Play reports no available update.
                        LogErrorToSentryAction()
                    }
                }
                // The status passes through unchanged. The map is used only for its side effect.
                updateStatus
            }
    }
}
