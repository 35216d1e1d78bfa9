/*
 * Drives the app through deleting the whole account: each test starts the app, registers a new
 * user and opens the delete screen through openDeleteScreen, then either confirms or cancels. The
 * outcome is checked three ways: which activity is on top, GlobalState's logged-in flag, and
 * whether a fresh login with the user's e-mail and PASSWORD fails, through loginFails. The second
 * test turns the server's delete_reason feature flag off and sets it back to true in a finally
 * block, whether or not the test passes.
 */
package dk.obmenex.jobindex.ui.quickapply

import android.widget.EditText
import android.widget.Spinner
import dk.obmenex.jobindex.AppHost
import dk.obmenex.jobindex.AppTest
import dk.obmenex.jobindex.GlobalState
import dk.obmenex.jobindex.MainActivity
import dk.obmenex.jobindex.ui.auth.controllers.AuthController
import dk.obmenex.jobindex.ui.quickapply.QuickApplySteps.NO
import dk.obmenex.jobindex.ui.quickapply.QuickApplySteps.PASSWORD
import dk.obmenex.jobindex.ui.quickapply.QuickApplySteps.YES
import dk.obmenex.jobindex.ui.quickapply.QuickApplySteps.click
import dk.obmenex.jobindex.ui.quickapply.QuickApplySteps.createProfile
import dk.obmenex.jobindex.ui.quickapply.QuickApplySteps.dialogButton
import dk.obmenex.jobindex.ui.quickapply.QuickApplySteps.drawerHeader
import dk.obmenex.jobindex.ui.quickapply.QuickApplySteps.menu
import dk.obmenex.jobindex.ui.quickapply.QuickApplySteps.newUser
import dk.obmenex.jobindex.ui.quickapply.QuickApplySteps.select
import dk.obmenex.jobindex.ui.quickapply.QuickApplySteps.shown
import dk.obmenex.jobindex.ui.quickapply.QuickApplySteps.waitFor
import dk.stepstone.StepStone.R
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** Deleting the account from the user's profile (DeleteUserProfileActivity). */
class DeleteAccountTest : AppTest() {

    /** The drawer's header opens the user's profile, whose delete item opens the delete screen. */
    private fun openDeleteScreen(): DeleteUserProfileActivity {
        drawerHeader()
        // The menu is pressed only once the profile screen shows its first-name field, so the
        // delete item is looked up on that screen.
        waitFor { shown(R.id.quick_apply_firstname_field) }
        menu(R.id.action_delete)
        // runUntilTop hands back the activity itself, so the tests can read its window and look up
        // its views directly.
        val screen = AppHost.runUntilTop<DeleteUserProfileActivity>()
        // Gives the new screen 500 ms of run time before any of its views are read.
        AppHost.settle(500)
        return screen
    }

    private fun loginFails(email: String): Boolean {
        // Null means the login has not answered yet; the subscriber sets false on success and true
        // on error, and waitFor polls until one of them has run.
        var failed: Boolean? = null
        AuthController.login(hashMapOf("email" to email, "password" to PASSWORD))
            .subscribe({ failed = false }, { failed = true })
        waitFor { failed != null }
        return failed!!
    }

    @Test
    fun deletingTheAccountWithAReasonLogsOutForGood() {
        AppHost.startToMain()
        val email = newUser()
        // Unlike the second test, this user gets a quick-apply profile, and the screen's text is
        // then expected to mention that it will be deleted.
        createProfile()
        val screen = openDeleteScreen()

        val texts = AppHost.texts(screen.window.decorView)
        // The screen's texts are the failure message, so a failed check shows everything that was
        // on screen.
        assertTrue(texts.toString(), texts.any { it.contains("quick-apply profile will be deleted") })
        val spinner = screen.findViewById<Spinner>(R.id.delete_user_profile_reason_spinner)
        select(spinner, 1) // asks for no text
        assertFalse(shown(R.id.delete_user_profile_elaborate))
        select(spinner, 3) // "Other reason", which asks for a text
        assertTrue(shown(R.id.delete_user_profile_elaborate))
        // Only filled once the elaborate field is shown, as asked by the "Other reason" choice.
        screen.findViewById<EditText>(R.id.delete_user_profile_elaborate).setText("Moving abroad")

        click(R.id.delete_user_profile_button)
        dialogButton(YES) // "Confirm"
        // Waits for both conditions together: back on MainActivity and logged out.
        waitFor { AppHost.top is MainActivity && !GlobalState.getInstance().isLoggedIn }
        assertFalse(GlobalState.getInstance().isLoggedIn)
        // Proves the deletion reached the server: the same e-mail and PASSWORD no longer log in.
        assertTrue(loginFails(email))
    }

    /**
     * With the delete_reason flag off no reason is asked; cancelling the confirmation keeps the
     * account.
     */
    @Test
    fun noReasonWithoutTheFlagAndCancelKeepsTheAccount() {
        // Set on the test server before the app starts.
        AppHost.server.setFeatureFlag("delete_reason", false)
        try {
            AppHost.startToMain()
            val email = newUser()
            openDeleteScreen()
            assertFalse(shown(R.id.delete_user_profile_reason_spinner))
            // This user has no quick-apply profile, so the second text stays hidden.
            assertFalse("no warnings for a new user", shown(R.id.delete_user_profile_text2))

            click(R.id.delete_user_profile_button)
            dialogButton(NO) // "Cancel"
            AppHost.settle(300)
            // Cancelling leaves the delete screen on top and the user logged in.
            assertTrue(AppHost.top is DeleteUserProfileActivity)
            assertTrue(GlobalState.getInstance().isLoggedIn)
            assertFalse(loginFails(email))
        } finally {
            AppHost.server.setFeatureFlag("delete_reason", true)
        }
    }
}
