/*
 * Tests the job search of MainActivity and SearchResultActivity against the test server. This
 * covers the form's category, area and company pickers and its word field, and the results' hit
 * count, description, date labels and paging. It also covers refresh errors, a radius search
 * without an address, the job agent switch with its edit and delete menu, search links with their
 * parameters, and logging out. Most steps open a dialog, tap texts in it, then await a condition
 * on screen. search() returns once a result list or the no-results view shows. @After puts the
 * server back up and drops any RxJava error handler a test set.
 */
package dk.obmenex.jobindex.ui.search

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ExpandableListView
import androidx.appcompat.widget.Toolbar
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.navigation.NavigationView
import dk.obmenex.jobindex.AppHost
import dk.obmenex.jobindex.AppTest
import dk.obmenex.jobindex.GlobalState
import dk.obmenex.jobindex.MainActivity
import dk.obmenex.jobindex.R
import dk.obmenex.jobindex.ui.auth.AuthActivity
import dk.obmenex.jobindex.ui.search.SearchUi.agentSwitch
import dk.obmenex.jobindex.ui.search.SearchUi.await
import dk.obmenex.jobindex.ui.search.SearchUi.click
import dk.obmenex.jobindex.ui.search.SearchUi.description
import dk.obmenex.jobindex.ui.search.SearchUi.dialog
import dk.obmenex.jobindex.ui.search.SearchUi.drawer
import dk.obmenex.jobindex.ui.search.SearchUi.find
import dk.obmenex.jobindex.ui.search.SearchUi.hits
import dk.obmenex.jobindex.ui.search.SearchUi.list
import dk.obmenex.jobindex.ui.search.SearchUi.loaded
import dk.obmenex.jobindex.ui.search.SearchUi.loadingRow
import dk.obmenex.jobindex.ui.search.SearchUi.openDialog
import dk.obmenex.jobindex.ui.search.SearchUi.opensDialog
import dk.obmenex.jobindex.ui.search.SearchUi.pass
import dk.obmenex.jobindex.ui.search.SearchUi.scrollToEnd
import dk.obmenex.jobindex.ui.search.SearchUi.shows
import dk.obmenex.jobindex.ui.search.SearchUi.text
import dk.obmenex.jobindex.ui.search.SearchUi.typeWords
import dk.obmenex.jobindex.ui.search.SearchUi.view
import dk.obmenex.jobindex.ui.search.SearchUi.words
import dk.obmenex.jobindex.ui.util.JIXDate
import io.reactivex.plugins.RxJavaPlugins
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.util.Date

/** The search form, its results, the job agent of the results and the search link. */
class SearchJobsTest : AppTest() {

    @After
    fun serverUpAndNoErrorHandler() {
        AppHost.server.setDown(false)
        RxJavaPlugins.setErrorHandler(null)
    }

    /**
     * Texts of the chips in the order they are shown, which the assertions compare against the
     * order the items were picked.
     */
    private fun chips(main: Activity, id: Int) = AppHost.texts(view(main, id))

    /** Opens the company picker and picks each company from the suggestions for its typed text. */
    private fun pickCompanies(main: Activity, vararg picks: Pair<String, String>) {
        // The dialog stays open across all picks. Each typed text must first bring up its
        // suggestion, then it is tapped, and OK is pressed once at the end.
        openDialog(main.findViewById(R.id.add_company_button))
        for ((typed, pick) in picks) {
            dialog().findViewById<EditText>(R.id.search_text).setText(typed)
            await("the suggestion $pick") { find(dialog(), pick) != null }
            click(dialog(), pick)
        }
        click(dialog(), text(R.string.ok))
    }

    private fun search(activity: Activity) {
        activity.findViewById<View>(R.id.fab_perform_search).performClick()
        // The condition reads AppHost.top because the results may appear on a screen other than
        // the one that was tapped. A missing list or adapter counts as zero items, since ?: binds
        // before >.
        await("the results") { list(AppHost.top!!)?.adapter?.itemCount ?: 0 > 0 || noResults(AppHost.top!!) }
    }

    private fun openLink(link: String): SearchResultActivity {
        // Waits until a SearchResultActivity is on top; runUntilTop takes its type from the return
        // type.
        AppHost.open(Intent(Intent.ACTION_VIEW, Uri.parse(link))) { AppHost.top is SearchResultActivity }
        return AppHost.runUntilTop()
    }

    /** Taps the results' header, which takes MainActivity back to the search form. */
    private fun editFromHeader(main: Activity) {
        // findViewHolderForAdapterPosition gives null for a position that is not laid out, so the
        // list is scrolled to the header first and given a pass before the tap.
        list(main).scrollToPosition(0)
        pass()
        list(main).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        pass()
    }

    private fun rows(main: Activity) = main.findViewById<RecyclerView>(R.id.saved_searches)

    /**
     * The results use noresultserror and connectionerror, which differ from the connection_error
     * id of the saved searches screen.
     */
    private fun noResults(activity: Activity) = activity.findViewById<View>(R.id.noresultserror)?.isShown == true

    private fun errorView(activity: Activity) = activity.findViewById<View>(R.id.connectionerror)?.isShown == true

    @Test
    fun searchFormFindsTheChosenJobsAndRemembersTheSearch() {
        val main = AppHost.startToMain()

        openDialog(main.findViewById(R.id.add_category_button))
        await("the categories") { find(dialog(), "IT and technology") != null }
        dialog().findViewById<ExpandableListView>(R.id.categoriesview).expandGroup(0)
        pass()
        // Three categories are picked and the third is removed through its chip, leaving the first
        // two in order. The chip's second child is taken as its remove button.
        for (name in listOf("Software development", "Data and analytics", "IT support and operations")) click(dialog(), name)
        click(dialog(), text(R.string.ok))
        // The chip of a category removes it.
        val chip = find(main.findViewById(R.id.categorieschips), "IT support and operations")!!.parent as ViewGroup
        chip.getChildAt(1).performClick()
        pass()
        assertEquals(listOf("Software development", "Data and analytics"), chips(main, R.id.categorieschips))

        // A featured area, then one from the suggestions for the typed text.
        openDialog(main.findViewById(R.id.add_geo_area_button))
        await("the featured areas") { find(dialog(), "North Region") != null }
        click(dialog(), "North Region")
        dialog().findViewById<EditText>(R.id.search_text).setText("Harbor")
        await("the suggestions") { find(dialog(), "Harborview Municipality") != null }
        click(dialog(), "Harborview Municipality")
        click(dialog(), text(R.string.ok))
        assertEquals(listOf("North Region", "Harborview Municipality"), chips(main, R.id.geoareachips))

        pickCompanies(main, "Quil" to "Quillon Software", "Blue" to "Bluefjord Savings")
        assertEquals(listOf("Quillon Software", "Bluefjord Savings"), chips(main, R.id.companychips))
        typeWords(main, "Harborview")

        search(main)
        // Two software jobs of the one company, an analyst job of the other.
        assertEquals("3 jobs", hits(main))
        assertTrue(description(main), description(main).contains("Quillon Software") && description(main).contains("Bluefjord Savings"))

        // The latest search is kept: the drawer shows it again, and the form starts from it.
        drawer(main, text(R.string.latestsearch))
        await("the latest search") { list(main)?.adapter?.itemCount ?: 0 > 0 }
        assertEquals("3 jobs", hits(main))
        drawer(main, text(R.string.searchjobs))
        assertEquals(listOf("Quillon Software", "Bluefjord Savings"), chips(main, R.id.companychips))
        main.findViewById<View>(R.id.clear_search).performClick()
        pass()
        val form = AppHost.texts(main.findViewById(R.id.card_container))
        assertTrue(form.toString(), form.containsAll(listOf("All categories", "All areas", "All companies")) && "Quillon Software" !in form)
    }

    @Test
    fun radiusWithoutAnAddressAsksForOneFirst() {
        val main = AppHost.startToMain()
        // Picks the radius choice in the area dialog; it runs twice, before and after returning to
        // the form from the header.
        val nearMe = {
            openDialog(view(main, R.id.add_geo_area_button))
            await("the radius choice") { find(dialog(), text(R.string.near_location)) != null }
            click(dialog(), text(R.string.near_location))
            click(dialog(), text(R.string.ok))
        }
        nearMe()
        // A radius without an address opens a dialog before searching. Going on without one gives
        // 30 jobs, the same count as the unfiltered search in the next test.
        openDialog(main.findViewById(R.id.fab_perform_search))
        click(dialog(), text(R.string.missing_address_continue_without))
        await("the results") { list(main)?.adapter?.itemCount ?: 0 > 0 }
        assertEquals("30 jobs", hits(main))

        // Back to the form from the results' header; it offers the radius again.
        editFromHeader(main)
        nearMe()
        openDialog(main.findViewById(R.id.fab_perform_search))
        assertTrue(shows(dialog(), text(R.string.missing_address_title)))
        click(dialog(), text(R.string.missing_address_add))
        // Choosing to add an address leaves the search options fragment shown in activity_loaded,
        // where the address can then be chosen.
        assertTrue(main.supportFragmentManager.findFragmentById(R.id.activity_loaded) is SearchOptionsFragment)

        openDialog(main.findViewById(R.id.choose_address))
        dialog().findViewById<EditText>(R.id.search_text).setText("Mill Lane")
        await("the address suggestion") { find(dialog(), "Mill Lane 21, 4000 Millbrook") != null }
        click(dialog(), "Mill Lane 21, 4000 Millbrook")
        search(main)
        // The jobs within 50 km of it: Millbrook, Harborview and Eastfield.
        assertEquals("15 jobs", hits(main))
        assertTrue(description(main), description(main).contains("50 km") && description(main).contains("Mill Lane 21"))

        // An area added beside the radius keeps the chosen address.
        editFromHeader(main)
        openDialog(main.findViewById(R.id.add_geo_area_button))
        await("the featured areas") { find(dialog(), "North Region") != null }
        click(dialog(), "North Region")
        click(dialog(), text(R.string.ok))
        search(main)
        // Adding an area next to the radius must not clear the chosen address from the search.
        assertTrue(description(main), description(main).contains("Mill Lane 21"))
    }

    @Test
    fun resultsShowPagesDatesRefreshErrorsAndNoResults() {
        val main = AppHost.startToMain()
        search(main)
        assertEquals("30 jobs", hits(main))
        assertEquals(text(R.string.overview_all_job_ads), description(main))
        // Today's newest job starts with its date; the next one, of the same day, does not.
        val today = JIXDate.formatDate(Date())
        assertEquals(today, AppHost.texts(list(main).findViewHolderForAdapterPosition(1)!!.itemView).first())
        assertFalse(today in AppHost.texts(list(main).findViewHolderForAdapterPosition(2)!!.itemView))
        // Results load in pages of 10; scrolling to the end asks for the next page, giving 20.
        assertEquals(10, loaded(main))
        scrollToEnd(main)
        await("the next page") { loaded(main) == 20 }

        AppHost.server.setDown(true)
        SearchUi.pull(main.findViewById<SwipeRefreshLayout>(R.id.searchresult_refreshlayout))
        await("the connection error") { errorView(main) }
        AppHost.server.setDown(false)
        click(main.findViewById(R.id.connectionerror), text(R.string.tryagain))
        await("the results again") { !errorView(main) && loaded(main) >= 10 }

        // The header edits the search; a search without hits says so.
        editFromHeader(main)
        typeWords(main, "xyzzy")
        search(main)
        assertTrue(noResults(main))
    }

    @Test
    fun pagingStopsAtTheLastPageAndAfterAFailedPage() {
        val main = AppHost.startToMain()
        search(main)
        // The pages fill to 20 and then 30, which is the last page. After it no loading row is
        // shown, and a further scroll still leaves 30 after 1000 ms.
        for (count in listOf(20, 30)) {
            scrollToEnd(main)
            await("$count jobs loaded") { loaded(main) == count }
        }
        assertFalse(loadingRow(main))
        scrollToEnd(main)
        pass(1000)
        assertEquals(30, loaded(main))

        // A refresh starts over at 10 with the loading row back. A page that fails while the
        // server is down removes the loading row, and scrolling again once the server is up loads
        // nothing more.
        SearchUi.pull(main.findViewById<SwipeRefreshLayout>(R.id.searchresult_refreshlayout))
        await("the first page again") { loaded(main) == 10 && loadingRow(main) }
        AppHost.server.setDown(true)
        scrollToEnd(main)
        await("the failed page") { !loadingRow(main) }
        AppHost.server.setDown(false)
        scrollToEnd(main)
        pass(1000)
        assertEquals(10, loaded(main))
        assertFalse(loadingRow(main))
    }

    @Test
    fun jobAgentSwitchSavesTheSearchAndItsMenuEditsAndDeletesIt() {
        val main = AppHost.startToMain()
        SearchUi.loginNewUser()
        typeWords(main, "nurse")
        search(main)
        // The switch is awaited until it is both checked and enabled again, which marks the saved
        // agent as done.
        agentSwitch(main).performClick()
        await("the job agent") { agentSwitch(main).isChecked && agentSwitch(main).isEnabled }

        drawer(main, text(R.string.savedsearches))
        await("the saved search") { find(main.findViewById(R.id.saved_searches), "Search words: nurse") != null }
        click(main.findViewById(R.id.saved_searches), "Search words: nurse")
        val results = AppHost.runUntilTop<SearchResultActivity>()
        await("its results") { list(results)?.adapter?.itemCount ?: 0 > 0 }
        assertTrue(agentSwitch(results).isChecked)

        // The edit menu item opens a dialog of choices. Editing the criteria goes through
        // EditSearchActivity and returns to the same results screen with the new words in its
        // description.
        opensDialog { shadowOf(results).clickMenuItem(R.id.edit) }
        click(dialog(), text(R.string.job_agent_edit_search_criteria))
        val edit = AppHost.runUntilTop<EditSearchActivity>()
        pass()
        assertEquals("nurse", words(edit).text.toString())
        typeWords(edit, "electrician")
        edit.findViewById<View>(R.id.fab_perform_search).performClick()
        await("the edited search") { AppHost.top === results && description(results).contains("electrician") }

        opensDialog { shadowOf(results).clickMenuItem(R.id.edit) }
        // Deleting turns the switch off and hides the edit item. Back on MainActivity the saved
        // searches list is then empty.
        click(dialog(), text(R.string.job_action_delete))
        await("the deleted agent") { !agentSwitch(results).isChecked }
        val menu = results.findViewById<Toolbar>(R.id.toolbar).menu
        await("the menu without the agent") { menu.findItem(R.id.edit)?.isVisible == false }
        results.onBackPressed()
        AppHost.runUntilTop<MainActivity>()
        await("no saved searches") { rows(main).adapter!!.itemCount == 0 }
    }

    @Test
    fun searchLinkShowsItsResults() {
        AppHost.startToMain()
        val results = openLink("https://www.jobsite.example/jobsoegning?q=nurse&subid=31")
        await("the results") { list(results)?.adapter?.itemCount ?: 0 > 0 }
        assertEquals("2 jobs", hits(results))
        // The description is expected to name both the link's subid filter as "Nursing" and its q
        // words.
        assertTrue(description(results), description(results).contains("Nursing") && description(results).contains("nurse"))
    }

    @Test
    fun linkParametersAndTheJobAgentRequest() {
        val main = AppHost.startToMain()
        // q wins over qs, every companyid counts, bad numbers, empty values and unknown names are
        // dropped.
        var results = openLink("https://www.jobsite.example/jobsoegning?q=developer&qs=nurse" +
                "&companyid=1&companyid=8&companyid=x&subid=abc&radius=far&address=&utm_source=mail&colour=blue")
        await("the results") { list(results)?.adapter?.itemCount ?: 0 > 0 }
        // The two company ids that count are the ones that show below as "Quillon Software,
        // Lakeside Media House".
        assertEquals("3 jobs", hits(results))
        results.onBackPressed()
        AppHost.runUntilTop<MainActivity>()

        // qs stands in for a missing q; jobage=archive is passed on as it is.
        results = openLink("https://www.jobsite.example/jobsoegning?qs=tester&jobage=archive")
        await("the archived results") { list(results)?.adapter?.itemCount ?: 0 > 0 }
        assertEquals("1 job", hits(results))
        results.onBackPressed()
        AppHost.runUntilTop<MainActivity>()

        // A job agent made from a link keeps its companies, radius and address.
        SearchUi.loginNewUser()
        results = openLink("https://www.jobsite.example/jobsoegning?q=developer" +
                "&companyid=1&companyid=8&radius=50&address=Mill+Lane+21%2C+4000+Millbrook")
        await("the results") { list(results)?.adapter?.itemCount ?: 0 > 0 }
        agentSwitch(results).performClick()
        await("the job agent") { agentSwitch(results).isChecked && agentSwitch(results).isEnabled }
        results.onBackPressed()
        AppHost.runUntilTop<MainActivity>()
        drawer(main, text(R.string.savedsearches))
        await("the saved search") { find(main.findViewById(R.id.saved_searches), "Search words: developer") != null }
        val row = AppHost.texts(main.findViewById(R.id.saved_searches)).joinToString("\n")
        // The row texts are joined into one string so the companies, radius and address can be
        // checked wherever they appear in the row.
        assertTrue(row, row.contains("Quillon Software, Lakeside Media House") && row.contains("Within 50 km of Mill Lane 21, 4000 Millbrook"))
    }

    @Test
    fun loggedOutTheAgentSwitchAndSavedSearchesAskForALogin() {
        val main = AppHost.startToMain()
        SearchUi.loginNewUser()
        // Collects every error RxJava reports to its global handler while logging out and back in;
        // the test expects none.
        val errors = ArrayList<Throwable>()
        RxJavaPlugins.setErrorHandler { errors.add(it) }
        search(main)
        agentSwitch(main).performClick()
        await("the job agent") { agentSwitch(main).isChecked && agentSwitch(main).isEnabled }
        drawer(main, text(R.string.savedsearches))
        await("the saved search") { rows(main).adapter!!.itemCount == 1 }

        // The drawer is worked by hand here rather than through drawer(), because its auth item
        // opens a logout dialog that must be answered before the drawer closes.
        val layout = main.findViewById<DrawerLayout>(R.id.menu_drawer_layout)
        layout.openDrawer(Gravity.LEFT, false)
        pass(100)
        opensDialog { main.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(R.id.nav_auth, 0) }
        click(dialog(), text(R.string.logout))
        layout.closeDrawer(Gravity.LEFT, false)
        // Waits for both the logged-out state and the login prompt on the saved searches screen;
        // tapping the prompt opens AuthActivity, which is left with back.
        await("the login request") { !GlobalState.getInstance().isLoggedIn && find(main.findViewById(R.id.activity_loaded), text(R.string.login)) != null }
        click(main.findViewById(R.id.activity_loaded), text(R.string.login))
        AppHost.runUntilTop<AuthActivity>().onBackPressed()
        AppHost.runUntilTop<MainActivity>()

        // Logged out, the switch asks for a login and goes back off.
        drawer(main, text(R.string.latestsearch))
        await("the latest search") { list(main)?.adapter?.itemCount ?: 0 > 0 }
        // Logged out, tapping the switch shows the login message for saving a search. The switch
        // stays off and stays enabled.
        agentSwitch(main).performClick()
        pass()
        assertTrue(shows(main.window.decorView, text(R.string.login_description_savesearch)))
        assertFalse(agentSwitch(main).isChecked)
        assertTrue(agentSwitch(main).isEnabled)

        // Logging in again searches again.
        AppHost.login()
        pass(1000)
        assertEquals(emptyList<Throwable>(), errors)
        assertEquals("30 jobs", hits(main))
    }
}
