/*
 * Sets up the process on start. It installs the RxJava error handler and Sentry, starts
 * consent-gated tracking, and initializes DataCache and GlobalState. It also exposes the running
 * instance through companion accessors. onCreate must run before those accessors, because it
 * stores the instance behind `application` and later steps already read through it. Update and
 * consent-result setup are deferred until the global site state reports progress other than
 * STARTED.
 */
package dk.obmenex.jobindex

import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.view.ViewConfiguration
import android.webkit.WebView
import androidx.multidex.MultiDex
import dk.obmenex.jobindex.helper.ConsentController
import dk.obmenex.jobindex.model.RequestProgress
import dk.obmenex.jobindex.tracking.TrackerDispatcher
import dk.obmenex.jobindex.transformers.LogErrorToSentryAction
import io.reactivex.plugins.RxJavaPlugins
import io.sentry.Sentry
import io.sentry.android.core.SentryAndroid
import io.sentry.android.core.SentryAndroidOptions

/**
 * Jobindex application class
 */
class JobindexApplication : Application() {

    /**
     * Starts as a dispatcher built with null and is replaced by one bound to this application once
     * consent setup calls back.
     */
    var tracker: TrackerDispatcher? = TrackerDispatcher(null)
        @JvmName("trackerValue") get
        private set

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    override fun onCreate() {
        // Assigned before anything else because the `application` getter throws while
        // jixApplication is null, and the preferences read below go through it.
        jixApplication = this;

        super.onCreate()

        // Routes RxJava errors that reach the global handler to the Sentry logging action.
        RxJavaPlugins.setErrorHandler(LogErrorToSentryAction());

        val SENTRY_DSN = "https://" + "PUBLIC_KEY:SECRET_KEY" + "@sentry.example/4";
        var SENTRY_ENV = "production";

        val categorySharedPreferences = application.applicationContext.getSharedPreferences("Category", Context.MODE_PRIVATE)
        // A stored testsite_user value replaces the production environment name, so its events are
        // reported under that name.
        val sentryEnvFromSharedPreference = categorySharedPreferences.getString("testsite_user", null)
        if (sentryEnvFromSharedPreference != null) {
            SENTRY_ENV = sentryEnvFromSharedPreference;
        }
        SentryAndroid.init(this) { options: SentryAndroidOptions ->
            options.dsn = SENTRY_DSN
            options.environment = SENTRY_ENV
            // Events are kept when they mark a crash, carry no exception list, or hold a
            // throwable; all other events return null and are dropped.
            options.setBeforeSend {event, _ ->
                if (event.isCrashed || event.exceptions == null || event.throwable != null) {
                    event
                } else {
                    null
                }
            }

        }
        Sentry.configureScope { scope -> scope.setTag("flavor", "stepstone") }

        // Consent controller is responsible for registering tracker after Consent setting has completed
        ConsentController.consentInit {
            this.tracker = TrackerDispatcher(this)
            getTracker()?.updateTrackers(this)
        }
        DataCache.initialize(this)

        // Workaround hidden menu button for devices with hardware buttons
        try {
            val config = ViewConfiguration.get(this)
            // Uses reflection to force the permanent-menu-key flag to false; any failure is
            // swallowed and the default stays.
            val menuKeyField = ViewConfiguration::class.java.getDeclaredField("sHasPermanentMenuKey")

            if (menuKeyField != null) {
                menuKeyField.isAccessible = true
                menuKeyField.setBoolean(config, false)
            }
        } catch (e: Exception) {
            // Do nothing
        }

        // From API 28, WebView data directories cannot be shared between processes, so every
        // process other than the default gets its own suffix.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val processName = Application.getProcessName()
            if ("dk.stepstone.StepStone" != processName) { // The default process name is package name.
                WebView.setDataDirectorySuffix(processName)
            }
        }

        GlobalState.initialize(this)
        // Runs on each emission whose state is not STARTED, not just the first one.
        GlobalState.getInstance().observeSiteStateProgress()
                .filter { it.state != RequestProgress.State.STARTED }
                .subscribe {
                    Update.initialize(this)
                    ConsentController.initConsentSettingsResult();
                }
    }

    /* On screen rotate or any config changes, load right resources for the app. It could be either strings, colors, images etc.. */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // Skips the call when GlobalState has no instance.
        if (GlobalState.getInstance() != null) {
            GlobalState.getInstance().handleConfigurationChange(this)
        }
    }

    fun getTracker(): TrackerDispatcher? {
        return this.tracker;
    }

    fun updateTrackers() {
        tracker?.updateTrackers(this)
    }

    companion object {

        private const val TAG = "JobindexApplication"
        var jixApplication: JobindexApplication? = null
            @JvmName("jixApplicationValue") get
            private set

        fun getJixApplication() = jixApplication

        /**
         * Throws through !! when read before onCreate has stored the instance.
         */
        val application: Application @JvmName("applicationValue") get() {
            return jixApplication!!
        }

        @JvmStatic
        fun getApplication() = application

        // Used as context object while changing languages
        var jixLanguageContext: Context? = null
            @JvmName("jixLanguageContextValue") get

        fun getJixLanguageContext() = jixLanguageContext
    }
}
