/*
 * Tests the quick-apply profile's two switches and deleting the profile from its menu. Each test
 * starts the app, registers a new user and creates a profile, then taps views and checks
 * QuickApplyState, the server's copy through serverProfile, and the views on the top activity.
 * Every switch tap is followed by a wait on QuickApplyState before the server is read, since the
 * app saves in the background.
 */
package dk.obmenex.jobindex.ui.quickapply

import android.widget.EditText
import android.widget.Switch
import dk.obmenex.jobindex.AppHost
import dk.obmenex.jobindex.AppTest
import dk.obmenex.jobindex.MainActivity
import dk.obmenex.jobindex.QuickApplyState
import dk.obmenex.jobindex.UserState
import dk.obmenex.jobindex.ui.quickapply.QuickApplySteps.NO
import dk.obmenex.jobindex.ui.quickapply.QuickApplySteps.YES
import dk.obmenex.jobindex.ui.quickapply.QuickApplySteps.click
import dk.obmenex.jobindex.ui.quickapply.QuickApplySteps.createProfile
import dk.obmenex.jobindex.ui.quickapply.QuickApplySteps.dialog
import dk.obmenex.jobindex.ui.quickapply.QuickApplySteps.dialogButton
import dk.obmenex.jobindex.ui.quickapply.QuickApplySteps.menu
import dk.obmenex.jobindex.ui.quickapply.QuickApplySteps.newUser
import dk.obmenex.jobindex.ui.quickapply.QuickApplySteps.serverProfile
import dk.obmenex.jobindex.ui.quickapply.QuickApplySteps.shown
import dk.obmenex.jobindex.ui.quickapply.QuickApplySteps.waitFor
import dk.stepstone.StepStone.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The quick-apply profile in the drawer: its two switches and deleting it. */
class QuickApplyProfileSettingsTest : AppTest() {

    /**
     * Looks up a Switch on the activity on top; the !! fails at once when no activity is on top.
     */
    private fun switch(id: Int) = AppHost.top!!.findViewById<Switch>(id)

    @Test
    fun switchesSaveAtOnceAndHandicapExplanationOpens() {
        AppHost.startToMain()
        newUser()
        createProfile()

        click(R.id.quick_apply_toggle_handicap)
        waitFor { QuickApplyState.handicap }
        click(R.id.quick_apply_toggle_allow_search)
        waitFor { QuickApplyState.allow_search }
        assertTrue(serverProfile().handicap)
        assertTrue(serverProfile().allow_search)
        // The switch on screen also reflects the saved value.
        assertTrue(switch(R.id.quick_apply_toggle_handicap).isChecked)

        click(R.id.quick_apply_toggle_handicap)
        waitFor { !QuickApplyState.handicap }
        assertFalse(serverProfile().handicap)
        // Turning handicap off leaves allow_search on, so each switch saves only its own value.
        assertTrue(serverProfile().allow_search)

        click(R.id.quick_apply_handicap_explanation)
        // runUntilTop is the check here: the explanation opens QuickApplyHandicapActivity.
        AppHost.runUntilTop<QuickApplyHandicapActivity>()
    }

    @Test
    fun deletingTheProfileAfterConfirmingShowsTheCreateScreen() {
        AppHost.startToMain()
        newUser()
        createProfile()

        menu(R.id.action_delete)
        dialogButton(NO) // "Delete"
        waitFor { shown(R.id.quick_apply_create_profile_button) }
        assertTrue(AppHost.top is MainActivity)
        // After confirming, the create-profile button shows on MainActivity and the server reports
        // no profile.
        assertFalse(serverProfile().existing_profile)
    }

    /**
     * A switch saves at once, but edits left in an open section come first: the save prompt
     * saves both; and deleting the profile waits for the confirmation.
     */
    @Test
    fun switchWithUnsavedEditsAsksFirstAndDeleteCanBeCancelled() {
        AppHost.startToMain()
        newUser()
        createProfile()

        click(R.id.quick_apply_about_you_section)
        AppHost.top!!.findViewById<EditText>(R.id.quick_apply_firstname_field).setText("Robin")
        click(R.id.quick_apply_toggle_allow_search)
        // Toggling with an edited, unsaved section shows a prompt first, and nothing has reached
        // the server yet.
        assertTrue("the save prompt", dialog != null)
        assertFalse(serverProfile().allow_search)
        dialogButton(YES) // "Save"
        // Saving from the prompt saves both the switch and the typed first name, so the wait
        // covers both.
        waitFor { QuickApplyState.allow_search && UserState.state?.firstName == "Robin" }
        assertTrue(serverProfile().allow_search)

        menu(R.id.action_delete)
        dialogButton(YES) // "Cancel"
        AppHost.settle(500)
        assertTrue(serverProfile().existing_profile)
        assertTrue(shown(R.id.quick_apply_toggle_handicap))
        // After the delete is cancelled, the profile, its switches and the saved name are all
        // still there.
        assertEquals("Robin", UserState.state?.firstName)
    }
}
