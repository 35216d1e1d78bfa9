/*
 * Tests the user's CV contact threads against the seeded server data. The helpers share one
 * pattern: openLink sends a VIEW intent for a path on the site's public address, openThread waits
 * for the thread screen and its subject, and click, sheet and confirm tap a view or dialog button
 * and then step the app once. thread, click and shows all work on whatever activity is on top at
 * the moment of the call. The tests cover the drawer's contact list and its tabs, sending a reply,
 * answering and blocking, the share-confirmation screen for an external employer, guards against
 * blank messages, and where contact links lead when logged out, logged in as another user, or
 * carrying a login redirect.
 */
package dk.obmenex.jobindex.ui.cvcontact

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import dk.obmenex.jobindex.AppHost
import dk.obmenex.jobindex.AppTest
import dk.obmenex.jobindex.MainActivity
import dk.obmenex.jobindex.R
import dk.obmenex.jobindex.ui.auth.AuthActivity
import dk.obmenex.jobindex.ui.myjobs.openDrawerItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * The seed user's contacts: 702 (internal, answered yes), 703 (external, archived), 704 (external,
 * open). Each test leaves their answers and blocks as it found them.
 */
class CvContactTest : AppTest() {
    /**
     * Read anew on each use, so it always casts the current top activity; it throws
     * ClassCastException when that is not a CvContactActivity.
     */
    private val thread get() = AppHost.top as CvContactActivity

    /**
     * Defaults to the top activity; a null activity throws at the !!.
     */
    private fun shows(text: String, activity: android.app.Activity? = AppHost.top) =
        text in AppHost.texts(activity!!.window.decorView)

    /**
     * runUntil can return without the text appearing, so the assertion fails with
     * AppHost.describe() as its message.
     */
    private fun waitFor(text: String) {
        AppHost.runUntil { shows(text) }
        assertTrue(AppHost.describe(), shows(text))
    }

    /**
     * The path is appended to the site's https address. Every caller does its own waiting
     * afterwards with runUntilTop or runUntil.
     */
    private fun openLink(path: String) =
        AppHost.open(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.jobsite.example$path")), timeoutMs = 0)

    /**
     * Waiting for the subject as well as the activity makes sure the thread's content has loaded
     * before the caller acts on it.
     */
    private fun openThread(id: Int, subject: String): CvContactActivity {
        openLink("/bruger/henvendelser/$id")
        AppHost.runUntilTop<CvContactActivity>()
        waitFor(subject)
        return thread
    }

    /**
     * Looks the view up in the current thread screen, so it only works while a CvContactActivity
     * is on top.
     */
    private fun click(id: Int) {
        thread.findViewById<View>(id).performClick()
        AppHost.step()
    }

    /**
     * The latest dialog is the bottom sheet that the first click just opened, so [button] is
     * looked up inside it.
     */
    private fun sheet(button: Int) {
        click(R.id.cv_contact_open_dialog)
        ShadowDialog.getLatestDialog().findViewById<View>(button).performClick()
        AppHost.step()
    }

    /**
     * Casts to the framework AlertDialog, not the androidx one, and taps its positive button.
     */
    private fun confirm() {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppHost.step()
    }

    @Test
    fun contactsFromTheDrawer() {
        val main = AppHost.startToMain()
        AppHost.login()
        main.openDrawerItem(R.id.nav_cvcontacts)
        val list = main.findViewById<RecyclerView>(R.id.cv_contact_recycler)
        // The first tab lists 702, which is answered, with its "Answer the employer" text, but not
        // the archived 703. The second tab shows 703 marked Expired and hides 702.
        AppHost.runUntil { shows("IT support position") }
        assertTrue(shows("Answer the employer") && !shows("Designer for our weekend magazine"))
        main.findViewById<TabLayout>(R.id.tab_layout).getTabAt(1)!!.select()
        AppHost.runUntil { shows("Designer for our weekend magazine") }
        assertTrue(!shows("IT support position") && shows("Expired"))
        main.findViewById<TabLayout>(R.id.tab_layout).getTabAt(0)!!.select()
        AppHost.runUntil { shows("IT support position") }

        (0 until list.childCount).map { list.getChildAt(it) }
            .first { "IT support position" in AppHost.texts(it) }.performClick()
        AppHost.runUntilTop<CvContactActivity>()
        waitFor("Hi Alex, we have an open IT support position. Would you like to hear more?")
        waitFor("IT support technician")

        // nanoTime makes the reply unique, so shows(reply) cannot match a message sent in an
        // earlier run against the same data.
        val reply = "Could we talk on Friday? ${System.nanoTime()}"
        thread.findViewById<TextView>(R.id.cv_contact_message_text).text = reply
        click(R.id.cv_contact_send_message_btn)
        val field = thread.findViewById<TextView>(R.id.cv_contact_message_text)
        // The field empties once the send goes through; the reply must then also appear in the
        // thread.
        AppHost.runUntil { field.text.isEmpty() }
        assertTrue(AppHost.describe(), field.text.isEmpty() && shows(reply))
    }

    @Test
    fun answersAndTheBottomSheet() {
        AppHost.startToMain()
        AppHost.login()

        openThread(702, "IT support position")
        // 702 starts answered yes. Retracting brings the question back, then reject and accept
        // leave it answered yes again, as seeded.
        sheet(R.id.retract_feedback)
        waitFor("I have withdrawn my answer.")
        waitFor("Are you interested?")
        click(R.id.cv_contact_reject)
        waitFor("No, thank you.")
        click(R.id.cv_contact_accept)
        waitFor("Thank you. The company will contact you.")

        // Blocking needs the confirm dialog but unblocking does not. After the unblock the
        // accepted answer shows again and the block notice is gone.
        sheet(R.id.block_company)
        confirm()
        waitFor("You have blocked this company.")
        sheet(R.id.unblock_company)
        waitFor("Thank you. The company will contact you.")
        assertTrue(!shows("You have blocked this company."))

        // An external employer gets the contact details only after the confirm screen.
        openThread(704, "Marketing coordinator wanted")
        // Thread 704 is external and open, so accepting goes through the share screen instead of
        // answering at once.
        click(R.id.cv_contact_accept)
        val share = AppHost.runUntilTop<CvContactConfirmShareInformationActivity>()
        assertTrue(shows("If you say yes, your name, e-mail and phone number are shared with Tansy Foods."))
        share.findViewById<TextView>(R.id.feedback_message_input).text = "Call me after four"
        share.findViewById<View>(R.id.confirm_button).performClick()
        AppHost.runUntilTop<CvContactActivity>()
        // The shared message starts with the typed note, a blank line, then the user's name and
        // e-mail, so startsWith is used because more follows.
        AppHost.runUntil { AppHost.texts(thread.window.decorView).any { it.startsWith("Call me after four\n\nAlex Tester, test@jobsite.example") } }
        assertTrue(AppHost.describe(), AppHost.texts(thread.window.decorView).any { it.startsWith("Call me after four\n\nAlex Tester, test@jobsite.example") })
        waitFor("Thank you. The company will contact you.")
        // Retracting puts 704 back to open, as it was seeded.
        sheet(R.id.retract_feedback)
        waitFor("Are you interested?")
    }

    @Test
    fun replyGuards() {
        AppHost.startToMain()
        AppHost.login()
        openThread(702, "IT support position")

        // A reply the server refuses (blank) leaves the typed text in the field.
        thread.findViewById<TextView>(R.id.cv_contact_message_text).text = "   "
        // Blank text is still sent here. The fixed settle replaces a condition, since the expected
        // outcome is that nothing changes.
        click(R.id.cv_contact_send_message_btn)
        AppHost.settle(500)
        assertEquals("   ", thread.findViewById<TextView>(R.id.cv_contact_message_text).text.toString())

        // The bottom sheet's message dialog sends nothing blank and stays open.
        click(R.id.cv_contact_open_dialog)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.send_message).performClick()
        // The sheet gives the message field the focus half a second later, then closes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        AppHost.step()
        // The latest dialog is now the message dialog the sheet opened, no longer the sheet
        // itself.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val input = findEditText(dialog)
        // Spaces with a newline count as blank: a toast appears and the dialog stays showing.
        input.setText("  \n ")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertEquals("Please write a message first.", ShadowToast.getTextOfLatestToast())
        assertTrue(dialog.isShowing)
        val message = "Is the position still open? ${System.nanoTime()}"
        // The message is padded with spaces, yet waitFor finds it unpadded, so the thread shows
        // the text without them.
        input.setText(" $message ")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor(message)
        assertTrue(!dialog.isShowing)
    }

    /**
     * Returns the first EditText found depth first; the !! throws if the dialog has none.
     */
    private fun findEditText(dialog: Dialog): EditText {
        fun find(v: View): EditText? = when (v) {
            is EditText -> v
            is android.view.ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        return find(dialog.window!!.decorView)!!
    }

    @Test
    fun wrongUserAndLinks() {
        AppHost.startToMain()
        // Logged out, a contact link asks the user to log in.
        openLink("/bruger/henvendelser/702")
        AppHost.runUntilTop<CvContactActivity>()
        // Logged out, the thread screen opens first and then shows a login prompt dialog on top of
        // it.
        AppHost.runUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        var dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(AppHost.describe(), "Log in to see your messages." in AppHost.texts(dialog.window!!.decorView))
        // The positive button of that prompt leads to AuthActivity.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppHost.runUntilTop<AuthActivity>()

        // Logged in, a contact of someone else names the account the user is logged in with.
        AppHost.login()
        openLink("/bruger/henvendelser/9999")
        // The first dialog may still be the latest one, so the wait is for a different dialog that
        // is showing.
        AppHost.runUntil { ShadowDialog.getLatestDialog() != dialog && ShadowDialog.getLatestDialog()?.isShowing == true }
        dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(AppHost.describe(), "This message belongs to another user. You are logged in as test@jobsite.example." in
                AppHost.texts(dialog.window!!.decorView))

        // A login link carries the thread in r; a link without an id opens the list.
        openLink("/bruger/henvendelser/login?u=1001&r=/bruger/henvendelser/702")
        AppHost.runUntil { AppHost.top is CvContactActivity && shows("IT support position") }
        assertTrue(AppHost.describe(), shows("IT support position"))
        // Without an id the link lands on MainActivity's contact list rather than on a thread.
        openLink("/bruger/henvendelser")
        AppHost.runUntil { AppHost.top is MainActivity && shows("Answer the employer") }
        assertTrue(AppHost.describe(), shows("Answer the employer"))
    }
}
