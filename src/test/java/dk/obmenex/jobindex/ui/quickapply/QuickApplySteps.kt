package dk.obmenex.jobindex.ui.quickapply

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Spinner
import androidx.appcompat.widget.Toolbar
import androidx.drawerlayout.widget.DrawerLayout
import com.google.android.material.navigation.NavigationView
import dk.obmenex.jobindex.AppHost
import dk.obmenex.jobindex.MainActivity
import dk.obmenex.jobindex.UserState
import dk.obmenex.jobindex.data.QuickApplyResult
import dk.obmenex.jobindex.json.HTTPClient
import dk.obmenex.jobindex.json.ressources.IQuickApply
import dk.obmenex.jobindex.json.ressources.IUser
import dk.obmenex.jobindex.ui.auth.PasswordActivity
import dk.obmenex.jobindex.ui.util.PolicyHTMLWebViewActivity
import dk.stepstone.StepStone.R
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** What the quick-apply tests do as a user: a user of their own, the drawer, menus and dialogs. */
internal object QuickApplySteps {
    const val PASSWORD = "Secret123"

    /**
     * Registers a new user as the app does (the create call, then the password link of the
     * server's mail in PasswordActivity, terms accepted) and returns its e-mail. The app is then
     * logged in as that user, on MainActivity.
     */
    fun newUser(): String {
        val email = "qa-${System.nanoTime()}@mail.example"
        var registered = false
        HTTPClient.service(IUser::class.java).createUser(hashMapOf("email" to email))
            .subscribe({ registered = true }, { throw AssertionError("create failed", it) })
        waitFor { registered }
        val link = Regex("https://\\S+").find(AppHost.server.mails(email).last())!!.value
        AppHost.open(Intent(Intent.ACTION_VIEW, Uri.parse(link)).setClass(AppHost.top!!, PasswordActivity::class.java)) {
            UserState.state?.email == email
        }
        // Until the terms are accepted the server refuses some calls, and the app may show its
        // terms screen over the password screen: the user accepts them there.
        AppHost.settle(500)
        if (AppHost.top is PolicyHTMLWebViewActivity) click(R.id.policy_action_accept)
        val screen = AppHost.runUntilTop<PasswordActivity>()
        screen.findViewById<EditText>(R.id.auth_password_password_field).setText(PASSWORD)
        screen.findViewById<EditText>(R.id.auth_password_password_confirm_field).setText(PASSWORD)
        if (shown(R.id.auth_password_terms_checkbox)) click(R.id.auth_password_terms_checkbox)
        click(R.id.auth_password_action_create)
        waitFor { AppHost.top is MainActivity && screen.isDestroyed }
        AppHost.settle(300)
        return email
    }

    /** Opens the drawer, taps an item and lets the drawer close, as a user's tap does. */
    fun drawerItem(id: Int) = drawer { it.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(id, 0) }

    /** Taps the drawer's header (the user's profile). */
    fun drawerHeader() = drawer { (it.findViewById<NavigationView>(R.id.nav_view).getHeaderView(0) as ViewGroup).getChildAt(0).performClick() }

    private fun drawer(tap: (MainActivity) -> Unit) {
        val main = AppHost.top as MainActivity
        val drawer = main.findViewById<DrawerLayout>(R.id.menu_drawer_layout)
        drawer.openDrawer(Gravity.LEFT, false)
        AppHost.settle(200)
        tap(main)
        // The closing slide is ended at once rather than drawn to its end.
        drawer.closeDrawer(Gravity.LEFT, false)
        AppHost.settle(300)
    }

    /** The drawer's quick-apply item, "Create profile", then "Review and edit" in the popup. */
    fun createProfile() {
        drawerItem(R.id.nav_quickapply)
        waitFor { shown(R.id.quick_apply_create_profile_button) }
        click(R.id.quick_apply_create_profile_button)
        AppHost.runUntilTop<QuickApplyProfileCreatedActivityPopup>()
        click(R.id.quick_apply_review_and_edit)
        waitFor { AppHost.top is MainActivity && shown(R.id.quick_apply_toggle_handicap) }
    }

    /** Runs the app until [done] holds, and fails with what is on screen if it never does. */
    fun waitFor(done: () -> Boolean) {
        AppHost.runUntil(20000, done)
        if (!done()) throw AssertionError("gave up waiting on:\n" + AppHost.describe())
    }

    fun shown(id: Int, activity: Activity? = AppHost.top): Boolean = activity?.findViewById<View>(id)?.isShown == true

    fun click(id: Int) {
        val view = AppHost.top!!.findViewById<View>(id) ?: throw AssertionError("no view ${id} on ${AppHost.describe()}")
        view.performClick()
        AppHost.settle(100)
    }

    /** Taps a toolbar menu item of the top screen; it must be there and visible. */
    fun menu(id: Int) {
        AppHost.settle(100)
        val menu = AppHost.top!!.findViewById<Toolbar>(R.id.toolbar).menu
        val item = menu.findItem(id) ?: throw AssertionError("no menu item $id")
        if (!item.isVisible || !item.isEnabled) throw AssertionError("menu item ${item.title} is hidden or disabled")
        menu.performIdentifierAction(id, 0)
        AppHost.settle(100)
    }

    val dialog: Dialog? get() = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    /** Presses a button (DialogInterface.BUTTON_...) of the alert on screen. */
    fun dialogButton(which: Int) {
        val button = when (val d = dialog) {
            is androidx.appcompat.app.AlertDialog -> d.getButton(which)
            is android.app.AlertDialog -> d.getButton(which)
            else -> throw AssertionError("no alert on screen: ${AppHost.describe()}")
        }
        button.performClick()
        AppHost.settle(100)
    }

    /** Lets [ms] of the main looper's clock pass (for work the app posts with a delay). */
    fun pass(ms: Long) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
        AppHost.step()
    }

    /** The user's quick-apply profile as the server keeps it, read through the app's call. */
    fun serverProfile(): QuickApplyResult {
        var result: QuickApplyResult? = null
        HTTPClient.service(IQuickApply::class.java).getQuickApplyProfile()
            .subscribe({ result = it }, { throw AssertionError("profile read failed", it) })
        waitFor { result != null }
        return result!!
    }

    /** Picks a spinner entry as a tap in its list does (the selection is reported after layout). */
    fun select(spinner: Spinner, position: Int) {
        System.setProperty("robolectric.useRealSpinnerSelection", "true")
        try {
            spinner.setSelection(position)
            AppHost.settle(200)
        } finally {
            System.clearProperty("robolectric.useRealSpinnerSelection")
        }
    }

    const val YES = DialogInterface.BUTTON_POSITIVE
    const val NO = DialogInterface.BUTTON_NEGATIVE
}
