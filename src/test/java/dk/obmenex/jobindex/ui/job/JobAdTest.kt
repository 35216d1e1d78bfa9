package dk.obmenex.jobindex.ui.job

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.Menu
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import dk.obmenex.jobindex.AppHost
import dk.obmenex.jobindex.AppTest
import dk.obmenex.jobindex.JobindexApplication
import dk.obmenex.jobindex.MainActivity
import dk.obmenex.jobindex.R
import dk.obmenex.jobindex.data.JobsearchItem
import dk.obmenex.jobindex.databinding.ListItemSearchResultItemBinding
import dk.obmenex.jobindex.model.Jobs
import dk.obmenex.jobindex.model.MyJobs
import dk.obmenex.jobindex.ui.auth.AuthActivity
import dk.obmenex.jobindex.ui.companyprofile.CompanyProfileActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowWebView

/** Job preview, full job ad, saving a job to My jobs and sharing it. */
class JobAdTest : AppTest() {

    @Test
    fun tappingAResultShowsItsPreviewAndMarksTheJobSeen() {
        val main = AppHost.startToMain()
        val (row, job) = JobAds.results(main).first()
        assertFalse(job.isViewed)
        row.performClick()

        val preview = AppHost.runUntilTop<AppetizerActivity>()
        val html = JobAds.previewHtml(preview)
        assertTrue(html, html.contains(job.getTitle()) && html.contains(job.getCompanyName()))
        assertTrue(preview.findViewById<View>(R.id.show_job).isShown)
        assertTrue(preview.findViewById<View>(R.id.show_companyprofile).isShown)
        assertEquals(job.hasQuickApply(), preview.findViewById<View>(R.id.quick_apply).isShown)
        assertTrue(Jobs.getJob(job.tid!!)!!.isViewed)
    }

    @Test
    fun aJobLinkShowsThePreviewWithTheButtonsOfThatJob() {
        AppHost.startToMain()
        // No quick apply on this job: its button is hidden, and the ad is not expired.
        var preview = JobAds.openLink("jobannonce/h1003")
        assertTrue(JobAds.previewHtml(preview).contains("IT support technician"))
        assertFalse(preview.findViewById<View>(R.id.quick_apply).isShown)
        assertFalse(preview.findViewById<View>(R.id.expired_notification).isShown)
        // Phones save through the heart in the toolbar, not a button.
        assertFalse(preview.findViewById<View>(R.id.save_job).isShown)

        // An expired ad says so and offers no quick apply.
        preview = JobAds.openLink("vis-job/r2031")
        assertTrue(preview.findViewById<View>(R.id.expired_notification).isShown)
        assertFalse(preview.findViewById<View>(R.id.quick_apply).isShown)

        // Quick apply hands over to the quick-apply flow, which asks a logged-out user to log in.
        preview = JobAds.openLink("vis-job/h1002")
        preview.findViewById<View>(R.id.quick_apply).performClick()
        AppHost.runUntilTop<AuthActivity>()
    }

    @Test
    fun showJobOpensTheJobsPageInTheFullAd() {
        AppHost.startToMain()
        val ad = JobAds.openFullAd("h1004")
        assertEquals(AppHost.server.url() + "jobannonce/h1004", shadowOf(ad.findViewById<WebView>(R.id.webview)).lastLoadedUrl)
    }

    @Test
    fun linksInTheFullAdGoWhereTheirKindBelongs() {
        AppHost.startToMain()
        val ad = JobAds.openFullAd("h1002")
        val web = ad.findViewById<WebView>(R.id.webview)
        val client = shadowOf(web).webViewClient
        val base = AppHost.server.url()
        fun follow(url: String, tapped: Boolean = false): Boolean {
            shadowOf(web).setHitTestResult(ShadowWebView.createHitTestResult(
                if (tapped) WebView.HitTestResult.SRC_ANCHOR_TYPE else WebView.HitTestResult.UNKNOWN_TYPE, url))
            val handled = client.shouldOverrideUrlLoading(web, url)
            AppHost.settle(300)
            return handled
        }
        fun backToAd() {
            while (AppHost.top !== ad) {
                AppHost.top!!.finish()
                AppHost.step()
            }
        }

        // The company's page opens its profile.
        assertTrue(follow("${base}virksomhed/1/profil", tapped = true))
        val profile = AppHost.runUntilTop<CompanyProfileActivity>()
        assertEquals(1, profile.intent.getIntExtra("dk.obmenex.Jobindex.companyid", 0))
        backToAd()

        // Both kinds of quick-apply link hand over to the quick-apply flow (logged out: log in).
        assertTrue(follow("${base}qa-partial-login/h1002", tapped = true))
        AppHost.runUntilTop<AuthActivity>()
        backToAd()
        assertTrue(follow("${base}quickapply-external/?quickapply_clientid=2&tid=h1002", tapped = true))
        AppHost.runUntilTop<AuthActivity>()
        backToAd()
        // Without a client id it is no quick-apply link: the web view loads it.
        assertFalse(follow("${base}quickapply-external/?quickapply_clientid=0&tid=h1002"))

        // Another job of the company opens as a full ad.
        assertTrue(follow("${base}api/app/clickurl?t=h1003", tapped = true))
        AppHost.runUntil { AppHost.top !== ad }
        val other = AppHost.runUntilTop<AdDisplayActivity>()
        assertEquals(base + "jobannonce/h1003", shadowOf(other.findViewById<WebView>(R.id.webview)).lastLoadedUrl)
        backToAd()

        // A PDF and a tapped link elsewhere go to the browser; a redirect stays in the web view.
        assertTrue(follow("${base}jobannonce/h1002/annonce.pdf"))
        assertTrue(ad.binding!!.isPdfFile)
        assertTrue(follow("https://elsewhere.example/page", tapped = true))
        assertFalse(follow("https://elsewhere.example/next"))
        assertEquals(listOf("${base}jobannonce/h1002/annonce.pdf", "https://elsewhere.example/page"),
            AppHost.outside.map { it.dataString })
        assertTrue(AppHost.outside.all { it.action == Intent.ACTION_VIEW })
    }

    @Test
    fun theHeartInThePreviewSavesAndRemovesTheJob() {
        AppHost.startToMain()
        AppHost.login()
        val preview = JobAds.openLink("vis-job/h1027")
        val job = Jobs.getJob("h1027")!!
        val heart = JobAds.menu(preview).findItem(R.id.myjobs)
        assertEquals(string(R.string.myjobs_add), heart.title)

        JobAds.menu(preview).performIdentifierAction(R.id.myjobs, 0)
        JobAds.awaitSaved(job, true)
        assertEquals(string(R.string.myjobs_remove), JobAds.menu(preview).findItem(R.id.myjobs).title)

        JobAds.menu(preview).performIdentifierAction(R.id.myjobs, 0)
        JobAds.awaitSaved(job, false)
        assertEquals(string(R.string.myjobs_add), JobAds.menu(preview).findItem(R.id.myjobs).title)
    }

    @Test
    fun savingLoggedOutLogsInFirstAndThenSaves() {
        AppHost.startToMain()
        val preview = JobAds.openLink("vis-job/h1029")
        val job = Jobs.getJob("h1029")!!
        JobAds.menu(preview).performIdentifierAction(R.id.myjobs, 0)

        val auth = AppHost.runUntilTop<AuthActivity>()
        assertFalse(job.isSaved)
        auth.findViewById<View>(R.id.auth_action_login).performClick()
        AppHost.runUntil { auth.findViewById<View>(R.id.auth_login_email_field) != null }
        auth.findViewById<EditText>(R.id.auth_login_email_field).setText("test@jobsite.example")
        auth.findViewById<EditText>(R.id.auth_login_password_field).setText("Test1234")
        auth.findViewById<View>(R.id.auth_login_action_login).performClick()

        assertTrue(AppHost.runUntilTop<AppetizerActivity>() === preview)
        JobAds.awaitSaved(job, true)
        JobAds.menu(preview).performIdentifierAction(R.id.myjobs, 0)
        JobAds.awaitSaved(job, false)
    }

    @Test
    @Config(qualifiers = "w1280dp-h800dp")
    fun tabletShowsThePreviewBesideTheListAndLongPressSaves() {
        // On a screen this size the app stores the "Tablet" layout at its first start.
        val main = AppHost.startToMain()
        AppHost.login()
        val unsaved = JobAds.results(main).filter { !it.second.isSaved }
        val (row, job) = unsaved[0]
        row.performClick()
        AppHost.settle(500)
        val beside = main.findViewById<View>(R.id.appetizer_container)
        val web = beside.findViewById<WebView>(R.id.webview)
        assertTrue(shadowOf(web).lastLoadDataWithBaseURL!!.data.contains(job.getTitle()))
        assertTrue(Jobs.getJob(job.tid!!)!!.isViewed)

        val save = beside.findViewById<TextView>(R.id.save_job)
        assertTrue(save.isShown)
        assertEquals(string(R.string.myjobs_add), save.text)
        save.performClick()
        JobAds.awaitSaved(job, true)
        assertEquals(string(R.string.myjobs_remove), save.text)
        save.performClick()
        JobAds.awaitSaved(job, false)

        val (other, otherJob) = unsaved[1]
        other.performLongClick()
        JobAds.awaitSaved(otherJob, true)
        other.performLongClick()
        JobAds.awaitSaved(otherJob, false)
    }

    @Test
    fun shareFromThePreviewMenuOffersTitleAndLink() {
        AppHost.startToMain()
        val preview = JobAds.openLink("vis-job/h1005")
        JobAds.menu(preview).performIdentifierAction(R.id.share, 0)
        AppHost.settle(200)

        val chooser = AppHost.outside.single()
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals(string(R.string.share_job), chooser.getCharSequenceExtra(Intent.EXTRA_TITLE))
        @Suppress("DEPRECATION")
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("text/plain", send.type)
        assertEquals("Customer adviser", send.getStringExtra(Intent.EXTRA_SUBJECT))
        assertEquals("Customer adviser\n${AppHost.server.url()}vis-job/h1005", send.getStringExtra(Intent.EXTRA_TEXT))
    }

    private fun string(id: Int) = JobindexApplication.application.getString(id)
}

/** Ways to the job screens the way a user goes, shared by the tests of this area. */
object JobAds {
    /** Searches with the form MainActivity opens on, and gives the result rows on screen with their jobs. */
    fun results(main: MainActivity): List<Pair<View, JobsearchItem>> {
        main.findViewById<View>(R.id.fab_perform_search).performClick()
        return rows(main)
    }

    /** Waits for a list of results on the screen, and gives its rows (at least two) with their jobs. */
    fun rows(screen: Activity): List<Pair<View, JobsearchItem>> {
        var rows = emptyList<Pair<View, JobsearchItem>>()
        AppHost.runUntil {
            val list = screen.findViewById<RecyclerView>(R.id.jobsearch_result_list)
            rows = if (list == null) emptyList() else (0 until list.childCount).mapNotNull { i ->
                val item = list.getChildAt(i)
                val binding = DataBindingUtil.findBinding<ViewDataBinding>(item) as? ListItemSearchResultItemBinding
                binding?.job?.let { item.findViewById<View>(R.id.searchresult_item_row) to it }
            }
            rows.size >= 2
        }
        return rows
    }

    /** Opens a link to a job on the site, as the system hands it to the app, and waits for its preview. */
    fun openLink(path: String): AppetizerActivity {
        val before = AppHost.top
        AppHost.open(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.jobsite.example/$path"))) {
            AppHost.top is AppetizerActivity && AppHost.top !== before
        }
        val preview = AppHost.runUntilTop<AppetizerActivity>()
        previewHtml(preview)
        return preview
    }

    /** Opens the job's preview by its link, then the full ad with "show job". */
    fun openFullAd(tid: String): AdDisplayActivity {
        openLink("vis-job/$tid").findViewById<View>(R.id.show_job).performClick()
        return AppHost.runUntilTop()
    }

    fun previewHtml(preview: AppetizerActivity): String {
        val web = shadowOf(preview.findViewById<WebView>(R.id.webview))
        AppHost.runUntil { web.lastLoadDataWithBaseURL != null }
        return web.lastLoadDataWithBaseURL.data
    }

    fun menu(preview: AppetizerActivity): Menu = preview.findViewById<Toolbar>(R.id.search_appetizer_toolbar).menu

    /** Waits until the server has answered the save or removal, and checks that My jobs holds the job or not. */
    fun awaitSaved(job: JobsearchItem, saved: Boolean) {
        AppHost.runUntil { !job.isSaving && MyJobs.myJobForTid(job.tid!!) != null == saved }
        assertEquals(saved, job.isSaved)
        if (saved) assertNotNull(MyJobs.myJobForTid(job.tid!!)) else assertNull(MyJobs.myJobForTid(job.tid!!))
    }
}
