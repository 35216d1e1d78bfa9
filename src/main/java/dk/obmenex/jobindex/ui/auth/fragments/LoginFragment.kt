/*
 * Runs the login screen: it checks the email and password as the user types, shows errors and
 * sends valid credentials to the login call. In onStart, view event streams are bound to the
 * lifecycle. Edits clear errors and update the button, losing focus checks the email, and a login
 * click sends a validated pair into the subject. setupSubject turns each pair into an
 * AuthController.login call that shows loading, sends errors to a field or to the activity, and on
 * success finishes the activity with RESULT_OK. A field's isActivated is set to false whenever an
 * error is shown for it, and the saved state keeps these flags.
 */
package dk.obmenex.jobindex.ui.auth.fragments

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxTextView
import com.trello.rxlifecycle3.components.support.RxFragment
import dk.obmenex.jobindex.R
import dk.obmenex.jobindex.extensions.dismissKeyboard
import dk.obmenex.jobindex.extensions.errors
import dk.obmenex.jobindex.extensions.isEmail
import dk.obmenex.jobindex.extensions.showKeyboard
import dk.obmenex.jobindex.ui.auth.AuthActivity
import dk.obmenex.jobindex.ui.auth.controllers.AuthController
import dk.obmenex.jobindex.ui.auth.helpers.InputValidator
import dk.obmenex.jobindex.ui.auth.views.ErrorView
import dk.obmenex.jobindex.ui.auth.views.PrimaryButton
import dk.obmenex.jobindex.ui.util.ActivityUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.PublishSubject

class LoginFragment : RxFragment() {

    /**
     * Carries validated (email, password) pairs from the login click handler to the pipeline built
     * in setupSubject; a PublishSubject only delivers pairs emitted after that pipeline
     * subscribes.
     */
    private val subject = PublishSubject.create<Pair<String, String>>()

    /**
     * Holds the saved state from onCreateView so onStart can restore the field error flags and
     * skip auto-focus; it is null on first creation.
     */
    private var bundle: Bundle? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        bundle = savedInstanceState
        return inflater.inflate(R.layout.fragment_login, container, false)
    }

    /**
     * Everything here is set up again on each start, and bindToLifecycle ends these subscriptions
     * at the matching stop, so repeated starts do not pile up listeners.
     */
    override fun onStart() {
        super.onStart()

        // Set action bar title
        ActivityUtils.setActionBarTitle(activity, getString(R.string.auth_nav_login_title))

        // Setup views
        requireView().findViewById<TextView>(R.id.auth_login_title).text =
            String.format(getString(R.string.auth_login_title), getString(R.string.app_name))
        requireView().findViewById<TextView>(R.id.auth_login_subtitle).text =
            getString(R.string.auth_login_subtitle)

        // Listen to changes to email input
        RxTextView.textChanges(requireView().findViewById(R.id.auth_login_email_field))
            .compose(bindToLifecycle())
            .skip(1)
            .subscribe {
                // skip(1) drops the current text that textChanges emits on subscribe, so only real
                // edits get here; an edit clears the shared error banner and the field's error
                // flag, then rechecks the button.
                requireView().findViewById<ErrorView>(R.id.auth_login_error).hide()
                requireView().findViewById<EditText>(R.id.auth_login_email_field).isActivated = true
                setButtonState()
            }

        // Listen to changes to email focus
        RxView.focusChanges(requireView().findViewById(R.id.auth_login_email_field))
            .compose(bindToLifecycle())
            .skip(4)
            .subscribe {
                // The value is false when the field loses focus; only then is a non-email value
                // reported, using the validator's message, and the field flagged.
                if (!it) {
                    val text = requireView().findViewById<EditText>(R.id.auth_login_email_field).text.toString()
                    if (!text.isEmail()) {
                        val validationResult = InputValidator.validateEmail(requireContext(), text).localizedMessage
                        requireView().findViewById<ErrorView>(R.id.auth_login_error)
                            .showError(validationResult)
                        requireView().findViewById<EditText>(R.id.auth_login_email_field).isActivated = false
                    }
                }
            }

        // Listen to changes to password
        RxTextView.textChanges(requireView().findViewById(R.id.auth_login_password_field))
            .compose(bindToLifecycle())
            .skip(1)
            .subscribe {
                requireView().findViewById<ErrorView>(R.id.auth_login_error).hide()
                requireView().findViewById<EditText>(R.id.auth_login_password_field).isActivated = true
                setButtonState()
            }

        // Restore error states from saved state
        requireView().findViewById<EditText>(R.id.auth_login_email_field).isActivated =
            bundle?.getBoolean("email_state") ?: true
        // This restore runs after the text listeners subscribe, and their skip(1) keeps it from
        // being reset at once; a missing bundle or key gives true, meaning no error.
        requireView().findViewById<EditText>(R.id.auth_login_password_field).isActivated =
            bundle?.getBoolean("password_state") ?: true

        // Listen to forgot button clicks
        RxView.clicks(requireView().findViewById(R.id.auth_login_action_forgot))
            .compose(bindToLifecycle())
            .subscribe {

                // Push forgot fragment
                (activity as? AuthActivity)?.pushFragment(ForgotFragment().also {
                    // Passes the current email text to the forgot screen under "email" so it can
                    // be prefilled.
                    it.arguments = Bundle().also {
                        it.putString("email", requireView().findViewById<EditText>(R.id.auth_login_email_field).text.toString())
                    }
                })
            }

        // Listen to login button clicks
        RxView.clicks(requireView().findViewById(R.id.auth_login_action_login))
            .compose(bindToLifecycle())
            .subscribe {
                // Both values are read at click time, so the button's activated look does not gate
                // this handler; validation is repeated here.
                val email = requireView().findViewById<EditText>(R.id.auth_login_email_field).text.toString()
                val password = requireView().findViewById<EditText>(R.id.auth_login_password_field).text.toString()

                // Validate input
                if (!email.isEmail() || password.isBlank()) {
                    // The banner shows a single message, and the email message wins. For example,
                    // email "abc" with an empty password flags both fields but shows only the
                    // email message; the password message appears only when the email is valid.
                    var validationResult = ""
                    if (!email.isEmail()) {
                        InputValidator.validateEmail(
                            requireContext(),
                            email
                        ).also {
                            requireView().findViewById<EditText>(R.id.auth_login_email_field).isActivated = false
                            validationResult = it.localizedMessage
                        }
                    }
                    if (password.isBlank()) {
                        requireView().findViewById<EditText>(R.id.auth_login_password_field).isActivated = false
                        if (validationResult.isEmpty()) {
                            validationResult = getString(R.string.error_password_required)
                        }
                    }
                    requireView().findViewById<ErrorView>(R.id.auth_login_error)
                        .showError(validationResult)
                    // Leaving early keeps invalid input out of the subject, so no login request
                    // starts.
                    return@subscribe
                }

                // Email and password was valid
                subject.onNext(Pair(email, password))
            }

        // Focus email field (and show keyboard)
        // if there is no saved state
        if (bundle == null) {
            // Focus and the keyboard are only forced on first creation; after a restore the user's
            // previous focus is left alone.
            requireView().findViewById<EditText>(R.id.auth_login_email_field).requestFocus()
            activity?.showKeyboard(
                requireView().findViewById(R.id.auth_login_email_field)
            )
        }

        // Listen to login requests
        setupSubject()

        // Initialize button state
        setButtonState()
    }

    /**
     * Stores each field's error flag; if the view is already gone, true is stored so restoring
     * shows no error.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("email_state", view?.findViewById<EditText>(R.id.auth_login_email_field)?.isActivated ?: true)
        outState.putBoolean("password_state", view?.findViewById<EditText>(R.id.auth_login_password_field)?.isActivated ?: true)
    }

    /**
     * Builds the login pipeline. An error from a login call passes through doOnError, which shows
     * it, and then the retry() after it subscribes to the subject again. The pipeline therefore
     * survives failed logins and accepts later clicks.
     */
    private fun setupSubject() {
        subject
            .compose(bindToLifecycle())
            .retry()
            .flatMap {
                // Each pair becomes one login request with "email" and "password" keys. Loading
                // starts when the request is subscribed, and doFinally stops it on success, on
                // error or on disposal.
                AuthController.login(
                    hashMapOf(
                        "email" to it.first,
                        "password" to it.second
                    )
                )
                    .doOnSubscribe {
                        // Start loading
                        (activity as? AuthActivity)
                            ?.startLoading()
                    }
                    .doFinally {
                        // Stop loading
                        (activity as? AuthActivity)
                            ?.stopLoading()
                    }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError {
                // If the throwable has an error list, only its first entry is shown; otherwise the
                // activity shows the no-internet message.
                it.errors?.let {
                    it.errors.first().let {
                        // Grab error and field
                        val error = it.error_message
                        // A null or empty field shows the message at activity level. The field
                        // "password" flags the password input, and any other field name flags the
                        // email input.
                        val field = it.field
                        // Check to display error on field or in activity
                        when {

                            // Display error in activity
                            field.isNullOrEmpty() -> {
                                (activity as? AuthActivity)
                                    ?.showError(error)
                            }

                            // Display error on field
                            else -> {
                                requireView().findViewById<ErrorView>(R.id.auth_login_error)
                                    .showError(error)
                                requireView().findViewById<EditText>(
                                    if (field == "password") R.id.auth_login_password_field else R.id.auth_login_email_field
                                ).isActivated = false
                            }
                        }
                    }

                    // Display no internet error
                } ?: (activity as? AuthActivity)?.showError(
                    getString(R.string.error_no_internet)
                )
            }
            .retry()
            .subscribe {
                // Success returns RESULT_OK to the caller, closes the auth activity and hides the
                // keyboard.
                activity?.setResult(Activity.RESULT_OK)
                activity?.finish()
                activity?.dismissKeyboard()
            }
    }

    /**
     * The button is activated only when the email passes isEmail and the password has a non-space
     * character; a valid email with a password of only spaces leaves it inactive.
     */
    private fun setButtonState() {
        requireView().findViewById<PrimaryButton>(R.id.auth_login_action_login).isActivated =
            requireView().findViewById<EditText>(R.id.auth_login_email_field).text.toString().isEmail() &&
                    requireView().findViewById<EditText>(R.id.auth_login_password_field).text.toString().isNotBlank()
    }
}
