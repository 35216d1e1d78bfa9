/*
 * Lets a user request a password reset by email or by SMS for an address typed into one field.
 * onStart wires the field and two buttons: editing clears the error and refreshes the buttons, and
 * each button click validates the address before pushing an (email, method) pair into a shared
 * PublishSubject. setupSubject, also called from onStart, turns each pair into a reset request
 * shown with the activity's loading indicator. It reports failures inline or through AuthActivity
 * and hands successes to passwordResetRequestSuccessful, which shows a confirmation dialog. The
 * field's activated (valid) flag survives recreation through onSaveInstanceState.
 */
package dk.obmenex.jobindex.ui.auth.fragments

import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxTextView
import com.trello.rxlifecycle3.components.support.RxFragment

import dk.obmenex.jobindex.R
import dk.obmenex.jobindex.extensions.errors
import dk.obmenex.jobindex.extensions.isEmail
import dk.obmenex.jobindex.json.HTTPClient
import dk.obmenex.jobindex.json.ressources.IUser
import dk.obmenex.jobindex.transformers.LogErrorToSentryAction
import dk.obmenex.jobindex.ui.auth.AuthActivity
import dk.obmenex.jobindex.ui.auth.helpers.InputValidator
import dk.obmenex.jobindex.ui.auth.views.ErrorView
import dk.obmenex.jobindex.ui.auth.views.PrimaryButton
import dk.obmenex.jobindex.ui.util.ActivityUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

import okhttp3.ResponseBody

class ForgotFragment : RxFragment() {
    /**
     * Fed by both button handlers and consumed only by setupSubject. The second element is sent as
     * reset_method ("email" or "sms") and later picks the dialog text.
     */
    private val subject = PublishSubject.create<Pair<String,String>>()
    /**
     * Holds savedInstanceState. Null means a fresh start, so onStart prefills the email from
     * arguments and requests focus; non-null means a recreation, so the restored text is kept and
     * the activated flag is read from "email_state".
     */
    private var bundle: Bundle? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        bundle = savedInstanceState
        return inflater.inflate(R.layout.fragment_forgot, container, false)
    }

    override fun onStart() {
        super.onStart()

        // Set title
        ActivityUtils.setActionBarTitle(activity, getString(R.string.auth_nav_forgot_title))

        // Setup form
        requireView().findViewById<TextView>(R.id.auth_forgot_title).text = getString(R.string.auth_forgot_title)

        // Initialize email from state
        if (null == bundle) {
            requireView().findViewById<EditText>(R.id.auth_forgot_email_field).setText(arguments?.getString("email"))
            // Places the cursor after the prefilled address.
            requireView().findViewById<EditText>(R.id.auth_forgot_email_field).setSelection(requireView().findViewById<EditText>(R.id.auth_forgot_email_field).text.length)
        }

        // Add android input validation
        RxTextView.textChanges(requireView().findViewById<EditText>(R.id.auth_forgot_email_field))
                .skip(1)
                .compose(bindToLifecycle())
                .subscribe {
                    // textChanges emits the current text on subscribe, and the skip(1) above drops
                    // it so a restored invalid state is not cleared at once. Each real edit hides
                    // the error, marks the field valid again and recomputes the buttons.
                    requireView().findViewById<ErrorView>(R.id.auth_forgot_error).hide()
                    requireView().findViewById<EditText>(R.id.auth_forgot_email_field).isActivated = true
                    setButtonState()
                }

        // Initialize validation state from state
        requireView().findViewById<EditText>(R.id.auth_forgot_email_field).isActivated = bundle?.getBoolean("email_state") ?: true

        // Click on reset button
        RxView.clicks(requireView().findViewById<PrimaryButton>(R.id.auth_forgot_action_email))
                .compose(bindToLifecycle())
                .subscribe {
                    // Validate email
                    val email = requireView().findViewById<EditText>(R.id.auth_forgot_email_field).text.toString()
                    if (!email.isEmail()) {
                        // The message comes from InputValidator.validateEmail. The field is marked
                        // invalid and nothing is emitted, so no request is sent.
                        requireView().findViewById<ErrorView>(R.id.auth_forgot_error).showError(InputValidator.validateEmail(requireContext(), email).localizedMessage)
                        requireView().findViewById<EditText>(R.id.auth_forgot_email_field).isActivated = false
                        return@subscribe
                    }

                    // No validation errors, emit email
                    subject.onNext(Pair(email, "email"))
                }

        // Same validation as the email button; only the method string "sms" differs.
        RxView.clicks(requireView().findViewById<PrimaryButton>(R.id.auth_forgot_action_sms))
                .compose(bindToLifecycle())
                .subscribe {
                    // Validate email
                    val email = requireView().findViewById<EditText>(R.id.auth_forgot_email_field).text.toString()
                    if (!email.isEmail()) {
                        requireView().findViewById<ErrorView>(R.id.auth_forgot_error).showError(InputValidator.validateEmail(requireContext(), email).localizedMessage)
                        requireView().findViewById<EditText>(R.id.auth_forgot_email_field).isActivated = false
                        return@subscribe
                    }

                    // No validation errors, emit email
                    subject.onNext(Pair(email, "sms"))
                }

        // Request focus if not back from rotate
        if (null == bundle) {
            // Focus goes to the email button only on a fresh start, leaving restored focus alone
            // after rotation.
            requireView().findViewById<PrimaryButton>(R.id.auth_forgot_action_email).requestFocus()
        }

        // Register backend communication
        setupSubject()

        // First validation
        setButtonState()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The view may already be gone, so this falls back to true, the same default onStart uses
        // when reading the key.
        outState.putBoolean("email_state", view?.findViewById<EditText>(R.id.auth_forgot_email_field)?.isActivated ?: true)
    }

    private fun setupSubject() {
        // Because onStart calls this, bindToLifecycle ends the chain at the matching stop, so each
        // start builds one chain. A failed request reaches doOnError, and the retry after it
        // resubscribes to the subject, so later clicks still send requests. flatMap lets
        // overlapping clicks run requests side by side.
        subject.compose(bindToLifecycle())
                .retry()
                .flatMap { (email, method) ->
                    HTTPClient.service(IUser::class.java).requestPasswordReset(hashMapOf("email" to email, "reset_method" to method))
                            .subscribeOn(Schedulers.io())
                            .doOnSubscribe { (activity as? AuthActivity)?.startLoading() }
                            .observeOn(AndroidSchedulers.mainThread())
                            .doFinally { (activity as? AuthActivity)?.stopLoading() }
                            .map { Pair(method, it) }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError {
                    // The error is logged before anything is shown.
                    LogErrorToSentryAction().accept(it)
                    // When errors yields a list, only its first entry is used. With no field name
                    // the message goes to the activity-level error; otherwise it appears inline
                    // and the field is marked invalid. When errors is null, a no-internet message
                    // is shown, but only while hosted by AuthActivity.
                    it.errors?.let {
                        val firstError = it.errors.first()
                        val message = firstError.error_message
                        val field = firstError.field
                        if (field.isNullOrEmpty()) {
                            (activity as? AuthActivity)?.showError(message)
                        } else {
                            requireView().findViewById<ErrorView>(R.id.auth_forgot_error).showError(message)
                            requireView().findViewById<EditText>(R.id.auth_forgot_email_field).isActivated = false
                        }
                    } ?: run {
                        if (activity is AuthActivity)
                            (activity as? AuthActivity)?.showError(getString(R.string.error_no_internet))
                    }
                }
                .retry()
                .subscribe { passwordResetRequestSuccessful(it) }
    }

    /**
     * Called when reset request was successful.
     * Shows a dialog when recover succeeded with further instructions.
     */
    private fun passwordResetRequestSuccessful(result: Pair<String, ResponseBody>) {
        activity?.let {
            // Any method other than exactly "email" takes the SMS wording and the SMS button path.
            val isEmail = result.first == "email"
            val title = getString(if (isEmail) R.string.auth_forgot_email_success_title
            else R.string.auth_forgot_sms_success_title)
            val subtitle = getString(if (isEmail) R.string.auth_forgot_email_success_subtitle
            else R.string.auth_forgot_sms_success_subtitle)

            // Dialog before opening mail app
            val builder = AlertDialog.Builder(it)
                    .setTitle(title)
                    .setMessage(subtitle)

            // We give some feedback to the user if there's no e-mail app
            // on the device and the reset method was email
            val mail = Intent(Intent.ACTION_MAIN)
            mail.putExtra("com.android.browser.application_id", activity?.packageName ?: "")
            mail.addCategory(Intent.CATEGORY_APP_EMAIL)
            val pm: PackageManager = it.packageManager
            // Any activity matching ACTION_MAIN with CATEGORY_APP_EMAIL counts as an installed
            // mail app.
            val matches: MutableList<ResolveInfo> = pm.queryIntentActivities(mail, 0)

            // Yes. E-Mail app available
            if (matches.isNotEmpty() && isEmail) {
                // For email with a mail app, the dialog offers Cancel or opening a chooser. For
                // SMS, OK goes back. For email without a mail app, OK only closes the dialog.
                builder.setNegativeButton(getString(R.string.cancel)) { _, _ -> }
                builder.setPositiveButton(getString(R.string.auth_mail_open)) { _, _ ->
                    val chooser = Intent.createChooser(mail, "Mail")
                    startActivity(chooser)
                    // The hosting activity is finished right after the chooser is launched, so
                    // returning from the mail app does not land on this form.
                    it.finish()
                }
            } else if (!isEmail) {
                // Just return to previous activity
                builder.setNegativeButton(getString(R.string.ok)) { _, _ -> it.onBackPressed() }
            } else {
                // Forgot email, but no mail app
                builder.setNegativeButton(getString(R.string.ok)) { _, _ -> }
            }

            builder.create().show()
        }
    }

    /**
     * Set button states based on input validation.
     */
    private fun setButtonState() {
        // Both buttons are activated only when the current text passes isEmail. This runs on every
        // edit and once at the end of onStart.
        requireView().findViewById<PrimaryButton>(R.id.auth_forgot_action_email).isActivated = requireView().findViewById<EditText>(R.id.auth_forgot_email_field).text.toString().isEmail()
        requireView().findViewById<PrimaryButton>(R.id.auth_forgot_action_sms).isActivated = requireView().findViewById<EditText>(R.id.auth_forgot_email_field).text.toString().isEmail()
    }
}
