package dk.obmenex.jobindex.ui.auth

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import dk.obmenex.jobindex.AppHost
import dk.obmenex.jobindex.MainActivity
import dk.obmenex.jobindex.R
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** What a user does on the screens of the account and settings tests. */
internal object Ui {
    /** Runs the app, its clock included (the drawer and dialogs animate), until [done] holds. */
    fun until(timeoutMs: Long = 10000, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            AppHost.step()
            if (done()) return true
            Thread.sleep(5)
        }
        return false
    }

    fun find(root: View, text: String): View? {
        if (root is TextView && root.text.toString() == text && root.isShown) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) find(root.getChildAt(i), text)?.let { return it }
        return null
    }

    /** Taps the view that shows [text] (or the clickable one around it). */
    fun tap(root: View, text: String) {
        var view = find(root, text)
        while (view != null && !view.isClickable) view = view.parent as? View
        (view ?: throw AssertionError("no \"$text\" on screen:\n${AppHost.describe()}")).performClick()
        until(300) { false }
    }

    fun tap(activity: Activity, text: String) = tap(activity.window.decorView, text)

    /** The view [id] once the screen shows it (fragments come in a step later). */
    fun <T : View> view(activity: Activity, id: Int): T {
        until { activity.findViewById<View>(id)?.isShown == true }
        return activity.findViewById(id) ?: throw AssertionError("no view $id on screen:\n${AppHost.describe()}")
    }

    fun tap(activity: Activity, id: Int) {
        view<View>(activity, id).performClick()
        until(300) { false }
    }

    fun type(activity: Activity, id: Int, text: String) = view<EditText>(activity, id).setText(text)

    /** Opens the drawer, taps [item] (scrolling to it) and lets the drawer close. */
    fun drawer(main: MainActivity, item: String) {
        val layout = main.findViewById<DrawerLayout>(R.id.menu_drawer_layout)
        layout.openDrawer(Gravity.LEFT, false)
        until(200) { false }
        val menu = main.findViewById<ViewGroup>(R.id.nav_view).getChildAt(0) as RecyclerView
        menu.scrollToPosition(0)
        until(100) { false }
        if (find(menu, item) == null) {
            menu.scrollToPosition(menu.adapter!!.itemCount - 1)
            until(100) { false }
        }
        tap(menu, item)
        // An item that asks first (log out) keeps the drawer open until the answer.
        if (dialog == null) closeDrawer(main)
    }

    /** The host draws no frames, so the drawer's slide is finished here. */
    fun closeDrawer(main: MainActivity) {
        main.findViewById<DrawerLayout>(R.id.menu_drawer_layout).closeDrawer(Gravity.LEFT, false)
        until(300) { false }
    }

    /** The drawer's texts, top to bottom. */
    fun drawerTexts(main: MainActivity): List<String> {
        val layout = main.findViewById<DrawerLayout>(R.id.menu_drawer_layout)
        layout.openDrawer(Gravity.LEFT, false)
        val menu = main.findViewById<ViewGroup>(R.id.nav_view).getChildAt(0) as RecyclerView
        val texts = LinkedHashSet<String>()
        for (position in listOf(0, menu.adapter!!.itemCount - 1)) {
            menu.scrollToPosition(position)
            until(100) { false }
            texts.addAll(AppHost.texts(menu))
        }
        layout.closeDrawer(Gravity.LEFT, false)
        until(100) { false }
        return texts.toList()
    }

    val dialog: AlertDialog? get() = (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing }

    fun dialogTexts(): List<String> = dialog?.let { AppHost.texts(it.window!!.decorView) }.orEmpty()

    fun awaitDialog(): List<String> {
        until { dialog != null }
        return dialogTexts()
    }

    fun press(which: Int) {
        dialog!!.getButton(which).performClick()
        until(300) { false }
    }

    /** Opens a link of the server's mail as it reaches the phone: on the site's public address. */
    fun openMailLink(mail: String): Activity? {
        val link = Uri.parse(Regex("https?://\\S+").find(mail)!!.value)
        AppHost.open(Intent(Intent.ACTION_VIEW, link.buildUpon().encodedAuthority("www.jobsite.example").build()), 200)
        until(5000) { AppHost.top?.javaClass?.simpleName == "PasswordActivity" && find(AppHost.top!!.window.decorView, AppHost.top!!.getString(R.string.auth_password_action_create)) != null }
        return AppHost.top
    }
}
