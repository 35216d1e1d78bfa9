package dk.obmenex.jobindex.ui.search

import android.app.Activity
import android.app.Dialog
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import dk.obmenex.jobindex.AppHost
import dk.obmenex.jobindex.R
import dk.obmenex.jobindex.UserState
import dk.obmenex.jobindex.json.HTTPClient
import dk.obmenex.jobindex.json.ressources.IUser
import dk.obmenex.jobindex.ui.auth.controllers.AuthController
import dk.obmenex.jobindex.ui.util.PolicyHTMLWebViewActivity
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import java.util.UUID

/** What the search tests do on the screens, as a user does it. */
object SearchUi {
    fun text(id: Int): String = RuntimeEnvironment.getApplication().getString(id)

    /**
     * Runs the app for a while, or until [done], letting the main looper's clock go on with the
     * time, so that delayed main-thread work (Rx delay/timer on the main thread, snackbars) runs.
     */
    fun pass(ms: Long = 400, done: () -> Boolean = { false }) {
        val end = System.currentTimeMillis() + ms
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            AppHost.step()
            if (done()) return
            Thread.sleep(10)
        } while (System.currentTimeMillis() < end)
    }

    fun await(what: String, ms: Long = 20000, done: () -> Boolean) {
        pass(ms, done)
        if (!done()) throw AssertionError("$what did not happen; the screen shows:\n" + AppHost.describe())
    }

    fun find(root: View, text: String): View? {
        if (!root.isShown) return null
        if (root is TextView && root.text.toString() == text) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) find(root.getChildAt(i), text)?.let { return it }
        return null
    }

    /** Taps the view showing [text] (or the row holding it). */
    fun click(root: View, text: String) {
        var v: View? = find(root, text) ?: throw AssertionError("no '$text' in " + AppHost.texts(root))
        while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
        v!!.performClick()
        pass()
    }

    fun dialog(): View = (ShadowDialog.getLatestDialog() as Dialog).window!!.decorView

    /** Does [action], which opens a dialog, and waits for the dialog. */
    fun opensDialog(action: () -> Unit) {
        val before = ShadowDialog.getLatestDialog()
        action()
        await("the dialog") { ShadowDialog.getLatestDialog().let { it !== before && it?.isShowing == true } }
    }

    fun openDialog(button: View) = opensDialog { button.performClick() }

    fun shows(root: View, text: String) = find(root, text) != null

    /** Picks [title] in MainActivity's drawer, which then closes at once, without its animation. */
    fun drawer(main: Activity, title: String) {
        val layout = main.findViewById<DrawerLayout>(R.id.menu_drawer_layout)
        layout.openDrawer(Gravity.LEFT, false)
        pass(100)
        click(main.findViewById(R.id.nav_view), title)
        layout.closeDrawer(Gravity.LEFT, false)
        pass()
    }

    /** The view [id] of [activity], once it shows. */
    fun <T : View> view(activity: Activity, id: Int): T {
        await("the view ${activity.resources.getResourceEntryName(id)}") { activity.findViewById<View>(id)?.isShown == true }
        return activity.findViewById(id)
    }

    /** The search words field of the search form (or of EditSearchActivity). */
    fun words(activity: Activity): EditText = findEdit(activity.findViewById(R.id.searchwords_body))!!

    private fun findEdit(root: View): EditText? = when (root) {
        is EditText -> root
        is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { findEdit(root.getChildAt(it)) }
        else -> null
    }

    /** Opens the search words card of the form if it is closed, and types [words]. */
    fun typeWords(activity: Activity, words: String) {
        if (!activity.findViewById<View>(R.id.searchwords_body).isShown) activity.findViewById<View>(R.id.searchwords_header).performClick()
        words(activity).setText(words)
    }

    fun list(activity: Activity) = activity.findViewById<RecyclerView>(R.id.jobsearch_result_list)

    /** The results' hit count, as the toolbar's subtitle shows it ("12 jobs"). */
    fun hits(activity: Activity) = (activity as AppCompatActivity).supportActionBar!!.subtitle?.toString()

    fun description(activity: Activity) = list(activity).findViewById<TextView>(R.id.description).text.toString()

    fun agentSwitch(activity: Activity): CompoundButton = list(activity).findViewById(R.id.toggle_jobagent)

    /** Job rows loaded into the results (without the header and the loading row). */
    fun loaded(activity: Activity): Int {
        val adapter = list(activity).adapter!!
        return (0 until adapter.itemCount).count { adapter.getItemViewType(it) == 1 }
    }

    fun loadingRow(activity: Activity): Boolean {
        val adapter = list(activity).adapter!!
        return adapter.itemCount > 0 && adapter.getItemViewType(adapter.itemCount - 1) == 2
    }

    /** Scrolls the results to their last row, where the next page is asked for. */
    fun scrollToEnd(activity: Activity) {
        list(activity).scrollToPosition(list(activity).adapter!!.itemCount - 1)
        pass(200)
    }

    /**
     * A pull ends, once the spinner's view animation has run, in the layout's listener; that
     * animation doesn't run under Robolectric, so the listener is called as the layout calls it.
     */
    fun pull(layout: SwipeRefreshLayout) {
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener")
        listener.isAccessible = true
        layout.isRefreshing = true
        (listener.get(layout) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }

    /**
     * Logs in as a new user (an account made for a provider token, as the login screen does when no
     * account has it) and accepts the user terms; the user has no job agents.
     */
    fun loginNewUser() {
        val token = "search-" + UUID.randomUUID()
        HTTPClient.service(IUser::class.java).createUser(hashMapOf("google_token" to token)).blockingFirst()
        var done = false
        AuthController.login(hashMapOf("google_token" to token)).subscribe({ done = true }, { throw AssertionError("login failed", it) })
        await("the login") { done }
        UserState.state.userTerms!!.acceptTerms()
        await("accepting the terms") { UserState.state.userTerms!!.has_accepted_latest == true }
        // A request refused before that shows the terms: they are accepted there too.
        pass(1000)
        while (AppHost.top is PolicyHTMLWebViewActivity) {
            AppHost.top!!.findViewById<View>(R.id.policy_action_accept).performClick()
            pass(1000)
        }
    }
}
