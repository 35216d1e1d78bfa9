/*
 * Shows a job's quick-apply web form in a WebView. onCreate takes the job id from saved state or
 * the launch intent, loads the job, and wires the WebView clients. It then loads either an
 * autologin redirect URL (when the job's quickApplyClientId is 0) or the job's quickApplyUrl
 * directly. For any other client id, a waiting fragment fills a placeholder and showWaitingView
 * hides the WebView. Back presses go through showJobExitAlert until applicationDone is set, and a
 * file picked for the page is handed back through filePathCallback in onActivityResult.
 */
package dk.obmenex.jobindex.ui.quickapply

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebView
import android.widget.FrameLayout

import androidx.appcompat.app.AlertDialog

import com.google.android.material.snackbar.Snackbar

import dk.obmenex.jobindex.BaseActivity
import dk.obmenex.jobindex.R
import dk.obmenex.jobindex.data.JobsearchItem
import dk.obmenex.jobindex.data.RedirectUrlResult
import dk.obmenex.jobindex.helper.WebviewHelper
import dk.obmenex.jobindex.json.HTTPClient
import dk.obmenex.jobindex.json.ressources.IQuickApply
import dk.obmenex.jobindex.model.ApplicationCache
import dk.obmenex.jobindex.model.Jobs
import dk.obmenex.jobindex.tracking.Gemius
import dk.obmenex.jobindex.transformers.LogErrorToSentryAction
import dk.obmenex.jobindex.ui.util.ActivityUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.net.URLDecoder

class QuickApplyJobActivity: BaseActivity()
{
    /**
     * Stays an empty default item until getOrLoadJob emits, so a back press or state save before
     * then sees that default.
     */
    var job: JobsearchItem = JobsearchItem()

    companion object
    {
        // Request code that onActivityResult matches to pass a picked file back to
        // filePathCallback.
        val PICK_FILE: Int = 8
        // Request code start launches with, so the caller receives the RESULT_OK that the
        // exit-alert buttons set.
        val CLOSE_ACTIVITY: Int = 9

        // Lives in the companion, so it is shared by every instance; when false, showJobExitAlert
        // finishes the activity without asking.
        var showExitAlert: Boolean = true

        // The extra key used here is the same one onCreate reads and onSaveInstanceState writes,
        // so the job id survives recreation.
        fun start(activity: Activity, jobId: String)
        {
            val intent = Intent(activity, QuickApplyJobActivity::class.java)
            intent.putExtra("dk.obmenex.Jobindex.job", jobId)

            activity.startActivityForResult(intent, CLOSE_ACTIVITY)
            activity.overridePendingTransition(R.anim.fadein_activity, 0)
        }

        // Button choices depend on job.isSaved: a saved job offers delete or keep-for-later, an
        // unsaved one offers leave or save. The apply-now button has an empty handler, so it only
        // closes the dialog and the user stays on the form.
        fun showJobExitAlert(activity: Activity, job: JobsearchItem)
        {
            if (showExitAlert)
            {
                val builder = AlertDialog.Builder(activity)
                builder.setMessage(activity.getString(R.string.quick_apply_apply_header))

                if (job.isSaved)
                {
                    builder.setNegativeButton(activity.getString(R.string.quick_apply_apply_delete)) { _: DialogInterface, _: Int ->
                        job.deleteSavedJob()
                        activity.setResult(Activity.RESULT_OK)
                        activity.finish()
                    }
                    builder.setNeutralButton(activity.getString(R.string.quick_apply_apply_later)) { _: DialogInterface, _: Int ->
                        activity.setResult(Activity.RESULT_OK)
                        activity.finish()
                    }
                    builder.setPositiveButton(activity.getString(R.string.quick_apply_apply_now)) { _: DialogInterface, _: Int -> }
                }
                else
                {
                    builder.setNegativeButton(activity.getString(R.string.quick_apply_apply_no)) { _: DialogInterface, _: Int ->
                        activity.setResult(Activity.RESULT_OK)
                        activity.finish()
                    }
                    builder.setNeutralButton(activity.getString(R.string.quick_apply_apply_save)) { _: DialogInterface, _: Int ->
                        job.saveJob()
                        activity.setResult(Activity.RESULT_OK)
                        activity.finish()
                    }
                    builder.setPositiveButton(activity.getString(R.string.quick_apply_apply_now)) { _: DialogInterface, _: Int -> }
                }

                builder.create().show()
            }
            else
                activity.finish()
        }

        // Parses the query part of a URL into URL-decoded key/value pairs
        fun splitQuery(query: String): HashMap<String, String>
        {
            // Example: "x?a=1&b=c%20d&e" gives {a=1, b="c d"}; "e" has no '=' and is skipped.
            // Splitting at the first '=' keeps "k=a=b" as k to "a=b", a repeated key keeps its
            // last value, and with no '?' the whole string is parsed.
            val map = HashMap<String, String>()
            for (param in query.substringAfter("?").split("&"))
            {
                val paramIndex = param.indexOf("=")
                if (paramIndex != -1)
                {
                    val key = URLDecoder.decode(param.substring(0, paramIndex), "UTF-8")
                    map[key] = URLDecoder.decode(param.substring(paramIndex + 1), "UTF-8")
                }
            }
            return map
        }
    }

    /**
     * In onActivityResult this receives null when the pick is cancelled and a one-element array on
     * success.
     */
    var filePathCallback: ValueCallback<Array<Uri>>? = null

    var internalApplicationStarted: Boolean = false
    /**
     * When true, a back press finishes at once instead of showing the exit alert.
     */
    var applicationDone: Boolean = false
    
    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.fragment_quick_apply_job)
        ActivityUtils.setActionBar(this, R.id.toolbar, true)
        ActivityUtils.setActionBarTitle(this, R.string.quick_apply_view_headline)
        // JavaScript and viewport settings are applied before any URL is loaded into the WebView.
        findViewById<WebView>(R.id.job_webview).settings.javaScriptEnabled = true
        findViewById<WebView>(R.id.job_webview).settings.useWideViewPort = true
        findViewById<WebView>(R.id.job_webview).settings.loadWithOverviewMode = true

        // Saved state wins, falling back to the intent extra; on a fresh start the extra must be
        // present, or the !! throws.
        val jobId = if (savedInstanceState != null)
            savedInstanceState.getString("dk.obmenex.Jobindex.job") ?: intent.getStringExtra("dk.obmenex.Jobindex.job")
        else
            intent.getStringExtra("dk.obmenex.Jobindex.job")!!

        if (jobId != null)
        {
            // Bound to the lifecycle so the subscription ends with the activity; errors go to
            // showLoadError.
            Jobs.getOrLoadJob(jobId)
                .compose(this.bindToLifecycle<JobsearchItem>())
                .subscribe({ jobsearchItem: JobsearchItem ->

                    job = jobsearchItem
                    // This stream sets no observeOn here, so WebView work is posted to the UI
                    // thread explicitly.
                    this.runOnUiThread {
                        val webViewClient = WebViewClientImpl(this, job.quickApplyUrl, job.quickApplyClientId)
                        findViewById<WebView>(R.id.job_webview)?.webViewClient = webViewClient
                        val webChromeClient = WebChromeClientImpl(this)
                        findViewById<WebView>(R.id.job_webview)?.webChromeClient = webChromeClient
                    }

                    // Client id 0 means the form URL is first exchanged for an autologin redirect,
                    // fetched on the io scheduler; any other id loads quickApplyUrl as is.
                    if (jobsearchItem.quickApplyClientId == 0)
                    {
                        HTTPClient.service(IQuickApply::class.java).fetchAutologinUrl(job.quickApplyUrl)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({ result: RedirectUrlResult ->
                                this.runOnUiThread {
                                    // The user agent is set before the redirect loads so that the
                                    // first request already carries it.
                                    if (Gemius.gemiusUserAgent != null)
                                    {
                                        findViewById<WebView>(R.id.job_webview).settings.userAgentString =
                                            Gemius.gemiusUserAgent
                                    }
                                    // Local jobs load through WebviewHelper with its header;
                                    // others load the redirect plainly, and a null redirect_url
                                    // throws.
                                    if (job.isLocal)
                                        WebviewHelper.loadUrlWithJixHeader(
                                            findViewById<WebView>(R.id.job_webview),
                                            result.redirect_url
                                        )
                                    else
                                        findViewById<WebView>(R.id.job_webview).loadUrl(result.redirect_url!!)
                                }
                            }, ::showLoadError)
                    }
                    else
                    {
                        this.runOnUiThread {
                            findViewById<WebView>(R.id.job_webview)?.loadUrl(job.quickApplyUrl)
                        }
                    }

                    supportFragmentManager.beginTransaction().apply {
                        // The waiting fragment is given the client id so it can name the receiving
                        // system.
                        replace(dk.stepstone.StepStone.R.id.quick_apply_waiting_placeholder, QuickApplyJobWaitingFragment.newInstance(job.quickApplyClientId))
                    }.commit()

                    // Only a nonzero client id shows the waiting view; id 0 keeps the WebView
                    // visible.
                    showWaitingView(job.quickApplyClientId != 0)
                }, ::showLoadError)
        }
    }

    /** A failed load of the job or of its autologin link: says so, and logs the error. */
    private fun showLoadError(e: Throwable)
    {
        Snackbar.make(
            findViewById<WebView>(R.id.job_webview),
            getString(R.string.error_title),
            Snackbar.LENGTH_LONG
        ).show()
        LogErrorToSentryAction().accept(e)
    }

    override fun onDestroy()
    {
        super.onDestroy()
        // Also runs when the activity is recreated, for example on rotation, so ApplicationCache
        // starts empty afterwards.
        ApplicationCache.clear()
    }

    override fun onSaveInstanceState(outState: Bundle)
    {
        super.onSaveInstanceState(outState)

        // Stores the loaded job's tid so that onCreate reloads the same job after recreation.
        outState.putString("dk.obmenex.Jobindex.job", job.tid)
    }
    
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
    {
        when (requestCode)
        {
            PICK_FILE ->
            {
                // Result codes other than cancelled or OK leave the callback untouched; OK assumes
                // data and its URI are non-null.
                if (resultCode == Activity.RESULT_CANCELED)
                    filePathCallback?.onReceiveValue(null)
                else if (resultCode == Activity.RESULT_OK)
                {
                    val uri = data!!.data
                    filePathCallback?.onReceiveValue(arrayOf(uri!!))
                }
            }
        }
    }

    override fun onBackPressed()
    {
        if (applicationDone)
            finish()
        else
            showJobExitAlert(this, job)
    }

    fun showWaitingView(show: Boolean)
    {
        // Exactly one of the placeholder and the WebView is visible after each call.
        if (show)
        {
            findViewById<FrameLayout>(R.id.quick_apply_waiting_placeholder).visibility = View.VISIBLE
            findViewById<WebView>(R.id.job_webview).visibility = View.GONE
        }
        else
        {
            findViewById<FrameLayout>(R.id.quick_apply_waiting_placeholder).visibility = View.GONE
            findViewById<WebView>(R.id.job_webview).visibility = View.VISIBLE
        }
    }
}
