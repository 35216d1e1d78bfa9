/*
 * Shows the consent step before a quick application. It loads the job by tid, fills the
 * third-party access texts with the ATS client name, embeds overview and what-is child fragments,
 * and makes the link inside the terms text clickable. Accepting from the button or the menu goes
 * through approvedClicked. That method continues at once when the checkbox is checked; otherwise
 * it opens a terms dialog whose RESULT_OK comes back through onActivityResult. Continuing either
 * calls the Talentech apply endpoint and opens TalentechConfirmActivity, or starts
 * QuickApplyJobActivity.
 */
package dk.obmenex.jobindex.ui.quickapply

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import com.google.android.material.snackbar.Snackbar
import com.jakewharton.rxbinding2.view.RxView
import com.trello.rxlifecycle3.components.support.RxFragment

import dk.obmenex.jobindex.GlobalState
import dk.obmenex.jobindex.OptionsState
import dk.obmenex.jobindex.R
import dk.obmenex.jobindex.data.JobsearchItem
import dk.obmenex.jobindex.data.QuickApplyClientId
import dk.obmenex.jobindex.data.QuickApplyTalentechResponse
import dk.obmenex.jobindex.helper.addChildFragment
import dk.obmenex.jobindex.json.HTTPClient
import dk.obmenex.jobindex.json.ressources.IQuickApply
import dk.obmenex.jobindex.model.Jobs
import dk.obmenex.jobindex.model.Policy
import dk.obmenex.jobindex.transformers.LogErrorToSentryAction
import dk.obmenex.jobindex.ui.auth.views.PrimaryButton
import dk.obmenex.jobindex.ui.util.PolicyHTMLWebViewActivity

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.sentry.Breadcrumb
import io.sentry.Sentry

class QuickApplyAcceptFragment : RxFragment() {
    private var acceptMenu: Menu? = null
    /**
     * Request code given to the terms dialog; onActivityResult matches it to continue once the
     * user accepts there.
     */
    private val ACCEPT_TERMS = 1
    private var job: JobsearchItem = JobsearchItem()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Same fallback as the host activity: a null saved tid falls back to the fragment
        // arguments.
        val jobId = if (savedInstanceState != null) {
            savedInstanceState.getString("dk.obmenex.Jobindex.job") ?: arguments?.getString("dk.obmenex.Jobindex.job")
        } else {
            arguments?.getString("dk.obmenex.Jobindex.job")
        }
        if (jobId != null) {
            // The loaded job is only stored here; the clicks, state saving and
            // acceptTermsAndContinue read it later.
            Jobs.getOrLoadJob(jobId).compose(bindToLifecycle())
                    .subscribe({
                        job = it
                    }, {
                        Snackbar.make(requireView().findViewById<LinearLayout>(R.id.quick_apply_accept_linear), getString(R.string.error_title), Snackbar.LENGTH_LONG).show()
                        LogErrorToSentryAction().accept(it)
                    })
        }
        // Needed so that onCreateOptionsMenu is called and the accept action appears in the
        // toolbar.
        setHasOptionsMenu(true)
        return inflater.inflate(R.layout.fragment_quick_apply_accept, container, false)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("dk.obmenex.Jobindex.job", job.tid)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val linearView: LinearLayout = requireView().findViewById(R.id.quick_apply_accept_linear)
        QuickApplyHelper.adjustPaddingOnTablet(linearView)
        // Replaces the {AtsName} token with the client name for the job's quick-apply client id,
        // e.g. "Allow {AtsName} access" becomes "Allow X access" for name X.
        requireView().findViewById<TextView>(R.id.accept_information).text = getString(R.string.quick_apply_third_party_access_information).replace("{AtsName}", OptionsState.atsClientName(job.getQuickApplyClientId()))
        requireView().findViewById<TextView>(R.id.accept_headline).text = getString(R.string.quick_apply_third_party_access).replace("{AtsName}", OptionsState.atsClientName(job.getQuickApplyClientId()))
        // Accept stays enabled while not activated, so tapping it before checking the box still
        // reaches approvedClicked and opens the terms dialog; activated only drives its look.
        requireView().findViewById<PrimaryButton>(R.id.acceptButton).isActivated = false
        requireView().findViewById<PrimaryButton>(R.id.acceptButton).isEnabled = true
        requireView().findViewById<PrimaryButton>(R.id.denyButton).isActivated = true

        RxView.clicks(requireView().findViewById(R.id.denyButton))
                .compose(bindToLifecycle())
                .subscribe({
                    QuickApplyJobActivity.showJobExitAlert(requireActivity(), job)
                })
        RxView.clicks(requireView().findViewById(R.id.acceptButton))
                .compose(bindToLifecycle())
                .subscribe({
                    approvedClicked()
                })

        // After each checkbox tap, the accept button's activated state is copied from the
        // checkbox's checked state.
        RxView.clicks(requireView().findViewById(R.id.checked_view))
                .compose(bindToLifecycle())
                .subscribe {
                    requireView().findViewById<PrimaryButton>(R.id.acceptButton).isActivated = requireView().findViewById<CheckBox>(R.id.checked_view).isChecked
                }

        // Embedded without the delete, what-is and edit-profile options; the what-is text comes
        // from its own child fragment below.
        val quickApplyOverviewFragment = QuickApplyOverviewFragment.newInstance(showDelete = false, showWhatIs = false, showEditProfile = false)
        addChildFragment(quickApplyOverviewFragment, R.id.quick_apply_accept_overview_fragment_container)
        val quickApplyWhatIsFragment = QuickApplyWhatIsFragment.newInstance(leftAlign = true)
        addChildFragment(quickApplyWhatIsFragment, R.id.quick_apply_accept_what_is_fragment_container)

        val quickApplyTerms = requireView().findViewById<TextView>(R.id.quick_apply_accept_terms)
        //Saves the terms message and the link text separately, so that the link part can be made clickable
        val quickApplyMessage = requireContext().getString(R.string.quick_apply_accept_terms)
        val quickApplyMessageLink = requireContext().getString(R.string.quick_apply_accept_terms_link)

        val context = requireContext()
        quickApplyTerms.text = buildClickableTermsString(quickApplyMessage, quickApplyMessageLink, context)

        //Makes only links clickable, instead of whole terms field.
        requireView().findViewById<TextView>(R.id.quick_apply_accept_terms).movementMethod = LinkMovementMethod()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.quick_apply_accept_menu, menu)
        acceptMenu = menu
        // The accept action is visible every time the menu is built.
        menu.findItem(R.id.action_accept).isVisible = true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_accept -> {
                approvedClicked()
            }
        }
        // The accept action does not consume the event; super's result is returned for every item.
        return super.onOptionsItemSelected(item)
    }

    private fun approvedClicked() {
        // Both the checked path and the dialog's RESULT_OK end in acceptTermsAndContinue.
        if (requireView().findViewById<CheckBox>(R.id.checked_view).isChecked) {
            acceptTermsAndContinue()
        } else {
            val quickApplyMessage = requireContext().getString(R.string.quick_apply_accept_terms)
            val quickApplyMessageLink = requireContext().getString(R.string.quick_apply_accept_terms_link)
            val dialog: QuickApplyAcceptTermsDialog = QuickApplyAcceptTermsDialog.newInstance(quickApplyMessage, quickApplyMessageLink)
            // The target fragment and ACCEPT_TERMS let the dialog's result reach this fragment's
            // onActivityResult.
            dialog.setTargetFragment(this@QuickApplyAcceptFragment, ACCEPT_TERMS)
            // The dialog is shown only while a fragment manager is attached.
            fragmentManager.let {
                if (it != null) {
                    dialog.show(it, QuickApplyAcceptTermsDialog.TAG)
                }
            }
        }
    }

    private fun acceptTermsAndContinue() {
        // Talentech jobs apply through the API call below; every other client goes to
        // QuickApplyJobActivity with the job tid.
        if (job.getQuickApplyClientId() == QuickApplyClientId.TALENTECH.id) {
            // matchEntire needs the whole URL to fit, e.g. ".../api/QA/talentech/12/345" gives cid
            // "12" and projectId "345", while a trailing query string makes it fail.
            val matchResult = Regex(".*/api/QA/talentech/(\\d+)/(\\d+)").matchEntire(job.getQuickApplyUrl())
            // With no match, the method shows a toast and returns before any request or overlay
            // change.
            if (matchResult == null) {
                Toast.makeText(context, R.string.error_title, Toast.LENGTH_SHORT).show()
                LogErrorToSentryAction()
                return
            }

            val (cid, projectId) = matchResult.destructured

            // The overlay blocks input during the request and is hidden again when the request
            // fails or returns no application URL.
            val overlay = activity?.findViewById<View>(R.id.qa_disabled_overlay)
            overlay?.visibility = View.VISIBLE

            // Both groups hold only digits, so toInt throws only for values beyond the Int range.
            // The request runs on the io scheduler and its results arrive on the main thread
            // because they touch views.
            HTTPClient.service(IQuickApply::class.java).talentechApply(cid.toInt(), projectId.toInt())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            { result: QuickApplyTalentechResponse ->
                                if (result.getApplicationUrl() != null && result.getApplicationUrl() != "") {
                                    // The breadcrumb records both ids before navigation, so later
                                    // Sentry reports carry them.
                                    val crumb = Breadcrumb()
                                    crumb.setCategory("TalentechConfirmActivity")
                                    crumb.setMessage(String.format("Opening TalentechConfirmActivity with cid: %s, projectid: %s", cid, projectId))
                                    Sentry.addBreadcrumb(crumb)
                                    TalentechConfirmActivity.start(requireActivity(), result)
                                    // Finishes the host activity so that Back does not return to
                                    // this consent screen.
                                    requireActivity().finish()
                                } else {
                                    Snackbar.make(requireView(), R.string.error_title, Snackbar.LENGTH_LONG).show()
                                    LogErrorToSentryAction()
                                    // Hiding the overlay again lets the user retry; the error
                                    // callback below does the same.
                                    overlay?.visibility = View.GONE
                                }
                            },
                            {
                                Snackbar.make(requireView(), R.string.error_title, Snackbar.LENGTH_LONG).show()
                                LogErrorToSentryAction().accept(it)
                                overlay?.visibility = View.GONE
                            }
                    )
        } else {
            QuickApplyJobActivity.start(requireActivity(), job.tid!!)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The terms dialog reports acceptance here; cancelling leaves the screen unchanged.
        if (requestCode == ACCEPT_TERMS && resultCode == Activity.RESULT_OK) {
            acceptTermsAndContinue()
        }
    }

    companion object {

        fun newInstance(jobId: String): QuickApplyAcceptFragment {
            val fragment = QuickApplyAcceptFragment()
            val args = Bundle()
            // Uses the same key that onCreateView reads from the arguments and from saved state.
            args.putString("dk.obmenex.Jobindex.job", jobId)
            fragment.arguments = args
            return fragment
        }

        /**
         * termsLink must occur inside termsMessage; otherwise indexOf gives -1 and setSpan rejects
         * the negative start.
         */
        fun buildClickableTermsString(termsMessage: String, termsLink: String, context: Context): SpannableString {
            val content = SpannableString(termsMessage)

            val numberOfCharacters = termsMessage.indexOf(termsLink)
            val numberOfCharactersLink = numberOfCharacters + termsLink.length
            content.setSpan(object : ClickableSpan() {
                override fun onClick(p0: View) {
                    // Waits for the first site-state emission, and falls back to a user-type
                    // Policy when it has no user_terms.
                    val userTerms = GlobalState.getInstance().requestSiteState().blockingFirst().user_terms
                            ?: Policy(terms_type = Policy.USER_TYPE)
                    PolicyHTMLWebViewActivity.pushToPolicyActivity(context, null, userTerms, true, false, false)
                }

            }, numberOfCharacters, numberOfCharactersLink, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            return content
        }
    }
}
