/*
 * Shows a video-interview page in a WebView with JavaScript enabled and connects the page's file
 * inputs to Android. onShowFileChooser keeps the WebView's callback in fileCallback and opens a
 * chooser that offers both a content picker and video capture. It also asks for camera permission
 * when that permission is denied. onActivityResult hands the chosen URI back to the page, and
 * onDestroy answers any callback still waiting with null. URL handling closes the screen when an
 * application page is reached, opens the terms screen for the terms path, and blocks loading of
 * pages outside the current site.
 */
package dk.obmenex.jobindex.ui.applications

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.provider.MediaStore
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar
import dk.obmenex.jobindex.GlobalState
import dk.obmenex.jobindex.R
import dk.obmenex.jobindex.model.ApplicationCache
import dk.obmenex.jobindex.model.Policy
import dk.obmenex.jobindex.transformers.LogErrorToSentryAction
import dk.obmenex.jobindex.ui.util.PolicyHTMLWebViewActivity
import dk.obmenex.jobindex.ui.util.WebViewUrlActivity

class VideoInterviewWebViewActivity: WebViewUrlActivity() {
    /**
     * At most one chooser callback waits at a time; every place that answers it also sets it back
     * to null so it is never answered twice.
     */
    var fileCallback: ValueCallback<Array<Uri>>? = null
    val OPERATION_GET_VIDEO = 2
    /**
     * Request code sent with the camera permission request.
     */
    val OPERATION_GET_PERMISSION = 3

    override fun onDestroy() {
        super.onDestroy()
        if (fileCallback != null) {
            // Answering null on destroy lets the page's file input finish instead of waiting for a
            // result that will never arrive.
            fileCallback!!.onReceiveValue(null)
            fileCallback = null
        }
    }
    companion object {
        fun start(activity: Activity, url: String) {
            val intent = Intent(activity, VideoInterviewWebViewActivity::class.java)
            intent.putExtra("dk.obmenex.Jobindex.extra_info", url)
            activity.startActivity(intent)
        }
    }
    /**
     * Used when the chooser returns anything other than RESULT_OK, including a cancelled pick.
     */
    fun error() { // Inform the user of the error.
        Snackbar.make(
            this.findViewById(R.id.url_webview),
            getString(R.string.permission_denied), Snackbar.LENGTH_LONG).show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (requestCode == OPERATION_GET_VIDEO) {
            if (resultCode == RESULT_OK) {
                // Only a result that carries a data URI is passed to the page.
                intent?.data?.let { result ->
                    if (fileCallback == null) {
                        // Reached when a file came back but no page request is waiting for it.
                        val builder = AlertDialog.Builder(this)
                        builder.setTitle(R.string.videointerview_error_title)
                        builder.setMessage(R.string.videointerview_error_text)
                        builder.create().show()
                        LogErrorToSentryAction()
                    } else {
                        fileCallback!!.onReceiveValue(arrayOf(result))
                        fileCallback = null
                    }
                }
            } else error()
            // A callback still waiting here (a cancelled pick, or no file) gets a null answer.
            fileCallback?.onReceiveValue(null)
            fileCallback = null
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val url = if (savedInstanceState != null) {
            savedInstanceState.getString("dk.obmenex.Jobindex.extra_info", "")
        } else {
            // The non-null assertion makes a start without the URL extra throw here.
            intent.getStringExtra("dk.obmenex.Jobindex.extra_info")!!
        }

        this.findViewById<WebView>(R.id.url_webview).settings.javaScriptEnabled = true
        this.findViewById<WebView>(R.id.url_webview).webViewClient = object: WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                // The end anchor means a path like /ansoegninger/123 matches but
                // /ansoegninger/123/edit does not; after finish() the checks below still run.
                if (request?.url?.path?.contains("/ansoegninger/\\d+\$".toRegex()) == true) {
                    ApplicationCache.clear()
                    finish()
                }
                if (request?.url?.path?.contains("/betingelser") == true) {
                    val policy = Policy(terms_type = Policy.USER_TYPE)
                    PolicyHTMLWebViewActivity.pushToPolicyActivity(this@VideoInterviewWebViewActivity,
                        null, policy, true, false, false)
                    // Returning true keeps the WebView from loading the terms page itself.
                    return true
                }
                // Only URLs starting with the current site's base URI return false and load in the
                // WebView; every other URL returns true and is not loaded.
                return !(request?.url?.toString() ?: "").startsWith(GlobalState.getInstance().currentSite.baseUri.toString())
            }
        }
        this.findViewById<WebView>(R.id.url_webview).webChromeClient = object: WebChromeClient() {
            override fun onShowFileChooser(webView: WebView?, filePathCallback: ValueCallback<Array<Uri>>?, fileChooserParams: FileChooserParams?): Boolean {
                // A callback left over from an earlier request gets null before it is replaced.
                fileCallback?.onReceiveValue(null)
                fileCallback = filePathCallback
                // Create the file chooser intent
                val fileChooserIntent = fileChooserParams!!.createIntent()
                // The generated intent's action is replaced so the picker offers only openable
                // content.
                fileChooserIntent.action = Intent.ACTION_GET_CONTENT
                fileChooserIntent.addCategory(Intent.CATEGORY_OPENABLE)
                // Create intent for launching the camera
                val captureIntent = Intent(MediaStore.ACTION_VIDEO_CAPTURE)
                // Create the chooser intent to combine file-chooser and recording-video intents
                val chooserIntent = Intent.createChooser(fileChooserIntent, null)
                // The capture intent is added as an extra entry next to the picker in the same
                // chooser.
                val intentArray: Array<Parcelable> = arrayOf(captureIntent)
                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray)
                startActivityForResult(chooserIntent, OPERATION_GET_VIDEO)
                // The permission request runs after the chooser has already been launched, so it
                // does not hold the chooser back.
                if (ContextCompat.checkSelfPermission(this@VideoInterviewWebViewActivity,
                        Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
                    val permission = arrayOf(Manifest.permission.CAMERA)
                    ActivityCompat.requestPermissions(this@VideoInterviewWebViewActivity, permission, OPERATION_GET_PERMISSION)
                }
                // Returning true tells the WebView that this activity will answer
                // filePathCallback.
                return true
            }
        }
    }
}
