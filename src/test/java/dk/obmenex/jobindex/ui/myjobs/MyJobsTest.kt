/*
 * Tests the My jobs screen of MainActivity: its list, sorting, tabs, paging, pull to refresh and
 * editing a saved job inside its row. Each test signs up a fresh user through the app's own HTTP
 * services and saves jobs for that user on the server before the screen is opened. The screen then
 * loads those jobs as it does for any user. Two file-level helpers let the tests drive the drawer
 * and pull to refresh under Robolectric, and a system property set around each test makes spinners
 * report selections as a device does.
 */
package dk.obmenex.jobindex.ui.myjobs

import android.app.AlertDialog
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.view.View
import android.widget.Spinner
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonObject
import dk.obmenex.jobindex.AppHost
import dk.obmenex.jobindex.AppTest
import dk.obmenex.jobindex.MainActivity
import dk.obmenex.jobindex.R
import dk.obmenex.jobindex.event.EventBus
import dk.obmenex.jobindex.event.MyJobEvent
import dk.obmenex.jobindex.json.HTTPClient
import dk.obmenex.jobindex.json.ressources.IMyJob
import dk.obmenex.jobindex.json.ressources.ITerms
import dk.obmenex.jobindex.json.ressources.IUser
import dk.obmenex.jobindex.model.Jobs
import dk.obmenex.jobindex.model.MyJobFilterType
import dk.obmenex.jobindex.model.MyJobs
import dk.obmenex.jobindex.ui.auth.controllers.AuthController
import dk.obmenex.jobindex.ui.companyprofile.CompanyProfileActivity
import dk.obmenex.jobindex.ui.job.AdDisplayActivity
import dk.obmenex.jobindex.ui.util.JIXDate
import dk.obmenex.jobindex.ui.util.PolicyHTMLWebViewActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import java.time.LocalDate
import java.time.ZoneId
import java.util.Date

/**
 * Opens a drawer item of MainActivity as a user does. The drawer's closing slide, which the
 * activity waits for before it swaps the screen, runs in draw passes that Robolectric never makes,
 * so it is ended at once.
 */
internal fun MainActivity.openDrawerItem(id: Int) {
    // Opening and closing without animation means each call only has to wait for one looper step.
    val drawer = findViewById<DrawerLayout>(R.id.menu_drawer_layout)
    drawer.openDrawer(GravityCompat.START, false)
    AppHost.step()
    findViewById<View>(id).performClick()
    drawer.closeDrawer(GravityCompat.START, false)
    AppHost.step()
}

/** A pull on a SwipeRefreshLayout ends in its refresh listener once the spinner has settled. */
internal fun SwipeRefreshLayout.pull() {
    // The listener sits in a private field, so it is read by reflection and called directly; the
    // refresh spinner itself never runs.
    val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
    (listener.get(this) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
}

class MyJobsTest : AppTest() {
    // Robolectric's spinner calls its listener with no view at every setSelection; a device calls
    // it from layout with the selected row, which the status and sort spinners need.
    @Before
    fun deviceSpinners() {
        System.setProperty("robolectric.useRealSpinnerSelection", "true")
    }

    @After
    fun close() {
        // Cleared after each test so other test classes keep Robolectric's default spinner
        // behaviour.
        System.clearProperty("robolectric.useRealSpinnerSelection")
    }

    /**
     * A deadline is given as days from today, so a negative value lies in the past; for example,
     * -1 means yesterday.
     */
    private class Saved(val tid: String, val state: String? = null, val deadlineInDays: Long? = null)

    /** Signs up a new user (mail link, terms) through the app's services, with these saved jobs. */
    private fun newUserWith(vararg jobs: Saved) {
        /**
         * The time in the address gives each test a user with no saved jobs from earlier runs.
         */
        val email = "myjobs${System.nanoTime()}@jobsite.example"
        HTTPClient.service(IUser::class.java).createUser(hashMapOf("email" to email)).blockingFirst()
        /**
         * The login token is taken from the last mail the test server holds for this address; the
         * test fails here if that mail has no token.
         */
        val token = Regex("token=(\\w+)").find(AppHost.server.mails(email).last())!!.groupValues[1]
        var done = false
        /**
         * The login answers asynchronously, so a flag is set when it completes and the looper runs
         * until the flag is set.
         */
        AuthController.login(hashMapOf("email" to email, "token" to token)).subscribe { done = true }
        AppHost.runUntil { done }
        val terms = HTTPClient.service(ITerms::class.java)
        terms.acceptUserTerms(terms.getUserTerms().blockingFirst().terms.version!!).blockingFirst()
        // A request the login set off before that may have brought up the terms screen.
        AppHost.settle(300)
        (AppHost.top as? PolicyHTMLWebViewActivity)?.findViewById<View>(R.id.policy_action_accept)?.performClick()
        AppHost.runUntilTop<MainActivity>()
        /**
         * Jobs are saved on the server only after login and terms, so My jobs finds them when it
         * is opened.
         */
        jobs.forEach { save(it) }
    }

    private fun save(job: Saved) {
        val myjob = JsonObject()
        job.state?.let { myjob.addProperty("state", it) }
        // This holds an ISO date; for example, a value of 3 gives the date three days after today.
        job.deadlineInDays?.let { myjob.addProperty("apply_deadline", LocalDate.now().plusDays(it).toString()) }
        // The fields are wrapped in a "myjob" object; a job with neither state nor deadline sends
        // it empty.
        HTTPClient.service(IMyJob::class.java).createSavedJob(job.tid, JsonObject().apply { add("myjob", myjob) }).blockingFirst()
    }

    /**
     * This reads the top activity on each use, so it throws while any other activity is on top.
     */
    private val main get() = AppHost.top as MainActivity
    private val list get() = main.findViewById<RecyclerView>(R.id.myjobs_recycler)

    private fun openMyJobs(rows: Int) {
        main.openDrawerItem(R.id.nav_myjobs)
        // The count is compared exactly, so this waits until all the expected jobs have been
        // loaded.
        AppHost.runUntil { list.adapter?.itemCount == rows }
    }

    private fun rowAt(position: Int): View {
        // A row gets a view holder only once it is laid out, so the list is scrolled to it and
        // given a step before the holder is looked up.
        list.scrollToPosition(position)
        AppHost.step()
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * Rows are searched from the top, each one scrolled into view, and the first row whose texts
     * contain the headline is returned.
     */
    private fun row(headline: String): View =
        (0 until list.adapter!!.itemCount).firstNotNullOfOrNull { rowAt(it).takeIf { row -> headline in AppHost.texts(row) } }
            ?: throw AssertionError("no row shows $headline")

    /**
     * The first of a row's texts is taken as its headline.
     */
    private fun headlines(): List<String> = (0 until list.adapter!!.itemCount).map { AppHost.texts(rowAt(it))[0] }

    private fun tab(position: Int, rows: Int) {
        main.findViewById<TabLayout>(R.id.tab_layout).getTabAt(position)!!.select()
        // An empty tab hides the list, so visibility is awaited only when rows are expected.
        AppHost.runUntil { list.adapter!!.itemCount == rows && (rows == 0 || list.isShown) }
    }

    /** Pulls the list and waits for the new answer (each answer replaces its tab's list). */
    private fun refresh(rows: Int) {
        // The current list objects are kept so the wait below can tell when any tab's list has
        // been replaced by a new answer.
        val shown = MyJobFilterType.values().map { MyJobs.myJobsForFilter(it) }
        main.findViewById<SwipeRefreshLayout>(R.id.my_jobs_refresher).pull()
        // Lists are compared by identity, because a new answer replaces the list object even when
        // its content is unchanged.
        AppHost.runUntil { MyJobFilterType.values().map { MyJobs.myJobsForFilter(it) }.zip(shown).any { it.first !== it.second } }
        assertEquals(rows, list.adapter!!.itemCount)
    }

    private fun Spinner.choose(label: String) {
        // The choices come in their own answer, which may arrive after the list's.
        AppHost.runUntil { adapter != null }
        // This throws if no choice equals the label.
        setSelection((0 until adapter.count).first { adapter.getItem(it) == label })
        AppHost.step()
    }

    private fun waitSaved(tid: String) = AppHost.runUntil { !Jobs.getJob(tid)!!.isSaving }

    @Test
    fun myJobsFromTheDrawer() {
        AppHost.startToMain()
        // The job with the deadline is saved last, so with newest first it heads the list.
        newUserWith(Saved("h1001"), Saved("h1022", deadlineInDays = 3))
        openMyJobs(rows = 2)
        assertEquals("Newest saved first", listOf("Electrician", "Backend developer"), headlines())

        main.findViewById<Spinner>(R.id.my_job_sorting_spinner).choose("Job title")
        // Sorting re-renders the rows, so the test waits for the first row to change before
        // reading headlines.
        AppHost.runUntil { list.findViewHolderForAdapterPosition(0)?.itemView?.let { "Backend developer" in AppHost.texts(it) } == true }
        assertEquals(listOf("Backend developer", "Electrician"), headlines())

        // This job is saved on the server behind the screen's back, so it appears only after the
        // pull.
        save(Saved("h1003"))
        refresh(rows = 3)
        assertEquals(listOf("Backend developer", "Electrician", "IT support technician"), headlines())

        row("Electrician").findViewById<View>(R.id.my_job_item_top).performClick()
        val ad = AppHost.runUntilTop<AdDisplayActivity>()
        // Any extra holding the tid passes, whatever key the screen puts it under.
        assertTrue(ad.intent.extras!!.keySet().any { ad.intent.extras!!.get(it) == "h1022" })
        ad.onBackPressed()
        AppHost.runUntilTop<MainActivity>()

        row("Electrician").findViewById<View>(R.id.my_job_company_name).performClick()
        val company = AppHost.runUntilTop<CompanyProfileActivity>()
        AppHost.runUntil { "Stonebridge Electric" in AppHost.texts(company.window.decorView) }
        assertTrue(AppHost.describe(), "Stonebridge Electric" in AppHost.texts(company.window.decorView))
    }

    @Test
    fun editSavedJobInItsRow() {
        AppHost.startToMain()
        newUserWith(Saved("h1001"), Saved("h1003"))
        openMyJobs(rows = 2)

        row("Backend developer").findViewById<View>(R.id.my_job_expand).performClick()
        AppHost.step()
        val expanded = row("Backend developer")
        // Passing the row's texts as the message shows what the row held if the address is
        // missing.
        assertTrue(AppHost.texts(expanded).toString(), "Dock Road 3, 1050 Harborview" in AppHost.texts(expanded))
        assertTrue(expanded.findViewById<View>(R.id.map_box_map_view).isShown)

        row("Backend developer").findViewById<Spinner>(R.id.my_job_status_spinner).choose("Applied")
        waitSaved("h1001")

        val deadline = LocalDate.now().plusDays(30)
        row("Backend developer").findViewById<View>(R.id.my_jobs_deadline_add).performClick()
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply {
            // DatePicker months start at zero; for example, March (monthValue 3) is passed as 2.
            updateDate(deadline.year, deadline.monthValue - 1, deadline.dayOfMonth)
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        waitSaved("h1001")

        row("Backend developer").findViewById<View>(R.id.my_jobs_notes_add).performClick()
        AppHost.step()
        // Made anew from its saved state, as after turning the screen, the dialog still edits this job.
        val opened = main.supportFragmentManager.findFragmentByTag(MyJobsEditNotesDialog.TAG) as MyJobsEditNotesDialog
        val saved = main.supportFragmentManager.saveFragmentInstanceState(opened)
        opened.dismiss()
        val notes = MyJobsEditNotesDialog().apply { setInitialSavedState(saved) }
        notes.show(main.supportFragmentManager, MyJobsEditNotesDialog.TAG)
        AppHost.step()
        notes.requireView().findViewById<TextView>(R.id.myjobs_edit_notes).text = "Call on Monday"
        notes.requireView().findViewById<View>(R.id.myjobs_notes_ok).performClick()
        waitSaved("h1001")

        // Unsaved and saved again with the heart: the job keeps its status, deadline and notes.
        row("Backend developer").findViewById<View>(R.id.my_job_heart).performClick()
        AppHost.runUntil { MyJobs.myJobForTid("h1001") == null }
        row("Backend developer").findViewById<View>(R.id.my_job_heart).performClick()
        AppHost.runUntil { MyJobs.myJobForTid("h1001") != null }
        // Unsaved only.
        row("IT support technician").findViewById<View>(R.id.my_job_heart).performClick()
        AppHost.runUntil { MyJobs.myJobForTid("h1003") == null }

        // After its status was set to Applied, the one remaining job has left the first tab, so
        // that tab refreshes to no rows and the second tab holds it.
        refresh(rows = 0)
        tab(1, rows = 1)
        row("Backend developer").findViewById<View>(R.id.my_job_expand).performClick()
        AppHost.step()
        // The expected text uses the same date formatter as the app, applied to local midnight of
        // the chosen day.
        val deadlineText = JIXDate.formatDate(Date.from(deadline.atStartOfDay(ZoneId.systemDefault()).toInstant()))
        AppHost.texts(row("Backend developer")).let {
            assertTrue(it.toString(), "Applied" in it && "Deadline: $deadlineText" in it && "Call on Monday" in it)
        }

        // Each removal asks for confirmation first, and the positive button confirms it.
        row("Backend developer").findViewById<View>(R.id.my_jobs_deadline_delete).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitSaved("h1001")
        row("Backend developer").findViewById<View>(R.id.my_jobs_notes_delete).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitSaved("h1001")

        refresh(rows = 1)
        row("Backend developer").findViewById<View>(R.id.my_job_expand).performClick()
        AppHost.step()
        AppHost.texts(row("Backend developer")).let {
            // With deadline and notes removed, both fields offer "Add" again and no deadline line
            // remains.
            assertTrue(it.toString(), it.count { text -> text == "Add" } == 2 && it.none { text -> text.startsWith("Deadline:") })
        }
    }

    @Test
    fun eachTabShowsItsOwnJobsOrItsEmptyText() {
        AppHost.startToMain()
        // One job per filter: plain saved, applied, an expired ad together with a deadline of
        // yesterday, and none for the last tab.
        newUserWith(Saved("h1001"), Saved("h1007", state = "applied"), Saved("r2031"), Saved("h1002", deadlineInDays = -1))
        openMyJobs(rows = 1)
        assertEquals(listOf("Backend developer"), headlines())
        tab(1, rows = 1)
        assertEquals(listOf("Nurse, emergency ward"), headlines())
        tab(2, rows = 2)
        assertTrue("The deadline has passed" in AppHost.texts(row("Frontend developer")))
        assertTrue("The job ad has expired" in AppHost.texts(row("Software tester")))
        tab(3, rows = 0)
        val empty = main.findViewById<TextView>(R.id.no_messages_text)
        assertTrue(empty.isShown && empty.text == "Jobs whose process has ended are shown here.")
        assertFalse(list.isShown)
    }

    @Test
    fun pagingStopsAtTheLastPage() {
        AppHost.startToMain()
        // The format fills two digits, so 1 gives h1001 and 11 gives h1011.
        newUserWith(*(1..11).map { Saved("h10%02d".format(it)) }.toTypedArray())
        // The first page brings ten rows.
        openMyJobs(rows = 10)
        val fragment = main.supportFragmentManager.findFragmentById(R.id.activity_loaded) as MyJobsFragment
        // Reaching the tenth row makes the fragment fetch page 2, which adds the last job.
        rowAt(9)
        AppHost.runUntil { list.adapter!!.itemCount == 11 }
        // Reaching the last row must not fetch again, so the page stays at 2 and no row repeats.
        rowAt(10)
        AppHost.settle(300)
        assertEquals(11, headlines().distinct().size)
        assertEquals(2, fragment.currentPage)
    }

    @Test
    fun statusIsSentOnlyWhenItChanged() {
        val sent = ArrayList<String>()
        // The subscription is made before the app starts, so any save sent while the list loads is
        // recorded too.
        val saves = EventBus.getInstance().asObservable().ofType(MyJobEvent::class.java)
            .filter { it.isSaving }.subscribe { sent.add(it.id) }
        AppHost.startToMain()
        newUserWith(Saved("h1001"))
        openMyJobs(rows = 1)
        AppHost.settle(300)
        // Binding the status spinner to the job's current status must not count as a change.
        assertEquals("Showing the status sends nothing", emptyList<String>(), sent)

        row("Backend developer").findViewById<Spinner>(R.id.my_job_status_spinner).choose("Applied")
        waitSaved("h1001")
        AppHost.settle(300)
        // The subscription is ended before the check, so a later event cannot change the list
        // after it is read.
        saves.dispose()
        assertEquals(listOf("h1001"), sent)
        // The job now set to Applied leaves the first tab, which refreshes empty.
        refresh(rows = 0)
    }
}
