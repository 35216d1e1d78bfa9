/*
 * Shows a quick apply terms dialog with a message that holds a tappable link, plus deny and OK
 * buttons. The message and link come in as arguments from newInstance, are copied into fields in
 * onCreateView, and are written back to saved state so a recreated dialog shows the same text.
 * Deny only dismisses, while OK first reports RESULT_OK to the target fragment under its request
 * code and then dismisses. Tablet sizing is applied once the hosting activity has been created.
 */
package dk.obmenex.jobindex.ui.quickapply

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.jakewharton.rxbinding2.view.RxView
import com.trello.rxlifecycle3.components.support.RxAppCompatDialogFragment

import dk.obmenex.jobindex.R

class QuickApplyAcceptTermsDialog : RxAppCompatDialogFragment() {

    private var termsMessage = ""
    private var termsLink = ""

    companion object {
        val TAG : String = "QuickApplyAcceptTermsDialog"

        /**
         * The bundle keys written here must match the ones onCreateView reads, and the no-title
         * style is set here so every instance built this way looks the same.
         */
        fun newInstance(termsMessage: String, termsLink: String) : QuickApplyAcceptTermsDialog {
            val frag = QuickApplyAcceptTermsDialog()
            val bundle : Bundle = Bundle()
            bundle.putString("termsMessage", termsMessage)
            bundle.putString("termsLink", termsLink)
            frag.arguments = bundle
            frag.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.JobindexDialog_HideKeyboard)
            return frag
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Saved state wins over arguments because onSaveInstanceState writes the same keys, so
        // values that were restored after recreation are not overwritten.
        if (savedInstanceState != null) {
            termsMessage = savedInstanceState.getString("termsMessage").toString()
            termsLink = savedInstanceState.getString("termsLink").toString()
        } else {
            // Try to get values from arguments.
            arguments?.let {
                termsMessage = it.getString("termsMessage").toString()
                termsLink = it.getString("termsLink").toString()
            }
        }
        // The fields are filled before the view is returned, which onViewCreated relies on when it
        // builds the text.
        return inflater.inflate(R.layout.dialog_quick_apply_accept_terms, container, false)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("termsMessage", termsMessage)
        outState.putString("termsLink", termsLink)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val termsText : TextView = requireView().findViewById(R.id.quick_apply_accept_terms)

        termsText.text = QuickApplyAcceptFragment.buildClickableTermsString(termsMessage, termsLink, context!!)

        // Without a link movement method the clickable spans are drawn but do not react to taps.
        requireView().findViewById<TextView>(R.id.quick_apply_accept_terms).movementMethod =
                LinkMovementMethod()

        // bindToLifecycle ends both click subscriptions when the dialog's lifecycle ends, so no
        // click is handled after that.
        RxView.clicks(requireView().findViewById<Button>(R.id.quick_apply_accept_popup_button_deny))
                .compose(bindToLifecycle())
                .subscribe { dialog?.dismiss() }

        RxView.clicks(requireView().findViewById<Button>(R.id.quick_apply_accept_popup_button_ok))
                .compose(bindToLifecycle())
                .subscribe {
                    // When no target fragment is set, OK only dismisses the dialog, and the result
                    // it reports has an Intent with no extras.
                    if(targetFragment != null) {
                        targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_OK, Intent())
                    }
                    dialog?.dismiss()
                }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        QuickApplyHelper.adjustDialogOnTablet(this)
    }

}
