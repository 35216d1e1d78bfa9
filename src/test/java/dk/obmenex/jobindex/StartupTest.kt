package dk.obmenex.jobindex

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Switch
import android.widget.TextView
import androidx.drawerlayout.widget.DrawerLayout
import com.google.android.material.navigation.NavigationView
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.google.android.play.core.install.model.AppUpdateType
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import dk.obmenex.jobindex.helper.ConsentController
import dk.obmenex.jobindex.ui.ConsentActivity
import dk.obmenex.jobindex.ui.main.SavedSearchesFragment
import dk.obmenex.jobindex.ui.search.SearchOptionsFragment
import dk.obmenex.jobindex.ui.search.SearchResultFragment
import dk.obmenex.jobindex.ui.util.PolicyHTMLWebViewActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import server.JobServer
import java.net.URLDecoder
import java.time.Instant
import java.time.temporal.ChronoUnit
import java.util.TimeZone

/**
 * The start of the app and the jobs of startup, from the launcher. The Application is created
 * when a test starts the app, so a test first chooses the server the app talks to (site.url).
 */
@LazyApplication(LazyApplication.LazyLoad.ON)
class StartupTest : AppTest() {

    @Test
    fun startShowsDrawerAndFirstScreen() = ownServer { server ->
        server.setFeatureFlag("user_oneclickapply", false)
        var main = AppHost.startToMain()
        assertTrue(screen(main) is SearchOptionsFragment)
        assertEquals(listOf("Search jobs", "Saved searches", "My jobs", "Messages", "Applications", "Settings",
                "Contact us", "Log in"), drawer(main))

        // Logged in and without a last search: the saved searches.
        AppHost.login()
        main = relaunch()
        assertTrue(screen(main) is SavedSearchesFragment)
        assertEquals("Log out", drawer(main).last())

        // After a search: the last search.
        choose(main, R.id.nav_search)
        AppHost.runUntil { screen(main) is SearchOptionsFragment }
        main.findViewById<View>(R.id.fab_perform_search).performClick()
        AppHost.runUntil { screen(main) is SearchResultFragment }
        assertTrue(screen(main) is SearchResultFragment)
        main = relaunch()
        assertTrue(screen(main) is SearchResultFragment)
        assertEquals("Latest search", drawer(main)[1])
    }

    @Test
    fun noConnectionThenRetry() {
        val stopped = JobServer.start(0)
        val url = stopped.url()
        stopped.stop()
        withSiteUrl(url) {
            val token = registeredToken()
            AppHost.launch { AppHost.top is NoConnectionActivity }
            assertEquals(listOf("Could not connect to the server. Check your internet connection.", "Try again"), shown())

            val server = JobServer.start(url.substringAfterLast(':').trimEnd('/').toInt())
            try {
                click(R.id.tryagain)
                acceptConsentUntil<MainActivity>()
                // Once the retry succeeds, startup finishes as a first successful load does.
                AppHost.runUntil { server.requests().any { "push_notifications/v1/clear" in it.uri } }
                assertTrue(token in server.requests().first { "push_notifications/v1/clear" in it.uri }.body)
            } finally {
                server.stop()
            }
        }
    }

    @Test
    fun obsoleteVersionShowsTheServersMessageAndLink() = ownServer { server ->
        server.setMinimumAppVersion("99.0")
        AppHost.launch { AppHost.top is NoConnectionActivity }
        assertEquals(listOf("This version of the app is no longer supported. Please install the latest version.",
                "Go to the website"), shown())
        click(R.id.tryagain)
        AppHost.settle(300)
        (ShadowDialog.getLatestDialog() as android.app.AlertDialog).getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick()
        AppHost.settle(300)
        assertEquals(server.url(), AppHost.outside.last().dataString)
    }

    @Test
    fun requiredUpdateBlocksTheApp() = ownServer { server ->
        server.setUpdateVersions(300, 300)
        AppHost.launch { AppHost.top is ConsentActivity || AppHost.top is BlockAppActivity }
        acceptConsentUntil<BlockAppActivity>()
        AppHost.settle(300)
        assertEquals(listOf("Update required",
                "This version of the app can no longer be used. Install the latest version to continue.", "Update now"), shown())
        click(R.id.update_button)
        AppHost.settle(300)
        assertEquals("market://details?id=dk.stepstone.StepStone", AppHost.outside.last().dataString)
    }

    @Test
    fun optionalUpdateStartsAFlexibleUpdateAndGoesOn() = ownServer { server ->
        server.setUpdateVersions(200, 300)
        val play = FakeAppUpdateManager(RuntimeEnvironment.getApplication())
        play.setUpdateAvailable(300)
        handToPlayLibrary(play)
        try {
            val main = AppHost.startToMain()
            assertTrue(play.isConfirmationDialogVisible)
            assertEquals(AppUpdateType.FLEXIBLE, play.typeForUpdateInProgress)
            play.userAcceptsUpdate()
            play.downloadStarts()
            play.downloadCompletes()
            AppHost.settle(300)
            assertEquals(main.getString(R.string.must_update_optional_completed), ShadowToast.getTextOfLatestToast())
        } finally {
            handToPlayLibrary(null)
        }
    }

    @Test
    fun consentIsAskedOnceAndSentWithLaterRequests() = ownServer { server ->
        AppHost.launch { AppHost.top is ConsentActivity }
        val switches = AppHost.top!!.findViewById<ViewGroup>(R.id.consents_layout_bottom).let { list ->
            (0 until list.childCount).associate { i ->
                val row = list.getChildAt(i) as ViewGroup
                (row.getChildAt(1) as TextView).text.toString() to row.getChildAt(0) as Switch
            }
        }
        assertEquals(listOf("Necessary", "Statistics", "Marketing"), switches.keys.toList())
        assertTrue(switches.getValue("Necessary").isChecked && !switches.getValue("Necessary").isClickable)
        assertFalse(switches.getValue("Statistics").isChecked || switches.getValue("Marketing").isChecked)
        assertEquals("Only necessary", AppHost.top!!.findViewById<TextView>(R.id.secondary_button).text)
        switches.getValue("Statistics").performClick()
        assertEquals("Accept selected", AppHost.top!!.findViewById<TextView>(R.id.secondary_button).text)
        // On a device east of UTC, the time is still sent in UTC.
        val zone = TimeZone.getDefault()
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Copenhagen"))
        val main = try {
            click(R.id.secondary_button)
            AppHost.runUntilTop<MainActivity>()
        } finally {
            TimeZone.setDefault(zone)
        }

        val log = JSONObject(server.requests().last { "cookie-consent/v1/log" in it.uri }.body)
        assertEquals("{\"necessary\":true,\"statistics\":true,\"marketing\":false}", log.getJSONObject("consent").toString())
        assertEquals(ConsentController.consentLog!!.time!!.toInstant().truncatedTo(ChronoUnit.SECONDS), Instant.parse(log.getString("time")))
        val from = server.requests().size
        main.findViewById<View>(R.id.fab_perform_search).performClick()
        AppHost.runUntil { server.requests().size > from }
        val sent = JSONObject(URLDecoder.decode(server.requests()[from].header("X-JIX-Consent"), "UTF-8"))
        assertEquals(log.getString("id"), sent.getString("id"))

        // Given once, consent isn't asked again.
        relaunch { assertFalse(AppHost.top is ConsentActivity) }
    }

    @Test
    fun pendingUserTermsAreAcceptedBeforeMain() = ownServer { server ->
        AppHost.startToMain()
        AppHost.leave()
        server.setUserTermsVersion(4)
        AppHost.login()
        AppHost.launch { AppHost.top is PolicyHTMLWebViewActivity }
        assertEquals(listOf("Terms of use", "We have updated our terms of use. Please read and accept them to continue.",
                "Accept"), shown())
        click(R.id.policy_action_accept)
        val main = AppHost.runUntilTop<MainActivity>()
        AppHost.runUntil { server.requests().any { "user/terms" in it.uri && it.method == "PATCH" } }
        val accepted = server.requests().last { "user/terms" in it.uri && it.method == "PATCH" }
        assertEquals(200 to "version=4", accepted.status to accepted.body)
        // Back from MainActivity leaves the app: nothing (no splash) is left behind it.
        main.onBackPressed()
        AppHost.settle(300)
        assertNull(AppHost.top)
    }

    @Test
    fun pushTokenGoesToTheServerAfterStartup() = ownServer { server ->
        val token = registeredToken()
        AppHost.startToMain()
        AppHost.runUntil { server.requests().any { "push_notifications/v1/clear" in it.uri } }
        val cleared = JSONObject(server.requests().last { "push_notifications/v1/clear" in it.uri }.body)
        assertEquals(token to "android", cleared.getString("fcm_token") to cleared.getString("os"))

        AppHost.leave()
        AppHost.login()
        val from = server.requests().size
        relaunch()
        val registered = { server.requests().drop(from).lastOrNull { Regex("push_notifications/v1/?(\\?|$)").containsMatchIn(it.uri) } }
        AppHost.runUntil { registered() != null }
        val body = JSONObject(registered()!!.body)
        assertEquals(mapOf("channel_1" to "1", "channel_2" to "1", "os" to "android", "fcm_token" to token),
                body.keys().asSequence().associateWith { body.getString(it) })
    }

    @Test
    fun badgesShowTheCountsAndResetOnLogout() = ownServer { _ ->
        AppHost.startToMain()
        AppHost.leave()
        AppHost.login()
        var main = relaunch()
        AppHost.runUntil { "Messages 1" in drawer(main) }
        assertEquals(listOf("Messages 1", "Applications 1"), drawer(main).filter { it.startsWith("Messages") || it.startsWith("Applications") })

        choose(main, R.id.nav_auth)
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick()
        AppHost.runUntil { drawer(main).last() == "Log in" }
        AppHost.settle(300)
        assertEquals(listOf("Messages", "Applications"), drawer(main).filter { it.startsWith("Messages") || it.startsWith("Applications") })
    }

    @Test
    fun versionLogIsSentAtMostOnceADay() = ownServer { server ->
        val logs = { server.requests().filter { "version_log/v1/create_log" in it.uri } }
        AppHost.launch { AppHost.top is ConsentActivity }
        AppHost.runUntil { logs().isNotEmpty() }
        AppHost.settle(300)
        acceptConsentUntil<MainActivity>()
        relaunch()
        assertEquals(1, logs().size)
        assertTrue(logs()[0].body.contains("os_type=android") && logs()[0].body.contains("app_version=4.39.0"))

        // A day later it is sent again.
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("lastVersionLogSendTime", Context.MODE_PRIVATE)
        prefs.edit().putLong("lastVersionLogSendTime", System.currentTimeMillis() - 25 * 3600 * 1000L).commit()
        relaunch()
        AppHost.runUntil { logs().size == 2 }
        assertEquals(2, logs().size)
    }

    private fun screen(main: MainActivity) = main.supportFragmentManager.findFragmentById(R.id.activity_loaded)

    private fun shown(activity: Activity = AppHost.top!!) = AppHost.texts(activity.window.decorView)

    private fun click(id: Int) = AppHost.top!!.findViewById<View>(id).performClick()

    /** The visible items of the drawer, as the user scrolls through it, each with its badge count. */
    private fun drawer(main: MainActivity): List<String> {
        val menu = main.findViewById<NavigationView>(R.id.nav_view).menu
        return (0 until menu.size()).map { menu.getItem(it) }.filter { it.isVisible && it.title.isNotBlank() }.map { item ->
            val badge = item.actionView?.findViewById<View>(R.id.badge_layout)
            if (badge?.visibility == View.VISIBLE) item.title.toString() + " " + badge.findViewById<TextView>(R.id.badge_text).text
            else item.title.toString()
        }
    }

    /** Opens the drawer and picks an item, as the user does. */
    private fun choose(main: MainActivity, item: Int) {
        main.findViewById<DrawerLayout>(R.id.menu_drawer_layout).openDrawer(Gravity.LEFT)
        AppHost.settle(500)
        main.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(item, 0)
        AppHost.settle(1000)
    }

    /** Accepts all cookies if the consent screen shows, until [T] is on top. */
    private inline fun <reified T : Activity> acceptConsentUntil(): T {
        AppHost.runUntil { AppHost.top is ConsentActivity || AppHost.top is T }
        if (AppHost.top is ConsentActivity) click(R.id.accept_all_button)
        return AppHost.runUntilTop<T>()
    }

    /** Leaves the app and opens it again from the launcher, checking [each] screen on the way. */
    private fun relaunch(each: () -> Unit = {}): MainActivity {
        AppHost.leave()
        AppHost.launch { each(); AppHost.top is MainActivity }
        AppHost.settle(500)
        return AppHost.top as MainActivity
    }

    /** Runs [block] with the app (when it starts) pointed at [url]. */
    private fun withSiteUrl(url: String, block: () -> Unit) {
        val shared = System.getProperty("site.url")
        System.setProperty("site.url", url)
        try {
            block()
        } finally {
            System.setProperty("site.url", shared)
        }
    }

    /** Runs [block] against a server of its own, whose seed data no other test has changed. */
    private fun ownServer(block: (JobServer) -> Unit) {
        val server = JobServer.start(0)
        try {
            withSiteUrl(server.url()) { block(server) }
        } finally {
            server.stop()
        }
    }

    /**
     * The Play library's AppUpdateManagerFactory hands out the AppUpdateManager of a component it
     * keeps for the process; under Robolectric there is no Play Store behind the real one. This
     * hands the factory a component with the library's own fake, which answers as the store would
     * (null: the library builds its own again).
     */
    private fun handToPlayLibrary(manager: AppUpdateManager?) {
        val component = manager?.let { object : com.google.android.play.core.appupdate.zza { override fun zza() = it } }
        Class.forName("com.google.android.play.core.appupdate.zzb").getDeclaredField("zza")
                .apply { isAccessible = true }.set(null, component)
    }

    /**
     * Without Google Play services FirebaseMessaging can't register with Google, but a device that
     * registered earlier has its token in the SDK's token store, and getToken answers from it. This
     * starts the app's process and writes a token there as the SDK does after a registration
     * (Store.saveToken, for the default app: no subtype, the project's sender id, the app's version
     * code).
     */
    private fun registeredToken(): String {
        AppHost.installProviders()
        val app = RuntimeEnvironment.getApplication()
        FirebaseMessaging.getInstance()
        val store = FirebaseMessaging::class.java.getDeclaredField("store").apply { isAccessible = true }.get(null)
        val version = app.packageManager.getPackageInfo(app.packageName, 0).versionCode.toString()
        val token = "fcm-token-" + System.nanoTime()
        store.javaClass.getMethod("saveToken", String::class.java, String::class.java, String::class.java, String::class.java)
                .apply { isAccessible = true }
                .invoke(store, "", FirebaseApp.getInstance().options.gcmSenderId, token, version)
        return token
    }
}
