package dk.obmenex.jobindex.ui.quickapply

import android.view.View
import dk.obmenex.jobindex.AppHost
import dk.obmenex.jobindex.AppTest
import dk.obmenex.jobindex.MainActivity
import dk.obmenex.jobindex.R
import dk.obmenex.jobindex.ui.applications.ApplicationActivity
import dk.obmenex.jobindex.ui.auth.AuthActivity
import dk.obmenex.jobindex.ui.job.JobAds
import dk.obmenex.jobindex.ui.quickapply.ProfileSteps.quickApplyOnResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** Starting a quick application: QuickApplyController.pressedQuickApply from the screens that offer it. */
class QuickApplyStartTest : AppTest() {
    private fun back(to: MainActivity) {
        while (AppHost.top !== to) {
            AppHost.top!!.finish()
            AppHost.step()
        }
    }

    @Test
    fun quickApplyOnAResultOpensTheApplicationOfThatJob() {
        val main = AppHost.startToMain()
        AppHost.login()
        quickApplyOnResult(main, "h1001")
        val application = AppHost.runUntilTop<QuickApplyJobActivity>()
        assertEquals("h1001", application.intent.getStringExtra("dk.obmenex.Jobindex.job"))

        // The job's own apply page opens through an autologin link; when that can't be had the
        // screen says so.
        application.finish()
        AppHost.step()
        AppHost.server.setDown(true)
        try {
            val said = { AppHost.top!!.let { AppHost.texts(it.window.decorView).contains(it.getString(R.string.error_title)) } }
            AppHost.open(application.intent, done = said)
            assertTrue(AppHost.describe(), said())
        } finally {
            AppHost.server.setDown(false)
        }
    }

    @Test
    fun quickApplyAsksForLoginThenAProfileAndOpensAnApplicationOrTheExternalTerms() {
        val main = AppHost.startToMain()
        // Logged out: log in first.
        quickApplyOnResult(main, "h1001")
        AppHost.runUntilTop<AuthActivity>()
        back(main)

        // A job already applied for opens that application. Logging in searches again, for the
        // user's state of each job.
        val asked = AppHost.server.requests().size
        AppHost.login()
        ProfileSteps.until { AppHost.server.requests().drop(asked).any { it.uri.startsWith("/api/jobsearch/") } }
        quickApplyOnResult(main, "h1007")
        val thread = AppHost.runUntilTop<ApplicationActivity>()
        assertEquals(501, thread.intent.getIntExtra("applicationId", 0))
        back(main)

        // A job of an external application system goes to its terms, here from the job preview.
        val preview = JobAds.openLink("vis-job/h1002")
        AppHost.runUntil { preview.findViewById<View>(R.id.quick_apply).isShown }
        preview.findViewById<View>(R.id.quick_apply).performClick()
        val terms = AppHost.runUntilTop<QuickApplyAcceptActivity>()
        assertEquals("h1002", terms.intent.getStringExtra("dk.obmenex.Jobindex.job"))
        back(main)

        // Without a profile: the screen that creates one, for that job.
        QuickApplySteps.newUser()
        quickApplyOnResult(AppHost.top as MainActivity, "h1001")
        val create = AppHost.runUntilTop<QuickApplyContainerActivity>()
        assertEquals("h1001", create.intent.getStringExtra("dk.obmenex.Jobindex.job"))
    }
}
