package dk.obmenex.jobindex.ui.quickapply

import android.app.Activity
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import dk.obmenex.jobindex.AppHost
import dk.obmenex.jobindex.MainActivity
import dk.obmenex.jobindex.R
import dk.obmenex.jobindex.data.LoginResult
import dk.obmenex.jobindex.databinding.ListItemSearchResultItemBinding
import dk.obmenex.jobindex.json.HTTPClient
import dk.obmenex.jobindex.json.ressources.IUser
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** What the quick-apply profile tests do as a user: their own users, the drawer, taps and dialogs. */
internal object ProfileSteps {
    /**
     * Runs the app until [done] holds; the main looper's clock runs along, for the app's
     * animations and the work it posts with a delay.
     */
    fun until(timeoutMs: Long = 20000, done: () -> Boolean) {
        AppHost.runUntil(timeoutMs) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            done()
        }
        if (!done()) throw AssertionError("gave up waiting on:\n" + AppHost.describe() + "\nlast requests: " + AppHost.server.requests().takeLast(8) + "\nlast intents: " + AppHost.outside.takeLast(3))
    }

    fun pass(ms: Long) = AppHost.runUntil(ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        false
    }

    /** The drawer's quick-apply item, then "Create profile": leaves the "profile created" popup on top. */
    fun createProfileFromDrawer() {
        QuickApplySteps.drawerItem(R.id.nav_quickapply)
        until { shown(R.id.quick_apply_create_profile_button) }
        click(R.id.quick_apply_create_profile_button)
        AppHost.runUntilTop<QuickApplyProfileCreatedActivityPopup>()
    }

    /** The tab bar's tab (R.id.qap_edit_profile or R.id.qap_view_profile). */
    fun tab(id: Int) {
        (view(R.id.bottom_navigation) as BottomNavigationView).selectedItemId = id
        pass(300)
    }

    /** Searches with the search form of the drawer and taps "Quick apply" on the result [tid]. */
    fun quickApplyOnResult(main: MainActivity, tid: String) {
        QuickApplySteps.drawerItem(R.id.nav_search)
        main.findViewById<View>(R.id.fab_perform_search).performClick()
        var button: View? = null
        until {
            val list = main.findViewById<RecyclerView>(R.id.jobsearch_result_list)
            button = list?.let { (0 until it.childCount).map { i -> it.getChildAt(i) } }?.firstOrNull { row ->
                (DataBindingUtil.findBinding<ViewDataBinding>(row) as? ListItemSearchResultItemBinding)?.job?.tid == tid
            }?.findViewById(R.id.quick_apply_button)
            button != null
        }
        (button ?: throw AssertionError("no result $tid: " + AppHost.describe())).performClick()
        pass(300)
    }

    fun view(id: Int, activity: Activity? = AppHost.top): View =
        activity?.findViewById(id) ?: throw AssertionError("no view $id on ${AppHost.describe()}")

    fun shown(id: Int): Boolean = AppHost.top?.findViewById<View>(id)?.isShown == true

    fun text(id: Int): String = (view(id) as TextView).text.toString()

    fun click(id: Int) {
        view(id).performClick()
        pass(300)
    }

    fun type(id: Int, text: String) {
        (view(id) as EditText).setText(text)
        pass(100)
    }


    /** The texts of the dialog on screen, one a line. */
    fun dialogTexts(): String = AppHost.texts(QuickApplySteps.dialog?.window?.decorView ?: throw AssertionError("no dialog")).joinToString("\n")

    /** Presses a button (DialogInterface.BUTTON_...) of the alert on screen. */
    fun dialogButton(which: Int) {
        val alert = QuickApplySteps.dialog as? androidx.appcompat.app.AlertDialog ?: throw AssertionError("no alert: ${AppHost.describe()}")
        alert.getButton(which).performClick()
        pass(300)
    }

    /** Taps an entry of the list dialog on screen, by its text. */
    fun dialogItem(label: String) {
        val list = (QuickApplySteps.dialog as androidx.appcompat.app.AlertDialog).listView
        val position = (0 until list.count).first { list.getItemAtPosition(it) == label }
        list.performItemClick(list.getChildAt(position), position, position.toLong())
        pass(300)
    }

    /**
     * Taps a career field and fills it through its suggestion dialog: types [typed], then taps the
     * suggestion [pick], or OK for the typed text itself. Gives the suggestions the dialog listed.
     */
    fun suggest(field: Int, typed: String, pick: String? = null): List<String> {
        click(field)
        val suggestions = QuickApplySteps.dialog!!
        val list = suggestions.findViewById<RecyclerView>(R.id.recycler_view)
        // The dialog lists suggestions for the field's text at once; the typed text asks again.
        until { (list.adapter?.itemCount ?: 0) > 0 }
        val before = (list.adapter as SuggestionDialogAdapter).itemCount
        suggestions.findViewById<EditText>(R.id.search_text).setText(typed)
        until(3000) { list.adapter!!.itemCount != before }
        pass(100)
        val shown = (0 until list.childCount).map { AppHost.texts(list.getChildAt(it)).joinToString(" ") }
        if (pick == null) suggestions.findViewById<View>(R.id.ok).performClick()
        else (0 until list.childCount).map { list.getChildAt(it) }.first { pick in AppHost.texts(it) }.performClick()
        pass(300)
        return shown
    }

    /** Taps the education level field and picks [level] in its dialog of options. */
    fun educationLevel(level: String) {
        click(R.id.quick_apply_education_level_field)
        val options = QuickApplySteps.dialog!!
        val group = options.findViewById<android.widget.RadioGroup>(R.id.radioGroup)
        (0 until group.childCount).map { group.getChildAt(it) as TextView }.first { it.text == level }.performClick()
        options.findViewById<View>(R.id.gender_ok).performClick()
        pass(300)
    }

    /** The user and the quick-apply profile as the server keeps them, read through the app's calls. */
    fun serverUser(): LoginResult = read(HTTPClient.service(IUser::class.java).user)


    private fun <T : Any> read(call: io.reactivex.Observable<T>): T {
        var result: T? = null
        call.subscribe({ result = it }, { throw AssertionError("read failed", it) })
        until { result != null }
        return result!!
    }

    const val SAVE = DialogInterface.BUTTON_POSITIVE
    const val DONT_SAVE = DialogInterface.BUTTON_NEGATIVE
}
