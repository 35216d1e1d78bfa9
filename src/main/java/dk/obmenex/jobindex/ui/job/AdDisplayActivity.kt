/*
 * Shows one job ad in a WebView. The job is looked up through the id that the companion open puts
 * into the launch intent. If no job matches, the activity finishes before any UI is built. Local
 * jobs load with a special header, and other jobs load normally after a test-site cookie check. A
 * chrome client drives the progress bar and fades it out when a page finishes. openURLInBrowser
 * sends links to an external browser and reports it when no app can take them.
 */
package dk.obmenex.jobindex.ui.job

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.ProgressBar

import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil

import dk.obmenex.jobindex.JobActivity
import dk.obmenex.jobindex.R
import dk.obmenex.jobindex.data.JobsearchItem
import dk.obmenex.jobindex.databinding.ActivityAddisplayBinding
import dk.obmenex.jobindex.helper.URLHelper
import dk.obmenex.jobindex.helper.WebviewHelper
import dk.obmenex.jobindex.model.Jobs
import dk.obmenex.jobindex.tracking.Gemius
import dk.obmenex.jobindex.ui.util.ActivityUtils

import io.sentry.Breadcrumb
import io.sentry.Sentry

import java.util.Locale

class AdDisplayActivity : JobActivity() {
    var binding: ActivityAddisplayBinding? = null
    private var progress: ProgressBar? = null
    private var job: JobsearchItem? = null

    /**
     * Throws if called when job is null, for example after onCreate finished early because the id
     * was unknown.
     */
    override fun getCurrentJobItem(): JobsearchItem {
        return job!!
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Track view
        if (savedInstanceState == null) {
            // A non-null savedInstanceState means the activity is being recreated, so the view is
            // counted only on a fresh start.
            jixApplication.tracker!!.trackJobViewed()
        }

        // Get job based on tid
        val tid = intent.getStringExtra(INTENT_TID_EXTRA)
        // Throws if the intent lacks the extra, which open always sets.
        job = Jobs.getJob(tid!!)
        if (job == null) {
            // If job is null, go back
            finish()
            return
        }

        // Initialize ui
        binding = DataBindingUtil.setContentView(this, R.layout.activity_addisplay)
        val web = binding!!.webview
        progress = findViewById(R.id.progressbar)
        // Starts the bar at 1 of 100, so it is visible before the first progress callback.
        progress?.progress = 1
        progress?.max = 100

        web.webViewClient = WebViewClientImpl(this, job!!)

        // Action bar - set with no title
        val bar = ActivityUtils.setActionBar(this, R.id.toolbar, true)
        // Progressbar
        web.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // On API 24 and later the bar animates only when progress rises; a drop, such
                    // as from a new page load, jumps at once.
                    progress!!.setProgress(newProgress, progress!!.progress < newProgress)
                } else {
                    progress!!.progress = newProgress
                }
                // At 100 the bar fades out; any other value resets alpha to 1, so a later load
                // shows the bar again.
                if (newProgress == 100) ViewCompat.animate(progress!!).alpha(0f).start() else progress!!.alpha =
                    1f
            }
        }

        // Set up webview
        val settings = web.settings
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
        settings.builtInZoomControls = true
        settings.javaScriptEnabled = true
        settings.javaScriptCanOpenWindowsAutomatically = false
        settings.domStorageEnabled = true
        if (Gemius.gemiusUserAgent != null) web.settings.userAgentString =
            Gemius.gemiusUserAgent
        val url = job!!.getUrl()
        // Set cookie/header to enable test site mode, if necessary
        if (job!!.isLocal) {
            WebviewHelper.loadUrlWithJixHeader(web, url)
        } else {
            WebviewHelper.addTestsiteCookieIfNeeded(web)
            web.loadUrl(url)
        }
        // The action bar is expected to exist here; the title is cleared so only the toolbar icons
        // show.
        bar!!.title = ""
        updateOptionsMenu()
    }

    override fun onResume() {
        super.onResume()
        jixApplication.tracker!!.trackScreen("jobad")
    }

    /**
     * Returns false only when no installed app can handle the intent, after reporting the
     * exception to Sentry; otherwise returns true.
     */
    fun openURLInBrowser(url: String): Boolean {
        val uri = Uri.parse(url)
        val browserintent = URLHelper.getBrowserIntent(this, uri)
        //Open url in specified browser
        try {
            startActivity(browserintent)
        } catch (e: ActivityNotFoundException) {
            // Report when there was no application to open the link
            Sentry.captureException(e)
            return false
        }
        return true
    }

    companion object {
        private const val TAG = "AdDisplayActivity"
        /**
         * This key is shared by open, which writes it, and onCreate, which reads it.
         */
        private const val INTENT_TID_EXTRA = "dk.obmenex.Jobindex.job"

        @JvmStatic
        fun open(activity: Activity, tid: String) {
            // Create breadcrumb
            val breadcrumb = Breadcrumb()
            breadcrumb.category = "nav"
            breadcrumb.type = "navigation"
            // Locale.ENGLISH keeps the breadcrumb text the same on any device locale.
            breadcrumb.message =
                String.format(Locale.ENGLISH, "Opening job ad %s", tid)
            Sentry.addBreadcrumb(breadcrumb)

            // Create intent
            val intent = Intent(activity, AdDisplayActivity::class.java)
            intent.putExtra(INTENT_TID_EXTRA, tid)
            activity.startActivity(intent)
        }
    }
}
