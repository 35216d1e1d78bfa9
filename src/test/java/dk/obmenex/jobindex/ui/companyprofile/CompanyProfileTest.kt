/*
 * Tests the company profile screen. The first test opens the profile from a job ad preview and
 * checks the title, the three tabs and the Info list rows in order. It then checks that tapping a
 * row sends a map or browser intent out of the app, that each HTML tab loads its page into a
 * WebView, and that the ad-count row opens a search of only that company's jobs. The second test
 * follows a profile link for an unknown company from the full ad and expects the profile to close
 * again with an error toast. rowText and clickRow read and tap rows through the list's adapter and
 * visible children.
 */
package dk.obmenex.jobindex.ui.companyprofile

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ListView
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import dk.obmenex.jobindex.AppHost
import dk.obmenex.jobindex.AppTest
import dk.obmenex.jobindex.JobindexApplication
import dk.obmenex.jobindex.R
import dk.obmenex.jobindex.ui.job.JobAds
import dk.obmenex.jobindex.ui.search.SearchResultActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class CompanyProfileTest : AppTest() {

    @Test
    fun theProfileFromThePreviewShowsInfoAndPagesAndSearchesTheCompanysJobs() {
        AppHost.startToMain()
        // The preview of ad h1005 carries the profile button, and its click starts the profile
        // screen.
        JobAds.openLink("vis-job/h1005").findViewById<View>(R.id.show_companyprofile).performClick()
        val profile = AppHost.runUntilTop<CompanyProfileActivity>()
        val tabs = profile.findViewById<TabLayout>(R.id.tab_layout)
        // The info tab's list comes with its fragment, after the profile is loaded.
        AppHost.runUntil { tabs.tabCount == 3 && profile.findViewById<ListView>(android.R.id.list)?.adapter != null }
        val list = profile.findViewById<ListView>(android.R.id.list)
        assertEquals("Bluefjord Savings", profile.supportActionBar!!.title)
        assertEquals(listOf("Info", "About us", "Jobs"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })

        val base = AppHost.server.url()
        // Rows are built through the adapter, not read from on-screen children, so rows below the
        // visible area are included too.
        val rows = (0 until list.adapter.count).map { rowText(list, it) }
        // The first row is the plural for three ads, with 3 passed both as the quantity and as the
        // format argument. Each label row is followed by its value row.
        assertEquals(listOf(JobindexApplication.application.resources.getQuantityString(R.plurals.online_ads, 3, 3),
            "Address", "Bluefjord Savings Market Square 7, 1100 Harborview", "Website", "${base}virksomhed/2",
            "Careers page", "${base}virksomhed/2/karriere"), rows)
        // The first row's logo only turns visible some steps later, so the test waits for it
        // before tapping anything.
        AppHost.runUntil { list.getChildAt(0).findViewById<View>(R.id.logo).visibility == View.VISIBLE }

        // The address opens a map, the links the browser.
        for (i in listOf(2, 4, 6)) clickRow(list, i)
        // Positions 2, 4 and 6 are the value rows after the Address, Website and Careers page
        // labels. The geo URI queries at 0,0 with the encoded address and the company name in
        // parentheses.
        assertEquals(listOf("geo:0,0?q=Market%20Square%207%2C%201100%20Harborview(Bluefjord%20Savings)",
            "${base}virksomhed/2", "${base}virksomhed/2/karriere"), AppHost.outside.map { it.dataString })

        // One tab per page of HTML.
        val pager = profile.findViewById<ViewPager>(R.id.pager)
        // Selects the tab, lets the pager settle, then takes the fragment at the pager's current
        // item from CompanyProfileAdapter. It waits until that fragment's WebView has been given
        // data through loadDataWithBaseURL, because the load can come after the tab shows.
        fun page(tab: Int): String {
            tabs.getTabAt(tab)!!.view.performClick()
            AppHost.settle(100)
            val shown = (pager.adapter as CompanyProfileAdapter).getItem(pager.currentItem)
            val web = shadowOf(shown.requireView().findViewById<WebView>(R.id.webview))
            AppHost.runUntil { web.lastLoadDataWithBaseURL != null }
            return web.lastLoadDataWithBaseURL.data
        }
        // Tab 1 is About us and tab 2 is Jobs, as asserted above.
        assertTrue(page(1).contains("local savings bank"))
        assertTrue(page(2).contains("Customer adviser"))

        // The number of ads searches the company's jobs.
        tabs.getTabAt(0)!!.view.performClick()
        // The list lives on the Info tab, so the test returns there before tapping row 0, the ad
        // count.
        AppHost.settle(300)
        clickRow(list, 0)
        val results = AppHost.runUntilTop<SearchResultActivity>()
        // Comparing as a set accepts any number of result rows but fails on any other company. It
        // also fails on an empty result.
        val companies = JobAds.rows(results).map { it.second.getCompanyName() }
        assertEquals(setOf("Bluefjord Savings"), companies.toSet())
    }

    @Test
    fun anUnknownCompanyShowsTheErrorAndCloses() {
        AppHost.startToMain()
        val ad = JobAds.openFullAd("h1005")
        val web = ad.findViewById<WebView>(R.id.webview)
        // The URL goes straight to the WebView client's shouldOverrideUrlLoading, as if the ad
        // page had followed it. Company 999 is the unknown one.
        shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, AppHost.server.url() + "virksomhed/999/profil")
        // Waiting first for the profile to come up, then for the ad to be on top again, makes sure
        // the profile really opened and then finished. Waiting for the ad alone could pass before
        // the profile ever started.
        AppHost.runUntil { AppHost.top is CompanyProfileActivity }
        AppHost.runUntil { AppHost.top === ad }
        assertTrue(AppHost.top === ad)
        assertEquals(JobindexApplication.application.getString(R.string.companyprofile_load_error), ShadowToast.getTextOfLatestToast())
    }

    /** The texts of a row of the list, whether it is on screen or not. */
    private fun rowText(list: ListView, position: Int): String {
        // Collects trimmed, non-blank texts depth first, so a row of label and value joins to
        // "label value".
        fun texts(v: View): List<String> = when (v) {
            is TextView -> listOf(v.text.toString().trim()).filter { it.isNotEmpty() }
            is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
            else -> emptyList()
        }
        // A null convertView makes the adapter build a fresh row, whatever the scroll position.
        return texts(list.adapter.getView(position, null, list)).joinToString(" ")
    }

    /** Scrolls the row into view and taps it. */
    private fun clickRow(list: ListView, position: Int) {
        // setSelection scrolls the row into view. getChildAt counts from the first visible row, so
        // row 6 with row 3 first visible is child 3.
        list.setSelection(position)
        AppHost.settle(100)
        list.performItemClick(list.getChildAt(position - list.firstVisiblePosition), position, position.toLong())
        AppHost.settle(200)
    }
}
