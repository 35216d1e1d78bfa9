/*
 * Holds the app's consent state in one singleton: the server's consent settings, refreshed at most
 * every 24 hours and otherwise read from a cache file, and the user's consent log, read from and
 * written to another cache file. consentInit loads the log first. initConsentSettingsResult then
 * obtains the settings and calls showCookieBoxIfNeeded, which either starts ConsentActivity or
 * emits true on isInitialized. If the log is not loaded before the settings arrive, the check sees
 * no log and shows the consent screen. updateConsentLog stores a new log and recomputes the
 * statistics flag and the URL-encoded copy.
 */
package dk.obmenex.jobindex.helper

import android.content.Context
import dk.obmenex.jobindex.JobindexApplication
import dk.obmenex.jobindex.data.ConsentLog
import dk.obmenex.jobindex.data.ConsentSettingsResult
import dk.obmenex.jobindex.file.RxFile
import dk.obmenex.jobindex.json.HTTPClient
import dk.obmenex.jobindex.json.ressources.IConsents
import dk.obmenex.jobindex.transformers.LogErrorToSentryAction
import dk.obmenex.jobindex.ui.ConsentActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.sentry.Sentry
import java.io.File
import java.io.FileNotFoundException
import java.net.URLEncoder
import java.util.Calendar
import java.util.Date
import org.json.JSONObject

object ConsentController {

    private const val CONSENT_SETTINGS = "consent_settings.dat"
    private const val CONSENT_LOG = "consent_log.dat"

    /**
     * This stays null until initConsentSettingsResult delivers a result, and while it is null
     * showCookieBoxIfNeeded does nothing and returns false.
     */
    var consentSettingsResult: ConsentSettingsResult? = null
    var consentLog: ConsentLog? = null
        /**
         * The JVM name is renamed because the default getter would clash with the explicit
         * getConsentLog() below.
         */
        @JvmName("consentLogValue") get
    fun getConsentLog() = consentLog
    var hasAcceptedStatistics: Boolean = false
    var urlEncodedConsentLog: String? = null

    /**
     * A BehaviorSubject replays its latest value to late subscribers, and the shown code only ever
     * emits true.
     */
    var isInitialized: BehaviorSubject<Boolean> = BehaviorSubject.create()

    fun observeInitialization() : BehaviorSubject<Boolean> {
        return isInitialized
    }

    fun initConsentSettingsResult() {
        if (consentSettingsResult == null) {
            val sharedPreferences = JobindexApplication.application.applicationContext.getSharedPreferences("Category", Context.MODE_PRIVATE)
            // A missing timestamp defaults to 0, so the settings count as never fetched and are
            // requested from the server.
            val lastConsentRequest = Date(sharedPreferences.getLong("consent_settings_date", 0L))
            val cal = Calendar.getInstance()
            // For example, if the settings were saved at 09:00 yesterday and it is now 10:00, that
            // is 25 hours ago, which is before the cutoff, so they are fetched again.
            cal.add(Calendar.HOUR, -24)
            if (lastConsentRequest.before(cal.time)) {
                HTTPClient.service(IConsents::class.java, false).getConsentSettings().subscribeOn(
                    Schedulers.io()
                ).observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ result ->
                        consentSettingsResult = result
                        saveConsentSettings()
                        showCookieBoxIfNeeded()
                    }, LogErrorToSentryAction())
            } else {
                RxFile.readObject<ConsentSettingsResult>(JobindexApplication.application.cacheDir, CONSENT_SETTINGS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ result ->
                        if (result != null) {
                            consentSettingsResult = result
                            showCookieBoxIfNeeded()
                        }
                    }, {
                        // A missing cache file is expected on first use and is not reported.
                        if (it !is FileNotFoundException && it != null) {
                            Sentry.captureException(it)
                        }
                    })
            }
        }
    }

    fun updateConsentStatus() {
        if (consentLog != null) {
            // Only the "statistics" entry is read, and if it is absent the flag keeps its previous
            // value.
            for ((key, value) in consentLog!!.consent) {
                if (key == "statistics") {
                    hasAcceptedStatistics = value
                }
            }
            val json = JSONObject(consentLog!!.toJsonBody()).toString()
            // The log is serialised to JSON and then form-encoded, so it can be placed in a URL.
            urlEncodedConsentLog = URLEncoder.encode(json, "utf-8")

            isInitialized.onNext(true)
        }
    }

    fun consentInit(completion : () -> Unit) {
        loadConsentLog(completion)
    }

    fun updateConsentLog(consentLog : ConsentLog) {
        // The write runs asynchronously, and the in-memory log is updated without waiting for it.
        saveConsentLog(consentLog)
        this.consentLog = consentLog
        updateConsentStatus()
    }

    fun showCookieBoxIfNeeded(): Boolean {
        consentSettingsResult?.let {

            // max_age is in seconds and is converted to milliseconds. For example, with max_age
            // 86400 a log timestamped T expires after T + 86,400,000 ms. A missing log or time
            // counts as expired.
            val cookiesHasExpired = (consentLog?.time?.let { time ->
                time.time + (it.cookie_options.max_age.toLong() * 1000) < Date().time
            } ?: true)
            // A missing version or terms version counts as outdated, which forces the screen to
            // show.
            val oldVersion = consentLog?.version == null || consentLog?.version!! < it.current_version
            val oldTermsVersion = consentLog?.termsVersion == null || consentLog?.termsVersion!! < it.latest_terms_version

            val shouldShow = cookiesHasExpired || oldVersion || oldTermsVersion

            if (shouldShow) {
                // Nothing is emitted on this branch, and within this object the next true comes
                // from updateConsentStatus.
                ConsentActivity.start(JobindexApplication.application.applicationContext, allowBack = false)
            } else {
                isInitialized.onNext(true)
            }

            return shouldShow
        }

        return false
    }

    fun clearSettings() {
        val sharedPreferences = JobindexApplication.application.applicationContext.getSharedPreferences("Category", Context.MODE_PRIVATE)
        // Resetting the date to 0 makes the 24-hour check treat any cached settings as stale.
        sharedPreferences.edit().putLong("consent_settings_date", 0L).apply()
        val settingsFile = File(JobindexApplication.application.cacheDir, CONSENT_SETTINGS)
        if (settingsFile.exists()) {
            settingsFile.delete()
        }
    }

    fun saveConsentSettings() {
        RxFile.writeObject(JobindexApplication.application.cacheDir, CONSENT_SETTINGS, consentSettingsResult)
            .subscribe({}, LogErrorToSentryAction())
        val sharedPreferences = JobindexApplication.application.applicationContext.getSharedPreferences("Category", Context.MODE_PRIVATE)
        // The date is stamped at once, without waiting for the asynchronous file write to finish
        // or succeed.
        sharedPreferences.edit().putLong("consent_settings_date", Date().time).apply()
    }

    fun saveConsentLog(consentLog: ConsentLog) {
        RxFile.writeObject(JobindexApplication.application.cacheDir, CONSENT_LOG, consentLog)
            .subscribe({}, LogErrorToSentryAction())
    }

    fun loadConsentLog(completion: () -> Unit) {
        RxFile.readObject<ConsentLog>(JobindexApplication.application.cacheDir, CONSENT_LOG)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                if (result != null) {
                    consentLog = result
                    updateConsentStatus()
                }
                // The completion runs on success, on a null result and on error, so callers always
                // continue.
                completion()
            }, {
                if (it !is FileNotFoundException && it != null) {
                    Sentry.captureException(it)
                }
                completion()
            })
    }

}
