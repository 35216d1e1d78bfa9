/*
 * Drives the applications screens of the app through its real activities under Robolectric: the
 * overview in MainActivity, the thread in ApplicationActivity, the CV and cover-letter send
 * screens and the video-interview WebView. AppHost starts the app, logs in, serves the data from
 * its server and decides when to stop waiting. Each test reaches a thread through openApplications
 * and openThread, which must run in that order, and then acts on views it finds by id or by shown
 * text. System document pickers are answered with files from the Documents provider below. The
 * second class runs the same app with the applications feature flag off.
 */
package dk.obmenex.jobindex.ui.applications

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.ResolveInfo
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.OpenableColumns
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.drawerlayout.widget.DrawerLayout
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.internal.NavigationMenuItemView
import com.google.android.material.navigation.NavigationView
import com.google.android.material.tabs.TabLayout
import dk.obmenex.jobindex.AppHost
import dk.obmenex.jobindex.AppTest
import dk.obmenex.jobindex.MainActivity
import dk.obmenex.jobindex.R
import dk.obmenex.jobindex.ui.components.JixFile
import dk.obmenex.jobindex.ui.job.AdDisplayActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.io.RandomAccessFile
import java.net.URLConnection

/**
 * Applications of the seed user (501 interview with a video interview, 502 partial, 503 missing
 * documents with the anonymous-accept form, 504 ended), from the drawer and from links.
 */
class ApplicationsTest : AppTest() {

    @Test
    fun overviewFromDrawerFiltersTabsAndShowsStatus() {
        val main = openApplications()
        // The same RecyclerView is read again after the tab switch below, so the tab must refill
        // this view rather than show another one.
        val list = main.findViewById<View>(R.id.application_overview_recyclerview)
        val active = AppHost.texts(list)
        for (text in listOf("Nurse, emergency ward", "Invited to interview", "Key account manager", "Carpenter", "Not finished"))
            assertTrue("$text in $active", text in active)
        // The ended application belongs only on the second tab.
        assertFalse("Apprentice carpenter" in active)

        // Tab position 1 is the ended applications, which hold neither of the two active ones.
        selectTab(main, 1)
        val ended = AppHost.texts(list)
        assertFalse("Nurse, emergency ward" in ended)
        assertFalse("Key account manager" in ended)
    }

    @Test
    fun threadShowsMessagesTakesReplyAndViewsJob() {
        val thread = openThread(openApplications(), "Nurse, emergency ward")
        // Message subjects, the attached CV's file name and the contact's name must all be on
        // screen in the thread.
        for (text in listOf("Invitation to interview", "Application: Nurse, emergency ward", "cv-alex-tester.txt", "Maria Holm"))
            assertTrue(text, shows(thread, text))

        // The text is set on the field directly; the send button reads whatever the field holds.
        thread.findViewById<TextView>(R.id.application_thread_message_text).text = "See you on Thursday."
        thread.findViewById<View>(R.id.application_thread_send_btn).performClick()
        // The reply field shows the text from the start: the reply is looked for among the messages.
        val messages = thread.findViewById<View>(R.id.application_thread_message_recyclerview)
        AppHost.runUntil { "See you on Thursday." in AppHost.texts(messages) }
        assertTrue("See you on Thursday." in AppHost.texts(messages))
        // A sent reply empties the field.
        assertEquals("", thread.findViewById<TextView>(R.id.application_thread_message_text).text.toString())

        menu(thread, R.id.action_view_job)
        // Viewing the job opens AdDisplayActivity on the job this application belongs to,
        // identified by its tid.
        assertEquals("h1007", AppHost.runUntilTop<AdDisplayActivity>().currentJobItem.tid)
    }

    @Test
    fun replyGuardsAndSentFiles() {
        val thread = openThread(openApplications(), "Nurse, emergency ward")
        val text = thread.findViewById<TextView>(R.id.application_thread_message_text)
        val send = thread.findViewById<View>(R.id.application_thread_send_btn)
        // Counted from the adapter, so items scrolled out of view count as well.
        val messages = messageCount(thread)

        // Blank text without files is not sent.
        text.text = "  \n "
        send.performClick()
        // Waiting gives a send time to happen, so an unchanged count shows that nothing was sent,
        // and the null toast shows no error was reported either.
        AppHost.settle(500)
        assertEquals(messages, messageCount(thread))
        assertEquals(null, ShadowToast.getTextOfLatestToast())

        // A second tap while the reply is on its way sends nothing more.
        text.text = "Twice tapped."
        send.performClick()
        // Both taps come before any answer from the server can arrive.
        send.performClick()
        AppHost.runUntil { shows(thread, "Twice tapped.") }
        AppHost.settle(500)
        // The whole window is counted, so a second copy anywhere on screen fails the test.
        assertEquals(1, AppHost.texts(thread.window.decorView).count { it == "Twice tapped." })

        // A file over the size limit is refused; blank text with a file is sent.
        attachFile(thread, document("too-large.pdf", 11L * 1024 * 1024))
        assertEquals(thread.getString(R.string.error_file_too_large), ShadowToast.getTextOfLatestToast())
        assertFalse(shows(thread, "too-large.pdf"))
        attachFile(thread, document("portfolio.txt", "Drawings and references"))
        // The accepted file is listed among the files waiting to be sent.
        assertTrue(shows(thread, "portfolio.txt"))
        // A reply that fails keeps its files for the next tap.
        AppHost.server.setDown(true)
        send.performClick()
        // The error toast is the sign the failed send has finished; the server is only brought
        // back after it.
        AppHost.runUntil { ShadowToast.getTextOfLatestToast() == thread.getString(R.string.error_title) }
        AppHost.server.setDown(false)
        // The file stays in the pending list after the failure.
        assertTrue("portfolio.txt" in AppHost.texts(thread.findViewById(R.id.application_thread_pending_file_list)))
        // A blank text is enough once a file is attached.
        text.text = " "
        send.performClick()
        // Sent files move from the pending list to the list of files the application already
        // holds.
        val sent = thread.findViewById<ViewGroup>(R.id.application_thread_current_file_list)
        AppHost.runUntil { "portfolio.txt" in AppHost.texts(sent) }
        assertTrue("portfolio.txt" in AppHost.texts(sent))
        assertFalse("portfolio.txt" in AppHost.texts(thread.findViewById(R.id.application_thread_pending_file_list)))

        // A sent file is deleted after confirming.
        val file = (0 until sent.childCount).map { sent.getChildAt(it) as JixFile }
            .first { "portfolio.txt" in AppHost.texts(it) }
        file.findViewById<View>(R.id.jix_file_delete).performClick()
        // android.R.id.button1 is the dialog's positive button, which confirms the deletion.
        dialogButton(android.R.id.button1)
        // The row goes only once the deletion has come back from the server.
        AppHost.runUntil { "portfolio.txt" !in AppHost.texts(sent) }
        assertFalse("portfolio.txt" in AppHost.texts(sent))
    }

    @Test
    fun anonymousAccept() {
        val thread = openThread(openApplications(), "Key account manager")
        // find matches only shown views, so the null check at the end passes whether the button is
        // hidden or removed.
        val accept = find(thread.window.decorView) { it.id == R.id.application_overview_accept_anonymous }
        assertNotNull(accept)
        accept!!.performClick()
        // Accepting posts the acceptance text into the thread.
        AppHost.runUntil { shows(thread, "I accept that you see my name and contact details.") }
        assertTrue(shows(thread, "I accept that you see my name and contact details."))
        assertEquals(null, find(thread.window.decorView) { it.id == R.id.application_overview_accept_anonymous })
    }

    @Test
    fun deleteApplicationAfterConfirmingThenRefresh() {
        val main = openApplications()
        selectTab(main, 1)
        val list = main.findViewById<View>(R.id.application_overview_recyclerview)
        // The ended application shows its status text in the list.
        assertTrue("Not selected" in AppHost.texts(list))
        val thread = openThread(main, "Apprentice carpenter")

        menu(thread, R.id.action_delete)
        // android.R.id.button2 is the negative button: the deletion is cancelled and the thread
        // stays open.
        dialogButton(android.R.id.button2)
        AppHost.settle(300)
        assertFalse(thread.isFinishing)

        menu(thread, R.id.action_delete)
        // Confirming closes the thread and returns to MainActivity, whose list shows a note in
        // place of the deleted application.
        dialogButton(android.R.id.button1)
        AppHost.runUntil { AppHost.top is MainActivity }
        val deleted = "The application for Apprentice carpenter has been deleted."
        assertTrue(AppHost.describe(), deleted in AppHost.texts(list))

        // Pull to refresh fetches the list again: the server no longer has it.
        pullToRefresh(main.findViewById(R.id.application_overview_refresher))
        AppHost.runUntil { deleted !in AppHost.texts(list) }
        assertFalse(deleted in AppHost.texts(list))
        // With the one ended application gone, the tab shows its empty text.
        assertTrue("You have no ended applications." in AppHost.texts(main.window.decorView))
    }

    @Test
    fun sendCvByImportAndCoverletterAsText() {
        val thread = openThread(openApplications(), "Key account manager")
        // Each "- " line stands for a document the application still lacks; sending the document
        // must remove its line.
        assertTrue(shows(thread, "- CV"))
        assertTrue(shows(thread, "- Application"))

        thread.findViewById<View>(R.id.applications_add_cv).performClick()
        val sendCv = AppHost.runUntilTop<SendCvActivity>()
        AppHost.runUntil { shows(sendCv, "cv-alex-tester.txt") }
        // Importing sends the CV the user already has, the file name shown on the send screen.
        sendCv.findViewById<View>(R.id.application_import_cv_btn).performClick()
        backTo(thread)
        assertFalse(shows(thread, "- CV"))
        assertTrue(shows(thread, "cv-alex-tester.txt"))

        thread.findViewById<View>(R.id.applications_add_coverletter).performClick()
        val letter = AppHost.runUntilTop<SendCoverletterActivity>()
        // In text mode the letter is typed; the thread then lists it as coverletter.txt.
        letter.findViewById<View>(R.id.application_send_coverletter_to_text_mode).performClick()
        letter.findViewById<TextView>(R.id.application_send_coverletter_text_input).text = "I know the trade."
        letter.findViewById<View>(R.id.application_send_coverletter_text_btn).performClick()
        backTo(thread)
        assertFalse(shows(thread, "- Application"))
        assertTrue(shows(thread, "coverletter.txt"))
    }

    @Test
    fun sendCvAndCoverletterAsPickedFiles() {
        val thread = openThread(openApplications(), "Nurse, emergency ward")

        thread.findViewById<View>(R.id.application_thread_attach_cv).performClick()
        val sendCv = AppHost.runUntilTop<SendCvActivity>()
        // The send screen gets time to load before its mode is switched.
        AppHost.settle(300)
        sendCv.findViewById<View>(R.id.application_send_cv_to_file_mode).performClick()
        sendCv.findViewById<View>(R.id.application_send_cv_file_btn).performClick()
        // Pressing the file button starts a system picker, which pickDocument answers with this
        // file.
        pickDocument(sendCv, document("cv-2026.txt", "Alex Tester, nurse"))
        backTo(thread)
        assertTrue(shows(thread, "cv-2026.txt"))

        thread.findViewById<View>(R.id.application_thread_attach_coverletter).performClick()
        val letter = AppHost.runUntilTop<SendCoverletterActivity>()
        letter.findViewById<View>(R.id.application_send_coverletter_file_btn).performClick()
        pickDocument(letter, document("letter-2026.txt", "Dear Maria Holm"))
        backTo(thread)
        assertTrue(shows(thread, "letter-2026.txt"))
    }

    @Test
    fun videoInterviewLoadsAutologinAndClosesWhenDone() {
        val thread = openThread(openApplications(), "Nurse, emergency ward")
        thread.findViewById<View>(R.id.application_thread_video_interview_unfinished_button).performClick()
        val video = AppHost.runUntilTop<VideoInterviewWebViewActivity>()
        val web = shadowOf(video.findViewById<WebView>(R.id.url_webview))
        val site = AppHost.server.url()
        // The page opens on the server's video-interview address for application 501, with a token
        // in the query that logs the user in.
        assertTrue(web.lastLoadedUrl, web.lastLoadedUrl.startsWith(site + "videointerview/501?token="))

        val client = web.webViewClient
        val view = video.findViewById<WebView>(R.id.url_webview)
        // false lets the WebView load the page itself: pages under the same interview stay inside
        // it.
        assertFalse(client.shouldOverrideUrlLoading(view, request(site + "videointerview/501/questions")))
        // true means the client takes over the load, as it does for any other site.
        assertTrue(client.shouldOverrideUrlLoading(view, request("https://elsewhere.example/")))
        assertFalse(video.isFinishing)
        // Reaching the application's own page ends the interview: the activity finishes and the
        // thread is on top again.
        client.shouldOverrideUrlLoading(view, request(site + "ansoegninger/501"))
        AppHost.runUntil { AppHost.top === thread }
        assertTrue(video.isDestroyed)
    }

    @Test
    fun applicationLinksOpenListAndThread() {
        AppHost.startToMain()
        AppHost.login()
        // The link is handed to the app and the wait ends once MainActivity is on top.
        AppHost.open(link("/ansoegninger")) { AppHost.top is MainActivity }
        val list = AppHost.runUntilTop<MainActivity>()
        AppHost.runUntil { "Key account manager" in AppHost.texts(list.window.decorView) }
        // The overview fragment must be the one loaded into the main container.
        assertTrue(list.supportFragmentManager.findFragmentById(R.id.activity_loaded) is ApplicationOverviewFragment)

        for (path in listOf("/ansoegninger/501", "/ansoegninger/501/beskeder")) {
            // Both the application path and its messages path open the same thread screen.
            AppHost.open(link(path)) { AppHost.top is ApplicationActivity }
            val thread = AppHost.runUntilTop<ApplicationActivity>()
            AppHost.runUntil { shows(thread, "Nurse, emergency ward") }
            assertTrue(shows(thread, "Nurse, emergency ward"))
            // Leaving the thread goes back to the app, not into the same thread again.
            thread.finish()
            AppHost.settle(500)
            assertTrue("${AppHost.top}", AppHost.top is MainActivity)
        }
    }

    // ---- helpers ----

    /** Starts the app, logs in and opens Applications from the drawer. */
    private fun openApplications(): MainActivity {
        val main = AppHost.startToMain()
        AppHost.login()
        val drawer = main.findViewById<DrawerLayout>(R.id.menu_drawer_layout)
        // Opened without animation, so no slide has to finish before the menu can be found.
        drawer.openDrawer(Gravity.LEFT, false)
        AppHost.settle(300)
        // The drawer entry is found by its menu item id among shown views; !! fails the test if it
        // is not shown.
        find(main.findViewById(R.id.nav_view)) { it is NavigationMenuItemView && it.itemData.itemId == R.id.nav_applicationoverview }!!
            .performClick()
        // Robolectric draws nothing, so the closing slide never ends by itself.
        drawer.closeDrawer(Gravity.LEFT, false)
        // The list exists only once the fragment has loaded, and has text only once the server's
        // answer has been bound.
        AppHost.runUntil {
            main.findViewById<View>(R.id.application_overview_recyclerview)?.let { AppHost.texts(it).isNotEmpty() } == true
        }
        return main
    }

    private fun selectTab(main: MainActivity, position: Int) {
        main.findViewById<TabLayout>(R.id.tab_layout).getTabAt(position)!!.select()
        AppHost.settle(300)
    }

    private fun openThread(main: MainActivity, title: String): ApplicationActivity {
        // The match is on a TextView whose whole text equals the title, not a part of it.
        var row = find(main.findViewById(R.id.application_overview_recyclerview)) { it is TextView && it.text.toString() == title }
            ?: throw AssertionError("no $title in\n" + AppHost.describe())
        // The title's TextView has no listener of its own, so the walk climbs to the enclosing row
        // that has one; a row with a click listener must enclose the title.
        while (!row.hasOnClickListeners()) row = row.parent as View
        row.performClick()
        val thread = AppHost.runUntilTop<ApplicationActivity>()
        // The thread loads after opening; its title shown means its content has arrived.
        AppHost.runUntil { shows(thread, title) }
        return thread
    }

    /** Waits until the send screen has closed and the thread shows what it sent. */
    private fun backTo(thread: ApplicationActivity) {
        AppHost.runUntil { AppHost.top === thread }
        AppHost.settle(300)
    }

    /**
     * Only texts from this activity's window count, not those of dialogs or other activities.
     */
    private fun shows(activity: Activity, text: String) = text in AppHost.texts(activity.window.decorView)

    private fun messageCount(thread: ApplicationActivity) =
        thread.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.application_thread_message_recyclerview).adapter!!.itemCount

    /**
     * Depth first, parent before children, children in their order: the first shown view that
     * matches is returned. Hidden groups are still entered, but their children are not shown and
     * so never match.
     */
    private fun find(view: View, match: (View) -> Boolean): View? {
        if (view.isShown && match(view)) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), match)?.let { return it }
        return null
    }

    private fun menu(activity: Activity, id: Int) {
        // Runs the toolbar item's action as a tap on it would, with no flags.
        activity.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(id, 0)
        AppHost.settle(300)
    }

    private fun dialogButton(id: Int) {
        // Always the dialog opened last; the buttons are found by the platform's button ids.
        ShadowDialog.getLatestDialog().findViewById<Button>(id).performClick()
        AppHost.settle(300)
    }

    /**
     * Ends a pull to refresh as the layout does once its spinner has settled: the spinner's view
     * animation doesn't run under Robolectric, so the layout's listener is called here.
     */
    private fun pullToRefresh(layout: SwipeRefreshLayout) {
        // The listener is a private field of SwipeRefreshLayout, read by reflection.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        // The layout is set to refreshing first, as a real pull leaves it when the listener runs.
        layout.isRefreshing = true
        (listener.get(layout) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }

    /** A document the user picks, served as the system's document provider serves one. */
    private fun document(name: String, text: String) = document(name) { it.writeText(text) }

    /**
     * The file gets its length without content, enough for a size check.
     */
    private fun document(name: String, size: Long) = document(name) { file -> RandomAccessFile(file, "rw").use { it.setLength(size) } }

    private fun document(name: String, write: (File) -> Unit): Uri {
        val app = RuntimeEnvironment.getApplication()
        // Each call writes into the cache directory and overwrites any file of the same name.
        val file = File(app.cacheDir, name).also(write)
        // The provider is set up again on every call.
        Robolectric.setupContentProvider(Documents::class.java, Documents.AUTHORITY)
        val uri = Uri.parse("content://${Documents.AUTHORITY}/${file.path}")
        // A provider opens files through ParcelFileDescriptor, which needs java.io opened to
        // reflection on JDK 17; the resolver hands out the same bytes instead, anew each time.
        shadowOf(app.contentResolver).registerInputStreamSupplier(uri) { file.inputStream() }
        return uri
    }

    /** The system's documents provider: names, sizes and types of the files behind its Uris. */
    class Documents : ContentProvider() {
        companion object {
            const val AUTHORITY = "org.example.documents"
        }

        /**
         * Reads the file straight from the Uri's path, as document builds it.
         */
        private fun file(uri: Uri) = File(uri.path!!)

        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor {
            // Without a projection the cursor has the display name and the size.
            val columns = projection ?: arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE)
            return MatrixCursor(columns).apply {
                // One row: SIZE gets the file's length and every other requested column gets the
                // file's name.
                addRow(columns.map { if (it == OpenableColumns.SIZE) file(uri).length() else file(uri).name })
            }
        }

        /**
         * The type is guessed from the name's extension alone, and is null when the extension is
         * unknown.
         */
        override fun getType(uri: Uri): String? = URLConnection.guessContentTypeFromName(file(uri).name)
        override fun onCreate() = true
        /**
         * Writing is not supported: nothing is inserted, deleted or updated.
         */
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    /** Answers the system document picker the app started last with [uri]. */
    private fun pickDocument(activity: Activity, uri: Uri) {
        AppHost.settle(100)
        // The intent started last outside the app must be the picker.
        val picker = AppHost.outside.last()
        // Either picker action is accepted.
        assertTrue("$picker", picker.action == Intent.ACTION_OPEN_DOCUMENT || picker.action == Intent.ACTION_GET_CONTENT)
        // Delivers the result to the activity as if the picker had returned this Uri.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, Intent().setData(uri))
        AppHost.settle(300)
    }

    private fun attachFile(thread: ApplicationActivity, uri: Uri) {
        thread.findViewById<View>(R.id.application_thread_attach_file).performClick()
        pickDocument(thread, uri)
    }

    /**
     * A link to the site's own pages, which the app can open itself.
     */
    private fun link(path: String) = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.jobsite.example$path"))

    /**
     * A GET on the main frame with a gesture and no redirect, enough for the client's URL check.
     */
    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders(): Map<String, String> = emptyMap()
    }
}

/**
 * The app's process, and with it its startup request, starts before a test's body: the flag is
 * switched off for this class before its process starts (the next class starts the server again).
 */
class ApplicationsFlagOffTest : AppTest() {
    /**
     * Runs once before this class's process starts, so the startup request already sees the flag
     * off.
     */
    companion object {
        @JvmStatic
        @BeforeClass
        fun applicationsOff() = AppHost.server.setFeatureFlag("api-user-applications", false)
    }

    @Test
    fun applicationsFlagOffHidesDrawerItemAndLinksGoToBrowser() {
        val main = AppHost.startToMain()
        AppHost.login()
        val item = main.findViewById<NavigationView>(R.id.nav_view).menu.findItem(R.id.nav_applicationoverview)
        // The drawer entry stays in the menu but is hidden.
        assertFalse(item.isVisible)

        val app = RuntimeEnvironment.getApplication()
        // An outside activity is registered for http view intents, so the link has somewhere to go
        // besides the app.
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, Uri.parse("http://")),
            ResolveInfo().apply {
                activityInfo = ActivityInfo().apply {
                    packageName = "org.example.browser"
                    name = "org.example.browser.Browser"
                    applicationInfo = ApplicationInfo().apply { packageName = "org.example.browser" }
                }
            })
        val url = "https://www.jobsite.example/ansoegninger/501"
        // The wait ends once some intent sent out of the app carries the link.
        AppHost.open(Intent(Intent.ACTION_VIEW, Uri.parse(url))) { AppHost.outside.any { it.dataString == url } }
        assertTrue("${AppHost.outside}", AppHost.outside.any { it.dataString == url })
        // The app does not open the thread itself.
        assertFalse(AppHost.top is ApplicationActivity)
    }
}
