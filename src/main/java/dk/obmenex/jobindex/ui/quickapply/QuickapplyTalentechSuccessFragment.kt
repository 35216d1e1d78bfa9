/*
 * Shows the confirmation after a quick application, using a response parcel read from the
 * arguments in onCreate. onCreateView inflates the layout and, before returning it, links the
 * application URL when one exists and reveals the CV and portrait error notices when the response
 * flags them. Otherwise the views keep their layout defaults, so a null response shows no link and
 * no errors.
 */
package dk.obmenex.jobindex.ui.quickapply

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import dk.obmenex.jobindex.R
import dk.obmenex.jobindex.data.QuickApplyTalentechResponse
import dk.obmenex.jobindex.ui.util.JIXString

class QuickapplyTalentechSuccessFragment : Fragment() {
    private var response: QuickApplyTalentechResponse? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.apply {
            response = getParcelable("dk.obmenex.Jobindex.talentech_response")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_quickapply_talentech_success, container, false)

        val url = response?.applicationUrl
        // With no URL the link view keeps its layout text and gets no movement method.
        if (url != null) {
            val textView: TextView = view!!.findViewById(R.id.talentech_view_link)
            textView.movementMethod = LinkMovementMethod.getInstance()
            val argument = getString(R.string.qap_talentech_success_view_application)
            // The whole label string serves as the linked text, so the entire line opens the
            // application URL.
            val span = JIXString.addLinks(argument, argument, url, false)
            textView.text = span
        }

        // Comparing with true treats a null response or a null flag as no error.
        if (response?.cvfileError == true) {
            val cvError: TextView = view.findViewById(R.id.talentech_cv_error)
            cvError.visibility = View.VISIBLE
        }
        if (response?.portraitfileError == true) {
            val portraitError: TextView = view.findViewById(R.id.talentech_portrait_error)
            portraitError.visibility = View.VISIBLE
        }
        return view
    }

}
