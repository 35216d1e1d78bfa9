package dk.obmenex.jobindex.ui.quickapply

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.CheckBox
import dk.obmenex.jobindex.AppHost
import dk.obmenex.jobindex.AppTest
import dk.obmenex.jobindex.data.JobsearchItem
import dk.obmenex.jobindex.model.Jobs
import dk.obmenex.jobindex.ui.job.AppetizerActivity
import dk.obmenex.jobindex.ui.quickapply.QuickApplySteps.YES
import dk.obmenex.jobindex.ui.quickapply.QuickApplySteps.click
import dk.obmenex.jobindex.ui.quickapply.QuickApplySteps.createProfile
import dk.obmenex.jobindex.ui.quickapply.QuickApplySteps.dialog
import dk.obmenex.jobindex.ui.quickapply.QuickApplySteps.dialogButton
import dk.obmenex.jobindex.ui.quickapply.QuickApplySteps.newUser
import dk.obmenex.jobindex.ui.quickapply.QuickApplySteps.pass
import dk.obmenex.jobindex.ui.quickapply.QuickApplySteps.shown
import dk.obmenex.jobindex.ui.quickapply.QuickApplySteps.waitFor
import dk.stepstone.StepStone.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/**
 * Applying through an employer's application system: the access screen, the apply pages, and the
 * direct answer for Talent Link jobs.
 */
class ApplyExternalTest : AppTest() {

    private val base get() = AppHost.server.url()

    /** Opens the job ad's link and taps its quick-apply button; the access screen comes up. */
    private fun quickApplyFromLink(tid: String, headline: String): QuickApplyAcceptActivity {
        AppHost.open(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.jobsite.example/jobannonce/$tid")))
        // The ad shows in a web view once the job is loaded.
        waitFor { AppHost.top is AppetizerActivity && adHtml(AppHost.top!!.window.decorView)?.contains(headline) == true }
        click(R.id.quick_apply)
        val screen = AppHost.runUntilTop<QuickApplyAcceptActivity>()
        waitFor { shown(R.id.acceptButton) }
        return screen
    }

    private fun accept() {
        AppHost.top!!.findViewById<CheckBox>(R.id.checked_view).performClick()
        click(R.id.acceptButton)
    }

    private val webView get() = AppHost.top!!.findViewById<WebView>(R.id.job_webview)

    /** The page navigates to [url], as a link or a redirect on it does. */
    private fun navigate(url: String): Boolean {
        val view = webView
        val handled = shadowOf(view).webViewClient.shouldOverrideUrlLoading(view, url)
        AppHost.settle(100)
        return handled
    }

    @Test
    fun applyingThroughTheEmployersSystem() {
        AppHost.startToMain()
        newUser()
        createProfile()
        val screen = quickApplyFromLink("h1002", "Frontend developer")
        val texts = AppHost.texts(screen.window.decorView)
        assertTrue(texts.toString(), texts.contains("Hire Portal receives your application"))
        assertTrue(shown(R.id.quick_apply_accept_terms))

        accept()
        val apply = AppHost.runUntilTop<QuickApplyJobActivity>()
        waitFor { shadowOf(webView).lastLoadedUrl != null }
        assertEquals(base + "ats/2/h1002?tid=h1002&quickapply_clientid=2", shadowOf(webView).lastLoadedUrl)

        // The system's start page goes on with the job and client: access is granted for its form.
        assertFalse(navigate(base + "ats/2/h1002/start?tid=h1002&quickapply_clientid=2"))
        waitFor { shadowOf(webView).lastLoadedUrl!!.contains("/form?grant=") }
        assertTrue(shadowOf(webView).lastLoadedUrl!!.startsWith(base + "ats/2/h1002/form?grant="))
        pass(1000)
        assertTrue(webView.isShown)

        apply.onBackPressed()
        AppHost.settle(100)
        assertTrue("back asks first", dialog != null)
        dialogButton(YES) // "Apply now": stay
        assertTrue(AppHost.top is QuickApplyJobActivity)

        assertFalse(navigate(base + "ats/2/h1002/bekraeftelse?mobile=1"))
        assertTrue(apply.applicationDone)
        apply.onBackPressed()
        waitFor { AppHost.top !is QuickApplyJobActivity }
        assertTrue(AppHost.top is QuickApplyAcceptActivity)
    }

    @Test
    fun talentLinkJobsGetTheAnswerAtOnce() {
        AppHost.startToMain()
        newUser()
        createProfile()
        quickApplyFromLink("h1014", "Production worker")
        accept()
        val confirm = AppHost.runUntilTop<TalentechConfirmActivity>()
        waitFor { shown(R.id.talentech_view_link) }
        // A new user has neither CV nor photo, which the answer reports.
        assertTrue(shown(R.id.talentech_cv_error))
        assertTrue(shown(R.id.talentech_portrait_error))

        confirm.onBackPressed()
        waitFor { AppHost.top is AppetizerActivity }
        click(R.id.quick_apply)
        AppHost.runUntilTop<QuickApplyAcceptActivity>()
        waitFor { shown(R.id.acceptButton) }
        accept()
        AppHost.runUntilTop<TalentechConfirmActivity>()
        waitFor { shown(R.id.talentech_already_applied_text1) }
        assertFalse(shown(R.id.talentech_view_link))
    }

    /**
     * The access screen asks for the terms when the box is unticked (deny stays, accept goes on);
     * on the apply pages a mail link goes to the mail app, a page without parameters asks for no
     * access, and the close link closes the screen; leaving can keep the job in My jobs.
     */
    @Test
    fun termsDialogPageLinksAndLeaving() {
        AppHost.startToMain()
        newUser()
        createProfile()
        quickApplyFromLink("h1008", "Nurse, night shifts")

        click(R.id.acceptButton)
        waitFor { dialogView(R.id.quick_apply_accept_popup_button_deny) != null }
        dialogView(R.id.quick_apply_accept_popup_button_deny)!!.performClick()
        AppHost.settle(200)
        assertTrue(AppHost.top is QuickApplyAcceptActivity)
        click(R.id.acceptButton)
        waitFor { dialogView(R.id.quick_apply_accept_popup_button_ok) != null }
        dialogView(R.id.quick_apply_accept_popup_button_ok)!!.performClick()
        AppHost.runUntilTop<QuickApplyJobActivity>()
        waitFor { shadowOf(webView).lastLoadedUrl != null }
        val first = shadowOf(webView).lastLoadedUrl

        assertTrue(navigate("mailto:support@recruitdesk.example"))
        assertEquals(Intent.ACTION_SENDTO, AppHost.outside.last().action)
        assertFalse(navigate(base + "ats/5/h1008/help"))
        AppHost.settle(500)
        assertEquals(first, shadowOf(webView).lastLoadedUrl)
        assertTrue(navigate(base + "options/close_window"))
        waitFor { AppHost.top is QuickApplyAcceptActivity }

        // Leaving the access screen offers to keep the job for later.
        click(R.id.denyButton)
        dialogButton(DialogInterface.BUTTON_NEUTRAL) // "Save"
        waitFor { AppHost.top is AppetizerActivity }
        var job: JobsearchItem? = null
        Jobs.getOrLoadJob("h1008").subscribe { job = it }
        waitFor { job?.isSaving == false }
        assertTrue(job!!.isSaved)
    }

    private fun adHtml(view: View): String? = when (view) {
        is WebView -> shadowOf(view).lastLoadDataWithBaseURL?.data
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { adHtml(view.getChildAt(it)) }
        else -> null
    }

    private fun dialogView(id: Int): View? = dialog?.findViewById<View>(id)?.takeIf { it.isShown }
}
