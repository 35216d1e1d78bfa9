/*
 * Shows a screen where the user confirms sharing their information with a company and may write a
 * feedback message. The screen is set up entirely from the extras that ContactConfirmContract puts
 * on the launch intent. Pressing confirm returns the typed text under the "result" key with
 * RESULT_OK and closes the screen.
 */
package dk.obmenex.jobindex.ui.cvcontact

import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View

import dk.obmenex.jobindex.BaseActivity
import dk.obmenex.jobindex.R
import dk.obmenex.jobindex.databinding.CvContactConfirmShareInformationBinding
import dk.obmenex.jobindex.ui.util.ActivityUtils
import dk.obmenex.jobindex.ui.util.JIXString

class CvContactConfirmShareInformationActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = CvContactConfirmShareInformationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ActivityUtils.setActionBar(this, R.id.toolbar, true);
        ActivityUtils.setActionBarTitle(this, "")

        binding.confirmButton.setOnClickListener {
            val resultIntent = Intent()
            resultIntent.putExtra("result", binding.feedbackMessageInput.getText().toString())
            setResult(RESULT_OK, resultIntent)
            finish()
        }
        // The contact's is_no flag picks the change-feedback header and shows the subheader; if
        // the extra is absent, the default false picks the plain header and hides the subheader.
        if (intent.getBooleanExtra("feedbackChanged", false)) {
            binding.feedbackHeader.text = getString(R.string.message_feedback_header_change_feedback)
            binding.feedbackSubheader.visibility = View.VISIBLE
        } else {
            binding.feedbackHeader.text = getString(R.string.message_feedback_header)
            binding.feedbackSubheader.visibility = View.GONE
        }
        binding.userInformation.text = intent.getStringExtra("sharedUserInfo")
        var feedbackDescription = getString(R.string.message_feedback_description)
        // Replaces the {company} placeholder with the company name; the non-null assertion throws
        // if the launch intent carried no companyName extra.
        feedbackDescription = feedbackDescription.replace("{company}", intent.getStringExtra("companyName")!!)
        val descriptionLinkText = getString(R.string.messages_feedback_description_link)
        // Passes the link phrase and a relative conditions path to JIXString.addLinks; the
        // LinkMovementMethod set below is what lets taps on the resulting text reach its links.
        val feedbackDescriptionWithLinks = JIXString.addLinks(feedbackDescription, descriptionLinkText, "/betingelser#cvcontact-change-feedback")
        binding.feedbackDescription.text = feedbackDescriptionWithLinks
        binding.feedbackDescription.movementMethod = LinkMovementMethod.getInstance()
    }
}
