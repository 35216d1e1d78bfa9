/*
 * Shows the screen for a quick application that was already submitted, filling three text views
 * from string resources and a response parcel read from the fragment arguments in onCreate.
 * onViewCreated puts the user's email into the headline, links the explanatory text to the
 * response's application URL when there is one, and builds a support paragraph where both support
 * addresses become mail links. The response must be read in onCreate before onViewCreated uses it.
 * A missing response leaves the explanatory text unlinked and the second support address empty.
 */
package dk.obmenex.jobindex.ui.quickapply

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import dk.obmenex.jobindex.GlobalState
import dk.obmenex.jobindex.R
import dk.obmenex.jobindex.UserState
import dk.obmenex.jobindex.data.QuickApplyTalentechResponse
import dk.obmenex.jobindex.transformers.LogErrorToSentryAction
import dk.obmenex.jobindex.ui.util.JIXString

class QuickapplyTalentechAlreadyApplied : Fragment() {
    private var response: QuickApplyTalentechResponse? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.apply {
            // The key must match the one the caller stores the response under; a missing key
            // leaves response null.
            response = getParcelable("dk.obmenex.Jobindex.talentech_response")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_quickapply_talentech_already_applied, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        var str = getString(R.string.qap_talentech_applied_headline)
        // Both !! throw if there is no user state or no email, so this screen assumes a signed-in
        // user with an email address.
        str = str.replace("{email}", UserState.state!!.email!!)
        requireView().findViewById<TextView>(R.id.talentech_already_applied_text1).text = str

        val originalText = getString(R.string.qap_talentech_applied_text)
        val url = response?.applicationUrl
        requireView().findViewById<TextView>(R.id.talentech_already_applied_text2).apply {
            // Without a URL the text stays plain, though the clickable movement method is still
            // set.
            text = if (url != null) JIXString.addLinks(originalText, originalText, url, false) else originalText
            movementMethod = LinkMovementMethod.getInstance()  // Make this text clickable, so it opens up a link in a browser
        }

        var jixmailAddress = GlobalState.getInstance().currentSite.supportEmail
        str = getString(R.string.qap_talentech_applied_support)
        str = str.replace("{jobindex_support_mail}", jixmailAddress)
        // A missing response or address gives an empty string, so the placeholder is removed from
        // the text rather than left in it.
        var talentechMailAddress = response?.talentechSupportEmail ?: ""
        str = str.replace("{talentech_support_mail}", talentechMailAddress)
        if (talentechMailAddress == "") {
            LogErrorToSentryAction()
        }
        // Only the site support address is linked here; the result is then passed to Linkify, so
        // it must be a Spannable.
        var span = JIXString.addLinks(str, jixmailAddress, jixmailAddress)
        // Linkify also turns the other support address into a mail link.
        Linkify.addLinks(span, Linkify.EMAIL_ADDRESSES)
        requireView().findViewById<TextView>(R.id.talentech_already_applied_text3).apply {
           text = span
           movementMethod = LinkMovementMethod.getInstance()
        }
    }

}
