package dk.obmenex.jobindex.ui.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.Window
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.databinding.DataBindingUtil
import dk.obmenex.jobindex.BaseActivity
import dk.obmenex.jobindex.R
import dk.obmenex.jobindex.data.TermsResult
import dk.obmenex.jobindex.databinding.ActivityPolicyHtmlwebViewBinding
import dk.obmenex.jobindex.helper.DisplaySizeHelper
import dk.obmenex.jobindex.helper.WebviewHelper
import dk.obmenex.jobindex.json.HTTPClient
import dk.obmenex.jobindex.json.ressources.ITerms
import dk.obmenex.jobindex.model.Policy
import dk.obmenex.jobindex.transformers.LogErrorToSentryAction
import dk.obmenex.jobindex.ui.ErrorHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Shows a terms policy (cookie or user terms): its title, its message above the page, the policy
 * page from policy_url and, while the policy is not accepted, an accept button. Accepting
 * accepts the policy, starts the next intent if one was given, and closes with RESULT_OK.
 * Dismissing (back, up or close) closes with RESULT_CANCELED; a policy that doesn't close when
 * dismissed must be accepted, and back then only moves the app to the background.
 */
class PolicyHTMLWebViewActivity : BaseActivity() {
    private lateinit var binding: ActivityPolicyHtmlwebViewBinding
    private lateinit var policy: Policy
    private var nextIntent: Intent? = null
    private var closeWhenDismissed = true
    private var addCloseButton = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // Styled as the cookie consent box of ConsentActivity: an overlay on the tablet layout
        // that a touch outside doesn't close. Theme and window feature must be set before
        // super.onCreate and setContentView.
        if (intent.getBooleanExtra(EXTRA_CMP_STYLING, false) && DisplaySizeHelper.useTabletLayout()) {
            setTheme(R.style.JobindexConsentDialog)
            setFinishOnTouchOutside(false)
            supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        }

        super.onCreate(savedInstanceState)

        policy = intent.getParcelableExtra(EXTRA_POLICY)!!
        nextIntent = intent.getParcelableExtra(EXTRA_NEXT_INTENT)
        closeWhenDismissed = intent.getBooleanExtra(EXTRA_CLOSE_WHEN_DISMISSED, true)
        addCloseButton = intent.getBooleanExtra(EXTRA_CLOSE_BUTTON, false)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_policy_htmlweb_view)
        // The navigation button dismisses: an up arrow when dismissing closes, a close icon
        // when asked for one, nothing for a policy that must be accepted.
        val actionBar = ActivityUtils.setActionBar(this, binding.toolbar)
        actionBar?.setDisplayHomeAsUpEnabled(closeWhenDismissed || addCloseButton)
        if (addCloseButton) {
            actionBar?.setHomeAsUpIndicator(R.drawable.ic_action_close_white_24dp)
        }

        binding.policyWebview.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                binding.policyProgress.visibility = View.GONE
            }
        }
        binding.policyActionAccept.setOnClickListener { if (policy.isPartial()) loadFullPolicy() else accept() }

        // A policy without its page (e.g. the type-only default from settings) is fetched first.
        if (policy.isPartial()) {
            loadFullPolicy()
        } else {
            showPolicy()
        }
    }

    override fun onBackPressed() {
        if (closeWhenDismissed || addCloseButton) {
            // Leaving a shown cookie policy accepts it; user terms need the button.
            if (!policy.isPartial()) {
                policy.autoAccept()
            }
            setResult(RESULT_CANCELED)
            finish()
        } else {
            moveTaskToBack(true)
        }
    }

    private fun loadFullPolicy() {
        val terms = when (policy.terms_type) {
            Policy.COOKIES_TYPE -> HTTPClient.service(ITerms::class.java).getCookieTerms()
            Policy.USER_TYPE -> HTTPClient.service(ITerms::class.java).getUserTerms()
            else -> null
        }
        if (terms == null) {
            showPolicy()
            return
        }
        binding.policyActionAccept.visibility = View.GONE
        binding.policyProgress.visibility = View.VISIBLE
        terms.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .subscribe({ result: TermsResult ->
                policy = result.terms
                showPolicy()
            }, { error ->
                LogErrorToSentryAction().accept(error)
                binding.policyProgress.visibility = View.GONE
                binding.policyActionAccept.visibility = View.VISIBLE
                ErrorHelper.handleError(error, this)
            })
    }

    private fun showPolicy() {
        ActivityUtils.setActionBarTitle(this, policy.title ?: "")

        val message = policy.message
        binding.notificationText.text = message
        binding.notificationText.visibility = if (message.isNullOrEmpty()) View.GONE else View.VISIBLE

        val accepted = policy.has_accepted_latest == true || policy.hasDeviceAcceptedCurrentVersion()
        binding.policyActionAccept.visibility = if (accepted) View.GONE else View.VISIBLE
        binding.policyActionAccept.text = policy.positive_button ?: getString(R.string.policy_accept)

        val url = policy.policy_url
        if (url != null) {
            binding.policyProgress.visibility = View.VISIBLE
            WebviewHelper.loadUrlWithJixHeader(binding.policyWebview, url)
        } else {
            binding.policyProgress.visibility = View.GONE
        }
    }

    private fun accept() {
        policy.acceptTerms()
        nextIntent?.let { startActivity(it) }
        setResult(RESULT_OK)
        finish()
    }

    companion object {
        private const val EXTRA_POLICY = "dk.obmenex.Jobindex.policy"
        private const val EXTRA_NEXT_INTENT = "dk.obmenex.Jobindex.next_intent"
        private const val EXTRA_CLOSE_WHEN_DISMISSED = "dk.obmenex.Jobindex.close_when_dismissed"
        private const val EXTRA_CMP_STYLING = "dk.obmenex.Jobindex.cmp_styling"
        private const val EXTRA_CLOSE_BUTTON = "dk.obmenex.Jobindex.close_button"

        /**
         * Request code when started for a result; the caller learns whether the policy was
         * accepted (RESULT_OK) or dismissed.
         */
        private const val REQUEST_POLICY = 4000

        /**
         * Opens the policy screen. nextIntent is started once the policy is accepted; an activity
         * that passes one also gets the result. From a context that is no activity (e.g. the
         * application context) the screen starts in a new task.
         */
        fun pushToPolicyActivity(
            context: Context,
            nextIntent: Intent?,
            policy: Policy,
            closeWhenDismissed: Boolean,
            addCMPStyling: Boolean,
            addCloseButton: Boolean
        ) {
            val intent = Intent(context, PolicyHTMLWebViewActivity::class.java)
            intent.putExtra(EXTRA_POLICY, policy)
            intent.putExtra(EXTRA_NEXT_INTENT, nextIntent)
            intent.putExtra(EXTRA_CLOSE_WHEN_DISMISSED, closeWhenDismissed)
            intent.putExtra(EXTRA_CMP_STYLING, addCMPStyling)
            intent.putExtra(EXTRA_CLOSE_BUTTON, addCloseButton)

            if (context is Activity) {
                if (nextIntent != null) {
                    context.startActivityForResult(intent, REQUEST_POLICY)
                } else {
                    context.startActivity(intent)
                }
            } else {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            }
        }
    }
}
