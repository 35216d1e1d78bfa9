package dk.obmenex.jobindex

import android.app.Activity
import android.app.Dialog
import android.content.ContentProvider
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import dk.obmenex.jobindex.ui.ConsentActivity
import dk.obmenex.jobindex.ui.auth.controllers.AuthController
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import androidx.test.platform.app.InstrumentationRegistry
import org.robolectric.shadows.ShadowActivity.IntentForResult
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowInstrumentation
import server.JobServer

/**
 * Hosts the app under Robolectric the way a device does: the stand-in server runs in this JVM and
 * the site.url setting points the app at it; the app starts from the launcher intent of its
 * manifest, and every activity it starts is created, every one it finishes is destroyed and its
 * result handed back to the one that asked for it.
 */
object AppHost {
    /** Started once per JVM, before the first Application.onCreate reads site.url. */
    val server: JobServer by lazy {
        JobServer.start(0).also { System.setProperty("site.url", it.url()) }
    }

    private class Running(val controller: ActivityController<out Activity>, val intent: Intent,
                          val requestCode: Int, val caller: Running?)

    private val stack = ArrayList<Running>()

    /** Intents the app handed to other apps (browser, mail, dialler, chooser, settings). */
    val outside = ArrayList<Intent>()

    val top: Activity? get() = stack.lastOrNull()?.controller?.get()

    fun reset() {
        stack.clear()
        outside.clear()
    }

    private var providersOf: Any? = null

    /** The content providers of the manifest, created as the system does when the process starts. */
    private fun installProviders() {
        val app = RuntimeEnvironment.getApplication()
        if (providersOf === app) return
        providersOf = app
        val info = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS)
        for (provider in info.providers.orEmpty()) {
            @Suppress("UNCHECKED_CAST")
            Robolectric.buildContentProvider(Class.forName(provider.name) as Class<ContentProvider>).create(provider)
        }
    }

    /** Starts the launcher activity and runs the app until [done] holds. */
    fun launch(timeoutMs: Long = 20000, done: () -> Boolean = { false }): Activity? {
        reset()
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
        } while (System.currentTimeMillis() < end)
        step()
    }

    /** Runs for a while, for work that shows no sign when it is done. */
    fun settle(ms: Long = 500) = runUntil(ms) { false }

    fun step() {
        var busy = true
        while (busy) {
            busy = false
            shadowOf(Looper.getMainLooper()).idle()
            val started = generateSequence { nextStarted() }.toList().asReversed()
            for (next in started) {
                if (!start(next.intent, next.requestCode)) outside.add(next.intent)
                busy = true
            }
            val finished = stack.lastOrNull { it.controller.get().isFinishing }
            if (finished != null) {
                finish(finished)
                busy = true
            }
        }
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
        val caller = stack.lastOrNull()
        caller?.controller?.pause()
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(info.name) as Class<Activity>
        if (System.getProperty("apphost.trace") != null) println("start ${cls.simpleName} for $requestCode from ${caller?.controller?.get()?.javaClass?.simpleName}: $intent")
        val controller = Robolectric.buildActivity(cls, intent)
        stack.add(Running(controller, intent, requestCode, caller))
        controller.setup()
        caller?.controller?.stop()
        return true
    }

    private fun finish(running: Running) {
        val activity = running.controller.get()
        if (System.getProperty("apphost.trace") != null) println("finish ${activity.javaClass.simpleName}")
        stack.remove(running)
        running.controller.pause().stop().destroy()
        val caller = running.caller
        if (caller != null && caller in stack) {
            if (running.requestCode >= 0) {
                val shadow = shadowOf(activity)
                shadowOf(caller.controller.get()).receiveResult(running.intent, shadow.resultCode, shadow.resultIntent)
            }
            if (caller == stack.last()) caller.controller.restart().resume()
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
