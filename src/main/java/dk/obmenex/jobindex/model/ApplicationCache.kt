/*
 * Keeps process-wide, in-memory copies of the user's application list and of the most recently
 * opened application, and fetches each again through the IApplications service when it is older
 * than five minutes or when the caller forces it. getApplication hands out a BehaviorSubject that
 * becomes the shared "last used" stream. addOrReplaceApplication and removeFile push changed
 * values into that stream, so existing subscribers see the edits. getApplications returns the
 * stored list or fetches and stores it, and deleteApplication and removeApplication edit that
 * stored list in place. A LogoutEvent on the event bus calls clear, which completes the stream and
 * drops both copies.
 */
package dk.obmenex.jobindex.model

import androidx.activity.ComponentActivity
import dk.obmenex.jobindex.data.Application
import dk.obmenex.jobindex.data.ApplicationThread
import dk.obmenex.jobindex.data.Applications
import dk.obmenex.jobindex.data.File
import dk.obmenex.jobindex.event.EventBus
import dk.obmenex.jobindex.event.LogoutEvent
import dk.obmenex.jobindex.helper.showWrongUserDialog
import dk.obmenex.jobindex.json.HTTPClient
import dk.obmenex.jobindex.transformers.LogErrorToSentryAction
import dk.obmenex.jobindex.ui.applications.IApplications
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import retrofit2.HttpException
import java.net.HttpURLConnection
import java.util.Date

class ApplicationCache {
    companion object {
        private var applications: Applications? = null
        private var lastUsedApplication: BehaviorSubject<Application>? = null
        private var applicationsDate = Date()
        /**
         * 5 * 60 * 1000 = 300000 ms; an entry counts as fresh while its timestamp plus this value
         * is later than now.
         */
        private var applicationsLifetime = 5 * 60 * 1000 // Milliseconds in 5 minutes
        private var lastUsedApplicationDate = Date()
        private var lastUsedApplicationLifetime = 5 * 60 * 1000 // Milliseconds in 5 minutes
        /**
         * Created when the companion is first used, so logout clearing only applies from then on.
         */
        private val logoutSubscription: Disposable = EventBus.getInstance()
                .asObservable()
                .ofType(LogoutEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { clear() }

        fun getApplication(applicationId: Int, activity: ComponentActivity, alternateUri: String?, forceUpdate: Boolean = false): BehaviorSubject<Application> {
            val cachedApplication = lastUsedApplication
            val cachedId = cachedApplication?.value?.applicationThread?.id
            // True only when the subject already holds an application whose thread id equals the
            // requested id; a subject still waiting for its first value never counts.
            val alreadyCached = cachedApplication != null && cachedApplication.value != null && cachedApplication.value!!.applicationThread != null && cachedId != null && cachedId == applicationId

            // Example: an application with thread id 12 was fetched at 10:00, and id 12 is
            // requested at 10:04 without forceUpdate. The same subject is returned, and no request
            // is made.
            if (cachedApplication != null && alreadyCached && lastUsedApplicationDate.time + lastUsedApplicationLifetime > Date().time && !forceUpdate) {
                return cachedApplication
            }

            // The new subject replaces the stored one before the request finishes, so
            // addOrReplaceApplication and removeFile already target it; the previous subject is
            // left as it was.
            val result = BehaviorSubject.create<Application>()
            result.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            lastUsedApplication = result

            val service = HTTPClient.service(IApplications::class.java)

            service.getApplication(applicationId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        // The freshness clock starts at each successful response, not when the
                        // subject was created.
                        lastUsedApplicationDate = Date()
                        result.onNext(it)
                    },
                            {
                                // The error is not passed to result, so its subscribers get
                                // neither a value nor an error from this request.
                                val error = it as? HttpException
                                // A 404 or 401 with an alternateUri shows the wrong-user dialog;
                                // every other failure, or one with no alternateUri, is logged to
                                // Sentry.
                                if (error != null && (error.code() == HttpURLConnection.HTTP_NOT_FOUND || error.code() == HttpURLConnection.HTTP_UNAUTHORIZED)) {
                                    when (alternateUri) {
                                        null -> LogErrorToSentryAction().accept(it)
                                        else -> showWrongUserDialog(activity, alternateUri)
                                    }
                                } else {
                                    LogErrorToSentryAction().accept(it)
                                }
                            })

            return result
        }

        /**
         * Adds or replaces an application in the cache.
         * Also updates existing subscribers.
         *
         * @param application The application to add or replace in the cache.
         */
        fun addOrReplaceApplication(application: Application) {
            // Dropping the list makes the next getApplications call fetch again, so the list
            // cannot show stale state for this application.
            applications = null
            // With no stored subject, nothing is emitted.
            lastUsedApplication?.onNext(application)
        }

        fun getApplications(forceClear: Boolean = false): Observable<List<ApplicationThread>> {
            if (applications != null && applicationsDate.time + applicationsLifetime > Date().time && !forceClear) {
                return Observable.just(applications!!.applications)
            }

            val service = HTTPClient.service(IApplications::class.java)

            // The service observable is cold, so the list is fetched and stored only when the
            // caller subscribes; the store runs on the main thread.
            return service.getApplications()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .map { newApplications ->
                        applicationsDate = Date()
                        applications = newApplications
                        newApplications.applications
                    }
        }

        fun clear() {
            applications = null
            // Completing first ends the streams of existing subscribers before the reference is
            // dropped.
            lastUsedApplication?.onComplete()
            lastUsedApplication = null
        }

        fun removeFile(applicationId: Int, fileId: Int) {
            val application: Application? = lastUsedApplication?.value
            // Only edits the application currently held by the last-used subject, and only when
            // its thread id matches.
            if (application == null || application.applicationThread!!.id != applicationId) {
                LogErrorToSentryAction()
                return
            }
            // Each log's file list is rebuilt without the matching file, and files with a null id
            // are kept. Example: ids [3, 7, null] with fileId 7 become [3, null].
            val logs = application.applicationLogs ?: listOf()
            logs.forEach { log ->
                val filteredFiles = mutableListOf<File>()
                val files = log.files ?: listOf()
                files.forEach { file ->
                    if (file.id == null || file.id != fileId) {
                        filteredFiles.add(file)
                    }
                }
                log.files = filteredFiles
            }

            // The same, now mutated, object is emitted again, so subscribers redraw.
            lastUsedApplication?.onNext(application)
        }

        fun deleteApplication(applicationId: Int) {
            // The result is null when no list is stored and -1 when no entry matches.
            val applicationIndex = applications?.applications?.indexOfFirst { a ->
                return@indexOfFirst a.id != null && a.id == applicationId
            }
            if (applicationIndex != null && applicationIndex >= 0) {
                // Mark the application as deleted and take it out of its position
                applications!!.applications!![applicationIndex].deleted = true
                applications?.applications?.removeAt(applicationIndex)?.let {
                    // Add the popped application to the front
                    applications?.applications?.add(0, it)
                }
            }
        }

        fun removeApplication(applicationId: Int) {
            // Unlike deleteApplication, this drops the entry entirely without flagging it.
            val applicationIndex = applications?.applications?.indexOfFirst { a ->
                return@indexOfFirst a.id != null && a.id == applicationId
            }
            if (applicationIndex != null && applicationIndex >= 0) {
                // Remove the application from list
                applications?.applications?.removeAt(applicationIndex)
            }
        }
    }
}
