/*
 * Tests creating the quick-apply profile, the overview it shows, and the sections of its edit tab.
 * Most tests start from newProfile, a new user with a profile whose edit tab shows the about-you
 * section; the others reach the profile from the drawer or from a search result's quick-apply
 * button. Edits go through ProfileSteps' type, click, suggest and educationLevel. Outcomes are
 * checked on screen and against serverUser and serverProfile, which read the server through the
 * app's own HTTP client; onlyTheChangedFieldsAreSent reads AppHost.server's request log instead.
 */
package dk.obmenex.jobindex.ui.quickapply

import android.view.View
import dk.obmenex.jobindex.AppHost
import dk.obmenex.jobindex.AppTest
import dk.obmenex.jobindex.MainActivity
import dk.obmenex.jobindex.R
import dk.obmenex.jobindex.ui.quickapply.ProfileSteps.DONT_SAVE
import dk.obmenex.jobindex.ui.quickapply.ProfileSteps.SAVE
import dk.obmenex.jobindex.ui.quickapply.ProfileSteps.click
import dk.obmenex.jobindex.ui.quickapply.QuickApplySteps.dialog
import dk.obmenex.jobindex.ui.quickapply.ProfileSteps.dialogButton
import dk.obmenex.jobindex.ui.quickapply.ProfileSteps.dialogTexts
import dk.obmenex.jobindex.ui.quickapply.ProfileSteps.educationLevel
import dk.obmenex.jobindex.ui.quickapply.QuickApplySteps.serverProfile
import dk.obmenex.jobindex.ui.quickapply.ProfileSteps.serverUser
import dk.obmenex.jobindex.ui.quickapply.ProfileSteps.shown
import dk.obmenex.jobindex.ui.quickapply.ProfileSteps.suggest
import dk.obmenex.jobindex.ui.quickapply.ProfileSteps.tab
import dk.obmenex.jobindex.ui.quickapply.ProfileSteps.text
import dk.obmenex.jobindex.ui.quickapply.ProfileSteps.type
import dk.obmenex.jobindex.ui.quickapply.ProfileSteps.until
import dk.obmenex.jobindex.ui.quickapply.ProfileSteps.view
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** Creating the quick-apply profile, its overview and its edit sections. */
class QuickApplyProfileTest : AppTest() {
    /**
     * Strings come from the top activity's resources, so checks follow the language on screen; the
     * !! fails when no activity is on top.
     */
    private fun string(id: Int) = AppHost.top!!.getString(id)

    /** A new user whose profile was just created from the drawer, on its edit tab. */
    private fun newProfile(): String {
        AppHost.startToMain()
        val email = QuickApplySteps.newUser()
        ProfileSteps.createProfileFromDrawer()
        click(R.id.quick_apply_review_and_edit)
        until { AppHost.top is MainActivity && shown(R.id.quick_apply_about_you_section) }
        return email
    }

    @Test
    fun createTheProfileFromTheDrawerThenFillAFieldItSaysIsMissing() {
        AppHost.startToMain()
        QuickApplySteps.newUser()
        // The name, given on the user's own profile first, is a field the new profile takes over.
        QuickApplySteps.drawerHeader()
        until { shown(R.id.quick_apply_about_you_section) }
        click(R.id.quick_apply_about_you_section)
        type(R.id.quick_apply_firstname_field, "Kim")
        type(R.id.quick_apply_lastname_field, "Larsen")
        click(R.id.quick_apply_about_you_save_button)
        // Polls the server until the last name is stored, so the profile created next can take the
        // name over.
        until { serverUser().user?.lastname == "Larsen" }

        ProfileSteps.createProfileFromDrawer()
        assertTrue(serverProfile().existing_profile)
        // The name is listed among the imported fields as "- " plus its label, and not among the
        // missing ones.
        assertEquals("- " + string(R.string.quick_apply_name), text(R.id.qap_imported_field_name))
        assertFalse(shown(R.id.qap_field_name))
        // Every field this user never gave is shown as missing.
        for (missing in listOf(R.id.qap_field_contact, R.id.qap_field_latest_jobtitle, R.id.qap_field_latest_company,
                R.id.qap_field_education_level, R.id.qap_field_education_title)) assertTrue(shown(missing))
        assertFalse(shown(R.id.qap_imported_field_latest_job_title))

        // A missing field opens the profile's edit tab on its section.
        click(R.id.qap_field_latest_jobtitle)
        // Sections open and close through their container's layout height: the career container
        // gets a height above 0, while about-you stays at 0.
        until { AppHost.top is MainActivity && view(R.id.quick_apply_your_career_container).layoutParams.height > 0 }
        assertEquals(0, view(R.id.quick_apply_about_you_container).layoutParams.height)
    }

    @Test
    fun createTheProfileForAJobThenSaveTheFieldFromTheToJobPrompt() {
        AppHost.startToMain()
        QuickApplySteps.newUser()
        // h1001 is the tid of a result in the test server's search results.
        ProfileSteps.quickApplyOnResult(AppHost.top as MainActivity, "h1001")
        AppHost.runUntilTop<QuickApplyContainerActivity>()
        until { shown(R.id.quick_apply_create_profile_button) }
        click(R.id.quick_apply_create_profile_button)
        AppHost.runUntilTop<QuickApplyProfileCreatedActivityPopup>()
        click(R.id.qap_field_latest_jobtitle)
        // From the job flow, a missing field opens QuickApplyEditActivity, not MainActivity's edit
        // tab.
        AppHost.runUntilTop<QuickApplyEditActivity>()
        until { view(R.id.quick_apply_your_career_container).layoutParams.height > 0 }
        // Turned, the screen opens on the same section again.
        AppHost.recreate()
        until { view(R.id.quick_apply_your_career_container).layoutParams.height > 0 }

        // No pick, so the dialog's OK keeps the typed text as it is.
        suggest(R.id.quick_apply_latest_jobtitle_field, "Data analyst")
        // "To the job" with the change unsaved asks first; saving there saves it.
        click(R.id.quick_apply_job_link_button)
        assertTrue(dialogTexts(), dialogTexts().startsWith(string(R.string.quick_apply_save_title)))
        dialogButton(SAVE)
        val application = AppHost.runUntilTop<QuickApplyJobActivity>()
        // The job activity gets the job's tid in the dk.obmenex.Jobindex.job extra.
        assertEquals("h1001", application.intent.getStringExtra("dk.obmenex.Jobindex.job"))
        assertEquals("Data analyst", serverProfile().latest_jobtitle)
    }

    @Test
    fun eachSectionIsSavedByItsButtonAndShownInTheOverview() {
        newProfile()
        click(R.id.quick_apply_about_you_section)
        type(R.id.quick_apply_firstname_field, "Kim")
        type(R.id.quick_apply_lastname_field, "Larsen")
        click(R.id.quick_apply_about_you_save_button)

        click(R.id.quick_apply_contact_information_section)
        type(R.id.quick_apply_address_line_field, "Harbour Street 3")
        type(R.id.quick_apply_address_zipcode_field, "8000")
        type(R.id.quick_apply_address_city_field, "Harborview")
        type(R.id.quick_apply_phone_number_field, "20304050")
        click(R.id.quick_apply_contact_information_save_button)

        click(R.id.quick_apply_your_career_section)
        educationLevel("Bachelor's degree")
        // Suggestions follow the typed text.
        val titles = suggest(R.id.quick_apply_latest_jobtitle_field, "nur", pick = "Nurse")
        // Requiring a non-empty list keeps all() from passing on no suggestions; the check ignores
        // case, so "Nurse" matches "nur".
        assertTrue(titles.toString(), titles.isNotEmpty() && titles.all { it.lowercase().contains("nur") })
        suggest(R.id.quick_apply_latest_company_field, "Quillon", pick = "Quillon Software")
        // No pick: the typed "Nursing" is kept through OK.
        suggest(R.id.quick_apply_education_title_field, "Nursing")
        click(R.id.quick_apply_your_career_save_button)

        val user = serverUser().user!!
        assertEquals(listOf("Kim", "Larsen", "Harbour Street 3", "8000", "Harborview", "20304050"),
            listOf(user.firstname, user.lastname, user.address_line, user.address_zipcode, user.address_city, user.cellphone))
        val profile = serverProfile()
        assertEquals(listOf("Nurse", "Quillon Software", "Bachelor's degree", "Nursing"),
            listOf(profile.latest_jobtitle, profile.latest_company, profile.education_level, profile.education_title))

        tab(R.id.qap_view_profile)
        // The overview joins some fields: first and last name as "Kim Larsen", zipcode and city as
        // "8000 Harborview".
        assertEquals(listOf("Kim Larsen", "Harbour Street 3", "8000 Harborview", "20304050", "Nurse", "Quillon Software", "Bachelor's degree", "Nursing"),
            listOf(R.id.quick_apply_name, R.id.quick_apply_address_line, R.id.quick_apply_address_city_zip, R.id.quick_apply_phone,
                R.id.quick_apply_latest_jobtitle, R.id.quick_apply_latest_company, R.id.quick_apply_education_level,
                R.id.quick_apply_education_title).map { text(it) })
    }

    @Test
    fun lengthAndDigitRulesShowTheirErrorsAndHoldBackTheSave() {
        newProfile()
        click(R.id.quick_apply_about_you_section)
        // 51 characters give the too-long error; the 50 typed below are accepted.
        type(R.id.quick_apply_firstname_field, "K".repeat(51))
        assertTrue(shown(R.id.quick_apply_firstname_error))
        assertEquals(string(R.string.error_name_too_long), text(R.id.quick_apply_firstname_error))
        // A save button that is not activated can still be tapped; the tap below shows the error
        // in a dialog and saves nothing.
        assertFalse(view(R.id.quick_apply_about_you_save_button).isActivated)
        click(R.id.quick_apply_about_you_save_button)
        assertTrue(dialogTexts(), dialogTexts().contains(string(R.string.error_name_too_long)))
        dialogButton(SAVE)
        // The rejected name never reached the server.
        assertNull(serverUser().user!!.firstname)
        type(R.id.quick_apply_firstname_field, "K".repeat(50))
        assertFalse(shown(R.id.quick_apply_firstname_error))
        assertTrue(view(R.id.quick_apply_about_you_save_button).isActivated)
        click(R.id.quick_apply_about_you_save_button)

        click(R.id.quick_apply_contact_information_section)
        // A letter in the zipcode makes it invalid.
        type(R.id.quick_apply_address_zipcode_field, "80a0")
        assertEquals(string(R.string.error_zipcode_invalid), text(R.id.quick_apply_address_zipcode_error))
        assertFalse(view(R.id.quick_apply_contact_information_save_button).isActivated)
        type(R.id.quick_apply_address_zipcode_field, "8000")
        assertFalse(shown(R.id.quick_apply_address_zipcode_error))
        click(R.id.quick_apply_contact_information_save_button)

        click(R.id.quick_apply_your_career_section)
        // A 101-character company gives error_text_too_long and holds back the career save.
        suggest(R.id.quick_apply_latest_company_field, "C".repeat(101))
        assertEquals(string(R.string.error_text_too_long), text(R.id.quick_apply_latest_company_error))
        assertFalse(view(R.id.quick_apply_your_career_save_button).isActivated)
        assertEquals("8000", serverUser().user!!.address_zipcode)
        // The zipcode saved before the error is kept, while the rejected company is not stored.
        assertNull(serverProfile().latest_company)
    }

    @Test
    fun onlyTheChangedFieldsAreSent() {
        newProfile()
        // The request count before any edit, so sent sees only the requests these edits cause.
        val before = AppHost.server.requests().size
        // Bodies of PATCH requests whose URI contains "/<path>?"; the about-you save below gives
        // one body, "lastname=Larsen".
        fun sent(path: String) = AppHost.server.requests().drop(before).filter { it.method == "PATCH" && it.uri.contains("/$path?") }.map { it.body }

        click(R.id.quick_apply_about_you_section)
        type(R.id.quick_apply_lastname_field, "Larsen")
        click(R.id.quick_apply_about_you_save_button)
        until { sent("user").isNotEmpty() }
        assertEquals(listOf("lastname=Larsen"), sent("user"))

        click(R.id.quick_apply_your_career_section)
        suggest(R.id.quick_apply_latest_company_field, "Quillon", pick = "Quillon Software")
        click(R.id.quick_apply_your_career_save_button)
        // The body is form-encoded, with the space in "Quillon Software" sent as %20, and holds
        // only the changed field.
        until { "latest_company=Quillon%20Software" in sent("quickapply_profile/profile") }
        assertEquals("latest_company=Quillon%20Software", sent("quickapply_profile/profile").last())

        // Saved values sent again are no change: nothing is sent.
        click(R.id.quick_apply_about_you_section)
        type(R.id.quick_apply_lastname_field, "Larsen")
        click(R.id.quick_apply_about_you_save_button)
        // Typing the saved value again sends no new PATCH, so the count stays at 1.
        assertEquals(1, sent("user").size)
    }

    @Test
    fun leavingTheEditTabWithUnsavedChangesAsksFirst() {
        val email = newProfile()
        click(R.id.quick_apply_about_you_section)
        type(R.id.quick_apply_firstname_field, "Kim")
        tab(R.id.qap_view_profile)
        assertTrue(dialogTexts(), dialogTexts().startsWith(string(R.string.quick_apply_save_title)))
        // DONT_SAVE discards the edit: the overview shows the e-mail, and the edit tab's
        // first-name field is empty again.
        dialogButton(DONT_SAVE)
        // Without a name the profile goes by the e-mail address.
        assertEquals(email, text(R.id.quick_apply_name))
        tab(R.id.qap_edit_profile)
        assertEquals("", text(R.id.quick_apply_firstname_field))

        click(R.id.quick_apply_about_you_section)
        type(R.id.quick_apply_firstname_field, "Kim")
        tab(R.id.qap_view_profile)
        dialogButton(SAVE)
        until { shown(R.id.quick_apply_name) }
        assertEquals("Kim", text(R.id.quick_apply_name))
        // SAVE in the prompt stores the name both on screen and on the server, and the prompt is
        // gone afterwards.
        assertEquals("Kim", serverUser().user!!.firstname)
        assertNull(dialog)
    }
}
