/*
 * Drives the drawer's saved-searches screen for a new user, starting from its empty list. The
 * first test adds a job agent in EditSearchActivity and opens it to its results. It then edits the
 * agent, switches it back on from its dialog and deletes it with a swipe. The second test shows
 * the connection error and its retry while the server is down. The helpers find a row by its text
 * in the saved_searches list and fill the agent form; saveAgent returns only once MainActivity is
 * on top again.
 */
package dk.obmenex.jobindex.ui.search

import android.app.Activity
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.Spinner
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import dk.obmenex.jobindex.AppHost
import dk.obmenex.jobindex.AppTest
import dk.obmenex.jobindex.MainActivity
import dk.obmenex.jobindex.R
import dk.obmenex.jobindex.ui.search.SearchUi.await
import dk.obmenex.jobindex.ui.search.SearchUi.click
import dk.obmenex.jobindex.ui.search.SearchUi.dialog
import dk.obmenex.jobindex.ui.search.SearchUi.drawer
import dk.obmenex.jobindex.ui.search.SearchUi.find
import dk.obmenex.jobindex.ui.search.SearchUi.hits
import dk.obmenex.jobindex.ui.search.SearchUi.list
import dk.obmenex.jobindex.ui.search.SearchUi.pass
import dk.obmenex.jobindex.ui.search.SearchUi.text
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The saved searches (job agents) of MainActivity's drawer. */
class SavedSearchesTest : AppTest() {
    /**
     * empty() looks for exactly this text, so a change to the app's wording makes every wait on
     * the empty list time out.
     */
    private val emptyText = "You have no saved searches yet. Make a search and save it to find it here."

    /**
     * Runs after each test, including a failing one, so a test that stopped between setDown(true)
     * and setDown(false) does not leave the server down for the next test.
     */
    @After
    fun serverUp() = AppHost.server.setDown(false)

    private fun rows(main: Activity) = main.findViewById<RecyclerView>(R.id.saved_searches)

    /**
     * find may return a view nested deep inside a row. The loop climbs its parents up to the
     * direct child of the RecyclerView, so callers can reach that row's own buttons (edit, agent)
     * with findViewById. When no row has the name, the error lists the texts the list does show.
     */
    private fun row(main: Activity, name: String): View {
        var v = find(rows(main), name) ?: throw AssertionError("no row '$name' in " + AppHost.texts(rows(main)))
        while (v.parent !== rows(main)) v = v.parent as View
        return v
    }

    /**
     * Searches the whole activity_loaded area rather than the list, since the empty message may
     * sit outside the RecyclerView.
     */
    private fun empty(main: Activity) = find(main.findViewById(R.id.activity_loaded), emptyText) != null

    /** Fills the job agent form of EditSearchActivity and saves it. */
    private fun saveAgent(name: String, words: String? = null, frequency: Int? = null, transport: Int? = null, on: Boolean? = null) {
        val edit = AppHost.runUntilTop<EditSearchActivity>()
        // pass() runs before the fields are written and again before the save tap, so the form is
        // filled and read with the app's pending work done.
        pass()
        edit.findViewById<EditText>(R.id.jobagent_input_name).setText(name)
        words?.let { SearchUi.typeWords(edit, it) }
        // Spinner positions, not labels. Position 1 reads back as "every Saturday" for the
        // frequency and "bike" for the transport at the checks further down.
        frequency?.let { edit.findViewById<Spinner>(R.id.spinner_jobagent_frequency).setSelection(it) }
        transport?.let { edit.findViewById<Spinner>(R.id.spinner_jobagent_preferred_transport).setSelection(it) }
        on?.let { edit.findViewById<CompoundButton>(R.id.switch_jobagent_active).isChecked = it }
        pass()
        edit.findViewById<View>(R.id.fab_perform_search).performClick()
        AppHost.runUntilTop<MainActivity>()
    }

    /** A finger swiping the row to the left across the list. */
    private fun swipeLeft(list: RecyclerView, row: View) {
        // Every event shares the same down time and is stamped start + at. y is the row's middle
        // in the list's own coordinates. For a list 1000 px wide the finger goes down at x=900 and
        // moves 90 px every 16 ms, reaching x=0 at 160 ms. It lifts at x=0 at 176 ms.
        val start = SystemClock.uptimeMillis()
        val y = row.top + row.height / 2f
        val from = list.width * 0.9f
        fun touch(action: Int, x: Float, at: Long) {
            list.dispatchTouchEvent(MotionEvent.obtain(start, start + at, action, x, y, 0))
        }
        touch(MotionEvent.ACTION_DOWN, from, 0)
        for (i in 1..10) touch(MotionEvent.ACTION_MOVE, from - list.width * 0.09f * i, i * 16L)
        touch(MotionEvent.ACTION_UP, from - list.width * 0.9f, 176)
    }

    /** A new user's saved searches, from the drawer: the empty list. */
    private fun emptySavedSearches(): MainActivity {
        val main = AppHost.startToMain()
        SearchUi.loginNewUser()
        drawer(main, text(R.string.savedsearches))
        await("the empty list") { empty(main) }
        return main
    }

    @Test
    fun savedSearchesAreListedOpenedEditedSwitchedDeletedAndAdded() {
        val main = emptySavedSearches()

        main.findViewById<View>(R.id.fab_add_jobagent).performClick()
        saveAgent("Care jobs", words = "care")
        await("the new saved search") { find(rows(main), "Care jobs") != null }

        click(rows(main), "Care jobs")
        val results = AppHost.runUntilTop<SearchResultActivity>()
        await("its results") { list(results)?.adapter?.itemCount ?: 0 > 0 }
        assertEquals("Care jobs", results.supportActionBar!!.title)
        assertEquals("3 jobs", hits(results))
        results.onBackPressed()
        AppHost.runUntilTop<MainActivity>()

        row(main, "Care jobs").findViewById<View>(R.id.action_edit_jobagent).performClick()
        saveAgent("Care jobs weekly", frequency = 1, transport = 1, on = false)
        await("the edited saved search") { find(rows(main), "Care jobs weekly") != null }
        // An agent saved with on = false draws its agent button at alpha 0.2. Once it is activated
        // from the dialog, the wait below expects 1.
        assertEquals(0.2f, row(main, "Care jobs weekly").findViewById<View>(R.id.action_jobagent).alpha)
        row(main, "Care jobs weekly").findViewById<View>(R.id.action_edit_jobagent).performClick()
        val edit = AppHost.runUntilTop<EditSearchActivity>()
        pass()
        assertEquals(text(R.string.jobagent_frequency_every_saturday), edit.findViewById<Spinner>(R.id.spinner_jobagent_frequency).selectedItem)
        assertEquals(text(R.string.travel_time_modes_bike), edit.findViewById<Spinner>(R.id.spinner_jobagent_preferred_transport).selectedItem)
        assertFalse(edit.findViewById<CompoundButton>(R.id.switch_jobagent_active).isChecked)
        edit.onBackPressed()
        AppHost.runUntilTop<MainActivity>()

        SearchUi.openDialog(row(main, "Care jobs weekly").findViewById(R.id.action_jobagent))
        click(dialog(), text(R.string.jobagent_activate))
        await("the switched on agent") { row(main, "Care jobs weekly").findViewById<View>(R.id.action_jobagent).alpha == 1f }

        // This is the only saved search, so deleting it brings back the empty message.
        swipeLeft(rows(main), row(main, "Care jobs weekly"))
        await("the deleted saved search") { empty(main) }
    }

    @Test
    fun savedSearchesShowAConnectionErrorWithRetry() {
        val main = emptySavedSearches()
        // With the server down, a pull to refresh must end in the connection error rather than the
        // empty list.
        AppHost.server.setDown(true)
        SearchUi.pull(main.findViewById<SwipeRefreshLayout>(R.id.refresh_layout))
        await("the connection error") { main.findViewById<View>(R.id.connection_error).isShown }
        AppHost.server.setDown(false)
        // The retry is tapped only after the server is back up, so it should reload the empty
        // list, hide the error and show the add button again.
        click(main.findViewById(R.id.connection_error), text(R.string.tryagain))
        await("the list again") { empty(main) && !main.findViewById<View>(R.id.connection_error).isShown }
        assertTrue(main.findViewById<View>(R.id.fab_add_jobagent).isShown)
    }
}
