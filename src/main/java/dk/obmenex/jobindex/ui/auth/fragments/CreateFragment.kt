/*
 * Runs the sign-up screen that creates an account from an email address. Typing clears any shown
 * error and re-evaluates the create button, while tapping the button checks the address locally
 * and, if it passes, pushes it into a subject. The subject pipeline sends each address to the user
 * service on an IO thread and toggles the activity's loading state around the request. It routes
 * server errors to the field or the activity, and on success records the event and hands control
 * to the activity. Both subscriptions are rebuilt on every start and bound to the fragment
 * lifecycle.
 */
package dk.obmenex.jobindex.ui.auth.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView

import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxTextView
import com.trello.rxlifecycle3.components.support.RxFragment

import dk.obmenex.jobindex.JobindexApplication
import dk.obmenex.jobindex.R
import dk.obmenex.jobindex.extensions.errors
import dk.obmenex.jobindex.extensions.isEmail
import dk.obmenex.jobindex.extensions.showKeyboard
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

class CreateFragment : RxFragment() {

    /**
     * Carries addresses that passed local validation from the click handler to the request
     * pipeline; because it is a field, the pipeline can resubscribe to it after an error and still
     * receive later taps.
     */
    private val subject = PublishSubject.create<String>()
    /**
     * Saved state from view creation; null means a first launch, which decides whether the field
     * gets focus and whether the error marking is restored.
     */
    private var bundle: Bundle? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        bundle = savedInstanceState
        return inflater.inflate(R.layout.fragment_create, container, false)
    }

    override fun onStart() {
        super.onStart()

        ActivityUtils.setActionBarTitle(activity, getString(R.string.auth_nav_create_title))

        view!!.findViewById<TextView>(R.id.auth_create_title).text =
                String.format(getString(R.string.auth_create_title), getString(R.string.app_name))
        view!!.findViewById<TextView>(R.id.auth_create_subtitle).text = getString(R.string.auth_create_subtitle)

        // textChanges emits the current text as soon as it is subscribed; skipping that first
        // value keeps the marking restored below from being reset at once.
        RxTextView.textChanges(view!!.findViewById<EditText>(R.id.auth_create_email_field))
                .compose(bindToLifecycle())
                .skip(1)
                .subscribe {
                    view!!.findViewById<ErrorView>(R.id.auth_create_error).hide()
                    // Activated true is the field's normal look, while false marks it as invalid.
                    view!!.findViewById<EditText>(R.id.auth_create_email_field).isActivated = true
                    setButtonState()
                }

        // Falls back to the unmarked state when nothing was saved.
        view!!.findViewById<EditText>(R.id.auth_create_email_field).isActivated = bundle?.getBoolean("email_state") ?: true

        RxView.clicks(view!!.findViewById<PrimaryButton>(R.id.auth_create_action_create))
                .compose(bindToLifecycle())
                .subscribe {
                    val email = view!!.findViewById<EditText>(R.id.auth_create_email_field).text.toString()
                    // The click is handled even when the button is not activated, so an invalid
                    // address gets an explanatory message here instead of starting a request.
                    if (!email.isEmail()) {
                        val validationResult = InputValidator.validateEmail(context!!, email)
                        view!!.findViewById<ErrorView>(R.id.auth_create_error).showError(validationResult.localizedMessage)
                        view!!.findViewById<EditText>(R.id.auth_create_email_field).isActivated = false
                        return@subscribe
                    }
                    subject.onNext(email)
                }

        // Focus and keyboard are only forced on a fresh launch, not after recreation.
        if (bundle == null) {
            view!!.findViewById<EditText>(R.id.auth_create_email_field).requestFocus()
            activity?.showKeyboard(view!!.findViewById(R.id.auth_create_email_field))
        }

        setupSubject()
        setButtonState()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val emailField: EditText? = view?.findViewById(R.id.auth_create_email_field)
        // Saves the field's activation so a shown error marking survives recreation; a missing
        // view saves the unmarked state.
        outState.putBoolean("email_state", (emailField?.isActivated ?: true))
    }

    private fun setupSubject() {
        // bindToLifecycle disposes this chain at the matching stop, so calling it from every
        // onStart does not stack subscriptions.
        subject.compose(bindToLifecycle<String>())
                .retry()
                .flatMap { email ->
                    HTTPClient.service(IUser::class.java)
                            .createUser(hashMapOf("email" to email))
                            .subscribeOn(Schedulers.io())
                            .doOnSubscribe { (activity as? AuthActivity)?.startLoading() }
                            .observeOn(AndroidSchedulers.mainThread())
                            .doFinally { (activity as? AuthActivity)?.stopLoading() }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError {
                    // A failed request reaches this point before the outer retry resubscribes to
                    // the subject, so the next tap still sends a new request.
                    LogErrorToSentryAction().accept(it)
                    val message = it.errors
                    // A parsed error body uses its first entry: one without a field name is shown
                    // by the activity, one with a field is shown inline and marks the email field,
                    // and with no body the user sees a connectivity message.
                    if (message != null) {
                        val fields = message.errors.first()
                        val message = fields.error_message
                        val field = fields.field
                        if (field.isNullOrEmpty()) {
                            (activity as? AuthActivity)?.showError(message)
                        } else {
                            view!!.findViewById<ErrorView>(R.id.auth_create_error).showError(message)
                            view!!.findViewById<EditText>(R.id.auth_create_email_field).isActivated = false
                        }

                    } else {
                        (activity as? AuthActivity)?.showError(getString(R.string.error_no_internet))
                    }
                }
                .retry()
                .subscribe {
                    // Only successful account creations reach this handler.
                    JobindexApplication.jixApplication?.tracker?.trackProfileCreated()
                    (activity as? AuthActivity)?.showUserCreateSuccessful()
                }
    }

    /**
     * The button looks active only while the current text is a well-formed email address.
     */
    private fun setButtonState() {
        view!!.findViewById<PrimaryButton>(R.id.auth_create_action_create).isActivated =
                view!!.findViewById<EditText>(R.id.auth_create_email_field).text.toString().isEmail()
    }
}
