package dk.obmenex.jobindex.ui.util

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.webkit.WebViewClient
import androidx.databinding.DataBindingUtil
import dk.obmenex.jobindex.BaseActivity
import dk.obmenex.jobindex.R
import dk.obmenex.jobindex.databinding.ActivityUrlWebviewActivityBinding
import dk.obmenex.jobindex.ui.IntentKey

/**
 * Shows one web page, given by URL, inside the app, with an up arrow back to the caller.
 * Subclasses can set up the WebView (R.id.url_webview) further after super.onCreate.
 */
open class WebViewUrlActivity : BaseActivity() {
    private var pageUrl: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.setContentView<ActivityUrlWebviewActivityBinding>(
            this, R.layout.activity_url_webview_activity
        )
        ActivityUtils.setActionBar(this, R.id.toolbar, true)

        pageUrl = savedInstanceState?.getString(EXTRA_URL) ?: intent.getStringExtra(EXTRA_URL)
        // Links and redirects stay in this WebView instead of opening a browser.
        binding.urlWebview.webViewClient = WebViewClient()
        pageUrl?.let { binding.urlWebview.loadUrl(it) }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(EXTRA_URL, pageUrl)
    }

    companion object {
        /**
         * Key of the URL in the intent and in the saved state.
         */
        private const val EXTRA_URL = IntentKey.EXTRA_INFO

        fun start(activity: Activity, url: String) {
            val intent = Intent(activity, WebViewUrlActivity::class.java)
            intent.putExtra(EXTRA_URL, url)
            activity.startActivity(intent)
        }
    }
}
