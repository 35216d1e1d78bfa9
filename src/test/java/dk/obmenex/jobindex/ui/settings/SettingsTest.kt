/*
 * Robolectric tests that open the Settings list from MainActivity's drawer, tap its rows and check
 * what follows: the activity that comes to the top, intents sent out of the app, stored
 * preferences, the rebuilt HTTP client after a site change, the tablet layout and a test-site
 * cookie. Each test starts from AppHost.startToMain(). The helpers settings, rows, tapRow and back
 * are shared, and rows and tapRow scroll the list position by position before reading it.
 */
package dk.obmenex.jobindex.ui.settings

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.webkit.CookieManager
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import dk.obmenex.jobindex.AppHost
import dk.obmenex.jobindex.AppTest
import dk.obmenex.jobindex.GlobalState
import dk.obmenex.jobindex.MainActivity
import dk.obmenex.jobindex.R
import dk.obmenex.jobindex.json.HTTPClient
import dk.obmenex.jobindex.ui.ConsentActivity
import dk.obmenex.jobindex.ui.auth.Ui
import dk.obmenex.jobindex.ui.search.SearchResultActivity
import dk.obmenex.jobindex.ui.util.PolicyHTMLWebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.Retrofit

class SettingsTest : AppTest() {

    /**
     * Throws ClassCastException if the fragment in activity_loaded is not a SettingsFragment once
     * the drawer choice has run.
     */
    private fun settings(main: MainActivity): RecyclerView {
        Ui.drawer(main, "Settings")
        val fragment = main.supportFragmentManager.findFragmentById(R.id.activity_loaded) as SettingsFragment
        return fragment.listView
    }

    /** Every title and summary of the list, scrolling through it. */
    private fun rows(list: RecyclerView): List<String> {
        // A LinkedHashSet keeps the order in which texts are first seen and drops repeats; a row
        // on screen across five scroll positions would otherwise be counted five times.
        val texts = LinkedHashSet<String>()
        for (position in 0 until list.adapter!!.itemCount) {
            // The list is scrolled to each position because a RecyclerView only has views for rows
            // on screen, so texts of rows never scrolled in would be missed.
            list.scrollToPosition(position)
            Ui.until(50) { false }
            texts.addAll(AppHost.texts(list))
        }
        return texts.toList()
    }

    private fun tapRow(list: RecyclerView, title: String) {
        for (position in 0 until list.adapter!!.itemCount) {
            list.scrollToPosition(position)
            Ui.until(50) { false }
            // Taps the title at the first scroll position where it is found, and returns so the
            // list is not scrolled any further.
            if (Ui.find(list, title) != null) return Ui.tap(list, title)
        }
        throw AssertionError("no row $title")
    }

    private fun back() {
        // Presses back on whichever activity is on top, which is not always main.
        AppHost.top!!.onBackPressed()
        Ui.until(500) { false }
    }

    @Test
    fun settingsOpenTheirScreens() {
        val main = AppHost.startToMain()
        val list = settings(main)
        val rows = rows(list)
        // "4.39.0 (236)" is a fixed expected version text, so this test fails when the app's
        // version changes.
        for (title in listOf("Language", "Site", "Layout", "Notifications", "Cookie consent", "Cookie policy",
                "Privacy policy", "Rate the app", "Licenses", "App version", "4.39.0 (236)"))
            assertTrue("$title in $rows", title in rows)
        // Without a test site there is no test-site user; the design system row hides itself.
        assertTrue(rows.toString(), "Test site user" !in rows && "Design system" !in rows)

        tapRow(list, "Cookie consent")
        AppHost.runUntilTop<ConsentActivity>()
        back()
        assertTrue(AppHost.top === main)

        for (policy in listOf("Cookie policy", "Privacy policy")) {
            tapRow(list, policy)
            AppHost.runUntilTop<PolicyHTMLWebViewActivity>()
            back()
            assertTrue(AppHost.top === main)
        }

        tapRow(list, "Licenses")
        val licenses = AppHost.runUntilTop<LicenseActivity>()
        assertTrue(Ui.find(licenses.window.decorView, licenses.getString(R.string.licenses_text)) != null)
        back()

        tapRow(list, "Rate the app")
        // Each check reads the newest intent in AppHost.outside, so it must follow its own tap
        // directly.
        assertEquals(Uri.parse("market://details?id=dk.stepstone.StepStone"), AppHost.outside.last().data)
        tapRow(list, "Notifications")
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, AppHost.outside.last().action)
        assertEquals(main.packageName, AppHost.outside.last().getStringExtra(Settings.EXTRA_APP_PACKAGE))
    }

    @Test
    fun languageIsStoredAndCarriedByRequests() {
        val main = AppHost.startToMain()
        tapRow(settings(main), "Language")
        val dialog = Ui.dialog!!
        // The entries are compared through toString, so the adapter's items must print as their
        // display names.
        val names = (0 until dialog.listView.adapter.count).map { dialog.listView.adapter.getItem(it).toString() }
        assertEquals(listOf("Dansk", "English"), names)
        // Position 0 is "Dansk", which the next lines expect to store the language code "da".
        dialog.listView.performItemClick(null, 0, 0)
        Ui.until { AppHost.top !== main && GlobalState.getInstance().requestSiteState().blockingFirst().language == "da" }

        assertEquals("da", main.getSharedPreferences("Category", Context.MODE_PRIVATE).getString("language", null))
        assertNotSame(main, AppHost.top)
        assertEquals("da", GlobalState.getInstance().requestSiteState().blockingFirst().language)
    }

    @Test
    fun siteChoiceStartsTheAppAgainOnIt() {
        val main = AppHost.startToMain()
        tapRow(settings(main), "Site")
        // The request count before the choice lets the check below look only at requests sent
        // after it.
        val asked = AppHost.server.requests().size
        val before = retrofitAppApi()!!
        // Position 1 is the site the asserts below expect as "se".
        Ui.dialog!!.listView.performItemClick(null, 1, 1)
        Ui.until { AppHost.top is MainActivity && AppHost.top !== main }
        // A second wait is needed because retrofitAppApi() can be null after the new MainActivity
        // is on top and before the client is built again.
        Ui.until { retrofitAppApi() != null }

        assertTrue(main.isDestroyed)
        assertEquals("se", GlobalState.getInstance().currentSite.site)
        val later = AppHost.server.requests().drop(asked)
        // isNotEmpty is checked as well, since all on an empty list would pass with no request
        // made.
        assertTrue(later.isNotEmpty() && later.all { it.header("X-JIX-App-Variant") == "se" })
        assertNotSame(before, retrofitAppApi())
        assertEquals(GlobalState.getInstance().currentSite.restAppApi.toString(), retrofitAppApi()!!.baseUrl().toString())
    }

    /**
     * Reads HTTPClient's private field by reflection; it returns null when no client is built yet.
     */
    private fun retrofitAppApi(): Retrofit? =
        HTTPClient::class.java.getDeclaredField("retrofitAppApi").apply { isAccessible = true }.get(HTTPClient) as Retrofit?

    @Test
    fun privacyPolicyShowsLoggedOutAndLoggedIn() {
        val main = AppHost.startToMain()
        val list = settings(main)
        // The same list is used for both passes: first logged out, then after AppHost.login().
        for (login in listOf(false, true)) {
            if (login) AppHost.login()
            tapRow(list, "Privacy policy")
            val policy = AppHost.runUntilTop<PolicyHTMLWebViewActivity>()
            Ui.until { "Terms of use" in AppHost.texts(policy.window.decorView) }
            assertTrue(AppHost.describe(), "Terms of use" in AppHost.texts(policy.window.decorView))
            back()
        }
    }

    @Test
    fun tabletLayoutShowsResultsInTwoPanes() {
        val main = AppHost.startToMain()
        tapRow(settings(main), "Layout")
        // Position 1 is the choice that is stored as "Tablet" under the "layout" key.
        Ui.dialog!!.listView.performItemClick(null, 1, 1)
        Ui.until(300) { false }
        assertEquals("Tablet", main.getSharedPreferences("Category", Context.MODE_PRIVATE).getString("layout", null))

        AppHost.open(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.jobsite.example/jobsoegning?q=developer")))
        val results = AppHost.runUntilTop<SearchResultActivity>()
        // The test takes the appetizer_container view as the sign that the results show two panes.
        Ui.until { results.findViewById<android.view.View>(R.id.appetizer_container) != null }
        assertNotNull(results.findViewById(R.id.appetizer_container))
    }

    @Test
    fun testSiteLinkStoresItsCookieUntilReset() {
        val main = AppHost.startToMain()
        // The expected cookie string is built from these query values: cookie-name and
        // cookie-value give "testsite=alice-123" and cookie-domain gives "Domain=localhost".
        AppHost.open(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.jobsite.example/app/testsite?hostname=alice.test.example" +
                "&cookie-domain=localhost&cookie-name=testsite&cookie-value=alice-123")))
        Ui.until { AppHost.top === main }
        assertEquals("testsite=alice-123; Domain=localhost; Path=/", ConnectToTestsiteActivity.cookieString())

        val list = settings(main)
        // Expects "alice" from the hostname alice.test.example as one of the row texts.
        assertTrue("alice" in rows(list))
        // A web view of the site carries the cookie.
        tapRow(list, "Cookie policy")
        AppHost.runUntilTop<PolicyHTMLWebViewActivity>()
        Ui.until(500) { false }
        // orEmpty turns a missing cookie into an empty string, so the assert fails instead of
        // throwing a NullPointerException.
        assertTrue(CookieManager.getInstance().getCookie(GlobalState.getInstance().currentSite.baseUri.toString()).orEmpty().contains("testsite=alice-123"))
        back()

        tapRow(list, "Test site user")
        val testSite = AppHost.runUntilTop<TestSiteActivity>()
        assertEquals("alice", testSite.findViewById<TextView>(R.id.custom_api_url).text.toString())
        // The reset button returns to main; after that cookieString() must be null.
        Ui.tap(testSite, R.id.custom_reset_button)
        Ui.until { AppHost.top === main }
        assertNull(ConnectToTestsiteActivity.cookieString())
    }
}
