/*
 * Intercepts page navigations in the quick-apply WebView and turns some of them into app actions.
 * Both shouldOverrideUrlLoading overloads send the URL to one private routine, which checks it
 * against fixed patterns in order: mailto links open an email composer, a close-window URL
 * finishes the activity, and two page URLs set flags on the activity. When a non-zero client id
 * was given, any URL with query parameters is also sent to the authorize service with
 * approve_terms added, and the URL it returns is loaded into the same WebView.
 */
package dk.obmenex.jobindex.ui.quickapply

import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import com.google.gson.Gson

import dk.obmenex.jobindex.data.AuthorizeResult
import dk.obmenex.jobindex.json.HTTPClient
import dk.obmenex.jobindex.json.ressources.IQuickApply
import dk.obmenex.jobindex.transformers.LogErrorToSentryAction

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class WebViewClientImpl(activity: QuickApplyJobActivity, quickApplyUrl: String, quickApplyClientId: Int) : WebViewClient() {

    private var quickApplyUrl: String
    private var quickApplyClientId: Int
    private var activity: QuickApplyJobActivity? = null


    init {
        this.activity = activity
        this.quickApplyUrl = quickApplyUrl
        this.quickApplyClientId = quickApplyClientId

    }


    /**
     * Older String overload; both overloads share one routine, so the behaviour is the same
     * whichever one the WebView calls.
     */
    override fun shouldOverrideUrlLoading(webView: WebView, url: String): Boolean {
        return internalShouldOverrideUrlLoading(webView, url)
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        // A null request is not handled here, and returning false lets the WebView load it itself.
        return if (request != null) {
            internalShouldOverrideUrlLoading(view, request.url.toString())
        } else false
    }

    private fun internalShouldOverrideUrlLoading(view: WebView?, url: String): Boolean {

        if (url.startsWith("mailto")) {
            // Splitting on ":" puts the recipient in the second element; with more colons, only
            // the text up to the next colon is used.
            val mailTo = url.split(":")
            if (mailTo.size > 1) {
                val emailIntent = Intent(Intent.ACTION_SENDTO)
                // ACTION_SENDTO with bare "mailto:" data limits the chooser to email apps, and the
                // recipient goes in EXTRA_EMAIL as the array that extra expects.
                emailIntent.data = Uri.parse("mailto:")
                emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(mailTo[1]))
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Support")

                if (activity != null)
                    activity?.startActivity(emailIntent)
            }

            // Returning true consumes the link even when it has no recipient.
            return true
        }

        if (url.contains("options/close_window")) {
            if (activity != null) {
                activity!!.finish()
            }

            // Returning true keeps the WebView from loading the close URL.
            return true
        }

        // Application done
        if (url.contains("bekraeftelse?mobile=1")) {
            if (activity != null)
                activity!!.applicationDone = true

            // This early return skips the authorize step for this URL, and false lets the page
            // load normally.
            return false
        }

        // Internal application started
        if (url.contains("vedhaeft-cv?mobile=1")) {
            // No return here, so this URL also falls through to the authorize step.
            if (activity != null)
                activity!!.internalApplicationStarted = true
        }

        // authorize flow
        if (this.quickApplyClientId != 0) {
            // The parameter map is copied into a mutable HashMap so approve_terms can be added.
            // The WebView still loads the URL, since the method returns false.
            val uriParams = HashMap<String, Any?>(QuickApplyJobActivity.splitQuery(url))
            if (uriParams.size > 0) {
                uriParams.put("approve_terms", 1)
                val quickApply = HTTPClient.service(IQuickApply::class.java)
                // The request runs on the io scheduler and its result is handled on the main
                // thread, where loadUrl and the no-argument Handler need the main looper.
                quickApply.authorize(uriParams).compose(QuickApplyController.bindToLifecycle())
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({ body ->
                            val result = Gson().fromJson(body.string(), AuthorizeResult::class.java)
                            val resultUrl = result.url

                            if (resultUrl != null) {
                                view?.loadUrl(resultUrl)

                                // The waiting view is hidden 1000 ms after the new URL starts
                                // loading. If the request fails, the error is only logged and the
                                // view is never hidden here.
                                Handler().postDelayed({
                                    if (activity != null) {
                                        activity!!.showWaitingView(false)
                                    }
                                }, 1000)
                            }
                        }, LogErrorToSentryAction())


            }
        }

        return false
    }

}
