/*
 * Decides, for each link an ad page's WebView tries to load, whether the WebView loads it itself
 * or the app handles it instead. Both shouldOverrideUrlLoading overloads pass the URL to one
 * shared routine. That routine opens PDFs in an outside browser and updates the activity's binding
 * to show progress or an error. Links on the current job site are routed to a company profile,
 * quick apply or another job ad. Any other URL opens in the browser only when a tapped element
 * started the load.
 */
package dk.obmenex.jobindex.ui.job

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import dk.obmenex.jobindex.GlobalState
import dk.obmenex.jobindex.R
import dk.obmenex.jobindex.data.JobSearchResult
import dk.obmenex.jobindex.data.JobsearchItem
import dk.obmenex.jobindex.json.HTTPClient
import dk.obmenex.jobindex.model.Jobs
import dk.obmenex.jobindex.transformers.LogErrorToSentryAction
import dk.obmenex.jobindex.ui.companyprofile.CompanyProfileActivity
import dk.obmenex.jobindex.ui.cvcontact.IJobsearch
import dk.obmenex.jobindex.ui.quickapply.QuickApplyController
import dk.obmenex.jobindex.ui.quickapply.QuickApplyJobActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Keeps the activity and job given at construction; every app-handled branch depends on them.
 */
class WebViewClientImpl(activity: AdDisplayActivity, job: JobsearchItem) : WebViewClient() {
    private var activity: AdDisplayActivity? = null
    private var job: JobsearchItem? = null
    /**
     * Older String overload; it shares its routing with the request-based overload below.
     */
    override fun shouldOverrideUrlLoading(webView: WebView, url: String): Boolean {
        return internalShouldOverrideUrlLoading(webView, url)
    }

    override fun shouldOverrideUrlLoading(
        view: WebView,
        request: WebResourceRequest?
    ): Boolean {
        // With a null request it returns false, so the WebView loads the page itself.
        return if (request != null) {
            val uri = request.url
            val url = uri.toString()
            internalShouldOverrideUrlLoading(view, url)
        } else false
    }

    private fun internalShouldOverrideUrlLoading(
        view: WebView?,
        url: String
    ): Boolean {
        // Each binding update is guarded, so with no binding the routing still runs and only the
        // on-screen status is skipped.
        val binding = if (activity != null) activity!!.binding else null
        // The URL must end exactly in ".pdf", so a PDF link with a query string after it goes
        // through the site checks instead.
        val isPdfFile = url.endsWith(".pdf")
        if (binding != null) {
            binding.isPdfFile = isPdfFile
        }
        if (isPdfFile) {
            if (binding != null) {
                binding.message = activity?.resources?.getString(R.string.opening_pdf)
            }
            if (binding != null && binding.pdfIcon != null) {
                // Tapping the PDF icon tries the browser again with the same URL.
                binding.pdfIcon.setOnClickListener { activity?.openURLInBrowser(url) }
            }
            val successful = activity!!.openURLInBrowser(url)
            if (!successful) {
                if (binding != null) {
                    binding.hasError = true
                }
                if (binding != null) {
                    binding.message = activity?.resources?.getString(R.string.error_opening_pdf)
                }
            }
            // True is returned whether or not the browser opened, so the WebView never tries to
            // render the PDF.
            return true
        }
        val jobSite = GlobalState.getInstance().currentSite
        val jobSiteBaseUrl = jobSite.baseUri.toString()
        // This is a substring test, so the base URL may appear anywhere in the link.
        if (url.contains(jobSiteBaseUrl)) {
            if (url.contains("/virksomhed/")) {
                // The company id is the path segment following "/virksomhed/"
                val splitUrl =
                    url.split("/".toRegex()).toTypedArray()
                if (splitUrl.size > 4) {
                    val cid = splitUrl[4].toIntOrNull()
                    if (cid != null) {
                        CompanyProfileActivity.openCompanyProfile(
                            activity!!,
                            cid,
                            job!!.getCompanyName(),
                            ""
                        )
                        // A segment that is not a number skips to the tap check at the end.
                        return true
                    }
                }
            } else if (url.contains("/qa-partial-login/")) {
                QuickApplyController.pressedQuickApply(job!!, activity!!, true)
                return true
            } else if (url.contains("/quickapply-external/")) {
                val query =
                    QuickApplyJobActivity.splitQuery(url)
                val id = query["quickapply_clientid"] as String
                val cid = id.toIntOrNull()
                // A client id of zero or one that is not a number also falls through to the tap
                // check.
                if (cid != null && cid != 0) {
                    QuickApplyController.pressedQuickApply(job!!, activity!!, true)
                    return true
                }
            } else if (url.contains("/api/app/clickurl")) {
                val query =
                    QuickApplyJobActivity.splitQuery(url)
                val tid = query["t"] as String
                // Looks up the job by its "t" parameter on an IO thread and stores the result
                // through Jobs.getOrInsertJob. It then opens that ad on the main thread, and
                // failures go to LogErrorToSentryAction.
                HTTPClient.service(IJobsearch::class.java).getJob(tid, 1, 1, 1)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .map { obj: JobSearchResult -> JobsearchItem.fromJobSearchResult(obj) }
                    .subscribe(
                        { item: JobsearchItem ->
                            Jobs.getOrInsertJob(item)
                            AdDisplayActivity.open(activity!!, item.tid!!)
                        },
                        LogErrorToSentryAction())
                // True is returned at once, before the lookup finishes, so the WebView never loads
                // the click URL.
                return true
            }
        }
        val hitTestResult = view?.hitTestResult
        // Only loads started by tapping a recognised element open in the browser; redirects and
        // script-driven loads stay in the WebView.
        return if (hitTestResult != null && hitTestResult.type > WebView.HitTestResult.UNKNOWN_TYPE) {
            activity?.openURLInBrowser(url)
            true
        } else {
            false
        }
    }

    init {
        this.activity = activity
        this.job = job
    }
}
