package dk.obmenex.jobindex

import android.app.Activity
import android.app.Dialog
import android.content.ContentProvider
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.os.Looper
import android.os.Process
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import dk.obmenex.jobindex.helper.ConsentController
import dk.obmenex.jobindex.helper.URLHelper
import dk.obmenex.jobindex.json.HTTPClient
import dk.obmenex.jobindex.model.ApplicationCache
import dk.obmenex.jobindex.model.CvContactCache
import dk.obmenex.jobindex.model.JobAgentsCache
import dk.obmenex.jobindex.model.JobsearchCache
import dk.obmenex.jobindex.model.Jobs
import dk.obmenex.jobindex.model.MyJobs
import dk.obmenex.jobindex.ui.ConsentActivity
import dk.obmenex.jobindex.ui.auth.controllers.AuthController
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import androidx.core.content.FileProvider
import androidx.test.platform.app.InstrumentationRegistry
import org.robolectric.shadows.ShadowActivity.IntentForResult
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowInstrumentation
import org.robolectric.shadows.ShadowProcess
import io.reactivex.subjects.BehaviorSubject
import server.JobServer
import sun.misc.Unsafe
import java.time.Duration

/**
 * Hosts the app under Robolectric the way a device does: the stand-in server runs in this JVM and
 * the site.url setting points the app at it; the app starts from the launcher intent of its
 * manifest, and every activity it starts is created, every one it finishes is destroyed and its
 * result handed back to the one that asked for it.
 */
object AppHost {
    private var running: JobServer? = null

    /** Started once per JVM, before the first Application.onCreate reads site.url. */
    val server: JobServer
        get() = running ?: JobServer.start(0).also {
            running = it
            System.setProperty("site.url", it.url())
        }

    /** Each test class starts from the data file's state: the server starts again on its port. */
    fun restartServer() {
        val old = running ?: return
        old.stop()
        running = JobServer.start(java.net.URI(old.url()).port)
    }

    private class Running(val controller: ActivityController<out Activity>, val intent: Intent,
                          val requestCode: Int, val caller: Running?) {
        var stopped = false
    }

    private val stack = ArrayList<Running>()

    /** Intents the app handed to other apps (browser, mail, dialler, chooser, settings). */
    val outside = ArrayList<Intent>()

    val top: Activity? get() = stack.lastOrNull()?.controller?.get()

    /** Before each test: no screens. */
    fun reset() {
        stack.clear()
        outside.clear()
        canvas = null
    }

    /**
     * Each test starts the app as a new process would, but the JVM, and with it what the app keeps
     * for its process, is shared by all tests. When a test's Application (its process) starts, this
     * clears what a new process doesn't have: the REST clients (built for the site of their time),
     * the consent settings and log, the update status, the feature flags, the browser prompt's
     * answer, the cached search results, job agents, applications and CV contacts.
     */
    private fun newProcess() {
        for (name in listOf("retrofitApi", "retrofitAppApi"))
            HTTPClient::class.java.getDeclaredField(name).apply { isAccessible = true }.set(HTTPClient, null)
        ConsentController.consentSettingsResult = null
        ConsentController.consentLog = null
        ConsentController.urlEncodedConsentLog = null
        ConsentController.hasAcceptedStatistics = false
        ConsentController.isInitialized = BehaviorSubject.create()
        // A private val of an object is a static final field: only Unsafe can set it.
        val status = Update::class.java.getDeclaredField("updateStatus")
        val unsafe = Unsafe::class.java.getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null) as Unsafe
        unsafe.putObject(unsafe.staticFieldBase(status), unsafe.staticFieldOffset(status), BehaviorSubject.create<UpdateStatus>())
        (FeatureFlags::class.java.getDeclaredField("featureFlags").apply { isAccessible = true }.get(FeatureFlags) as MutableList<*>).clear()
        URLHelper.didAcceptBrowserPrompt = false
        JobsearchCache.clear()
        ApplicationCache.clear()
        CvContactCache.clear()
        // Only once the app has made it: making it subscribes it to logins, which then fetch.
        val agents = JobAgentsCache::class.java.getDeclaredField("instance")
        (unsafe.getObject(unsafe.staticFieldBase(agents), unsafe.staticFieldOffset(agents)) as JobAgentsCache?)?.clear()
        // The loaded jobs (with their saved state for the user of their time), the seen ones and My jobs.
        val jobs = Jobs::class.java.getDeclaredField("instance").apply { isAccessible = true }.get(null)
        (Jobs::class.java.getDeclaredField("jobs").apply { isAccessible = true }.get(jobs) as MutableMap<*, *>).clear()
        (Jobs::class.java.getDeclaredField("seenJobs").apply { isAccessible = true }.get(jobs) as MutableSet<*>).clear()
        MyJobs.clear()
        // The FileProvider's paths, which hold the data directories of the earlier test's process.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    /**
     * After each test: every screen still open is destroyed, top first, as when the app's process
     * ends, so that none of them answers the app's events (a login, say) in the next test.
     */
    fun closeAll() {
        for (running in stack.asReversed()) {
            if (!running.stopped) running.controller.pause().stop()
            running.controller.destroy()
        }
        stack.clear()
    }

    private var providersOf: Any? = null

    /**
     * The process starts: what the process of an earlier test left is cleared, and the content
     * providers of the manifest are created as the system does (launch and open do it; a test may
     * start the process first to prepare what an SDK keeps).
     */
    fun installProviders() {
        val app = RuntimeEnvironment.getApplication()
        if (providersOf === app) return
        providersOf = app
        newProcess()
        val info = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS)
        for (provider in info.providers.orEmpty()) {
            @Suppress("UNCHECKED_CAST")
            Robolectric.buildContentProvider(Class.forName(provider.name) as Class<ContentProvider>).create(provider)
        }
    }

    /** Starts the launcher activity and runs the app until [done] holds. */
    fun launch(timeoutMs: Long = 20000, done: () -> Boolean = { false }): Activity? {
        stack.clear()
        outside.clear()
        installProviders()
        val app = RuntimeEnvironment.getApplication()
        start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!, -1)
        runUntil(timeoutMs, done)
        return top
    }

    /**
     * Launches the app and takes it to MainActivity, accepting the cookie consent where it asks;
     * [show] sees each step (e.g. to print the screens).
     */
    fun startToMain(show: () -> Unit = {}): MainActivity {
        launch(30000) { show(); top is ConsentActivity || top is MainActivity }
        if (top is ConsentActivity) {
            top!!.findViewById<View>(dk.stepstone.StepStone.R.id.accept_all_button).performClick()
            runUntil(30000) { show(); top is MainActivity }
        }
        settle(1000)
        show()
        return top as MainActivity
    }

    /** Logs in through the app's AuthController, as the login screen does. */
    fun login(email: String = "test@jobsite.example", password: String = "Test1234") {
        var done = false
        AuthController.login(hashMapOf("email" to email, "password" to password))
            .subscribe({ done = true }, { throw AssertionError("login failed", it) })
        runUntil { done }
        settle(300)
    }

    /** Opens an intent (e.g. a link) as the system would. */
    fun open(intent: Intent, timeoutMs: Long = 20000, done: () -> Boolean = { false }): Activity? {
        installProviders()
        if (!start(intent, -1)) outside.add(intent)
        runUntil(timeoutMs, done)
        return top
    }

    inline fun <reified T : Activity> runUntilTop(timeoutMs: Long = 20000): T {
        runUntil(timeoutMs) { top is T }
        return top as? T ?: throw AssertionError("top is ${top?.javaClass?.simpleName}, not ${T::class.simpleName}")
    }

    /** Lets the main looper, the started activities and the app's background work run. */
    fun runUntil(timeoutMs: Long = 20000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        do {
            step()
            if (done()) return
            Thread.sleep(10)
            frame()
        } while (System.currentTimeMillis() < end)
        step()
    }

    private var canvas: Canvas? = null

    /**
     * The main thread's clock moves on as time passes for the app's other threads, and the top
     * screen is drawn, as a device does for each frame: delayed posts run and animations that move
     * on when drawn (a drawer closing after a choice) reach their end.
     */
    private fun frame() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        val decor = top?.window?.decorView ?: return
        if (decor.width == 0 || decor.height == 0) return
        if (canvas?.width != decor.width || canvas?.height != decor.height)
            canvas = Canvas(Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888))
        decor.draw(canvas!!)
    }

    /** Runs for a while, for work that shows no sign when it is done. */
    fun settle(ms: Long = 500) = runUntil(ms) { false }

    /** Leaves the app with back; its process lives on. */
    fun leave() {
        while (top != null) {
            top!!.onBackPressed()
            settle(300)
        }
    }

    /** The user switches to another app and back: the top screen's state is saved while it is away. */
    fun awayAndBack() {
        val controller = stack.last().controller
        controller.pause().saveInstanceState(Bundle()).stop()
        controller.restart().resume()
    }

    /** The top screen is made again from its saved state, as when the device is turned. */
    fun recreate() {
        stack.last().controller.recreate()
    }

    fun step() {
        var busy = true
        while (busy) {
            busy = false
            shadowOf(Looper.getMainLooper()).idle()
            val started = generateSequence { nextStarted() }.toList().asReversed()
            if (ShadowProcess.wasKilled(Process.myPid())) restartProcess()
            for (next in started) {
                if (next.intent.action == REQUEST_PERMISSIONS) answerPermissions(next.intent)
                else if (!start(next.intent, next.requestCode)) outside.add(next.intent)
                busy = true
            }
            // Starts are taken before finishes: an activity that starts another and finishes is
            // still there when the start is resolved (a single-task one it starts is itself).
            if (started.isNotEmpty()) continue
            val finished = stack.lastOrNull { it.controller.get().isFinishing }
            if (finished != null) {
                finish(finished)
                busy = true
            }
        }
    }

    /**
     * The app ended its own process (Robolectric only records it): as the system does, a new
     * process starts for the activities it asked for, its screens closed, its providers and
     * Application made again.
     */
    private fun restartProcess() {
        ShadowProcess.clearKilledProcesses()
        closeAll()
        providersOf = null
        installProviders()
        RuntimeEnvironment.getApplication().onCreate()
    }

    private const val REQUEST_PERMISSIONS = "android.content.pm.action.REQUEST_PERMISSIONS"

    /**
     * The system's permission dialog: it answers the top activity's request as the permissions
     * stand (a test grants or denies them first with shadowOf(application)).
     */
    private fun answerPermissions(request: Intent) {
        val names = request.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")!!
        val results = names.map { RuntimeEnvironment.getApplication().checkSelfPermission(it) }.toIntArray()
        shadowOf(stack.last().controller.get()).receiveResult(request, Activity.RESULT_OK, Intent()
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results))
    }

    /** Robolectric keeps the started activities last first; this takes them one at a time. */
    private fun nextStarted(): IntentForResult? {
        val instrumentation = shadowOf(InstrumentationRegistry.getInstrumentation())
        val next = ShadowInstrumentation::class.java.getDeclaredMethod("getNextStartedActivityForResult")
        next.isAccessible = true
        return next.invoke(instrumentation) as IntentForResult?
    }

    private fun start(intent: Intent, requestCode: Int): Boolean {
        val app = RuntimeEnvironment.getApplication()
        val info = app.packageManager.resolveActivity(intent, 0)?.activityInfo ?: return false
        if (info.packageName != app.packageName) return false
        val existing = stack.lastOrNull { it.controller.get().javaClass.name == info.name }
        if (existing != null && (info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK ||
                    (info.launchMode == ActivityInfo.LAUNCH_SINGLE_TOP && existing == stack.last()))) {
            while (stack.last() != existing) {
                stack.last().controller.get().finish()
                finish(stack.last())
            }
            existing.controller.newIntent(intent)
            return true
        }
        // A new task in place of the old one: its screens close first.
        if (intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0) closeAll()
        val caller = stack.lastOrNull()
        caller?.controller?.pause()
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(info.name) as Class<Activity>
        if (System.getProperty("apphost.trace") != null) println("start ${cls.simpleName} for $requestCode from ${caller?.controller?.get()?.javaClass?.simpleName}: $intent")
        val controller = Robolectric.buildActivity(cls, intent)
        stack.add(Running(controller, intent, requestCode, caller))
        controller.setup()
        // A translucent activity leaves the one below it in view: paused, not stopped.
        if (caller != null && !controller.get().obtainStyledAttributes(intArrayOf(android.R.attr.windowIsTranslucent)).getBoolean(0, false)) {
            caller.controller.stop()
            caller.stopped = true
        }
        return true
    }

    private fun finish(running: Running) {
        val activity = running.controller.get()
        if (System.getProperty("apphost.trace") != null) println("finish ${activity.javaClass.simpleName}")
        val wasTop = running == stack.last()
        stack.remove(running)
        running.controller.pause().stop().destroy()
        val caller = running.caller
        if (caller != null && caller in stack && running.requestCode >= 0) {
            val shadow = shadowOf(activity)
            shadowOf(caller.controller.get()).receiveResult(running.intent, shadow.resultCode, shadow.resultIntent)
        }
        // The activity below comes back, also when the one that started this has finished.
        val below = stack.lastOrNull()
        if (wasTop && below != null && !below.controller.get().isFinishing) {
            if (below.stopped) below.controller.restart()
            below.controller.resume()
            below.stopped = false
        }
    }

    /** What the top screen shows: its title, then each visible text, one a line; then any dialog. */
    fun describe(activity: Activity? = top): String {
        val lines = ArrayList<String>()
        if (activity != null) {
            lines.add("== ${activity.javaClass.simpleName}: ${activity.title}")
            texts(activity.window.decorView, lines)
        }
        val dialog: Dialog? = ShadowDialog.getLatestDialog()
        if (dialog != null && dialog.isShowing) {
            lines.add("-- dialog")
            texts(dialog.window!!.decorView, lines)
        }
        return lines.joinToString("\n")
    }

    fun texts(view: View, into: MutableList<String> = ArrayList()): List<String> {
        if (!view.isShown) return into
        if (view is TextView && view.text.isNotBlank()) into.add(view.text.toString().trim())
        if (view is ViewGroup) for (i in 0 until view.childCount) texts(view.getChildAt(i), into)
        return into
    }
}
