/*
 * Drives a screen where the current user accepts the latest terms and sets a password, creates a
 * missing password, or changes an existing one, with the variant picked from UserState by setMode.
 * A data URI arriving in onCreate or onNewIntent is sent as login query parameters to
 * AuthController, after which the mode is recomputed from the new state. onResume wires Rx streams
 * on the two fields, the checkbox and the buttons; a valid submit pushes the password and optional
 * terms version into a PublishSubject, which setupSubject turns into a setPassword request. On
 * success the login result is stored and broadcast, RESULT_OK is set and MainActivity opens. Link
 * handling in onCreate and all view wiring in onResume are skipped until GlobalState reports the
 * site state as loaded.
 */
package dk.obmenex.jobindex.ui.auth

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.MenuItem
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.core.app.NavUtils
import androidx.core.app.TaskStackBuilder

import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxTextView

import dk.obmenex.jobindex.BaseActivity
import dk.obmenex.jobindex.GlobalState
import dk.obmenex.jobindex.MainActivity
import dk.obmenex.jobindex.R
import dk.obmenex.jobindex.UserState
import dk.obmenex.jobindex.data.LoginResult as LoginResultType
import dk.obmenex.jobindex.event.EventBus
import dk.obmenex.jobindex.event.LoginEvent
import dk.obmenex.jobindex.extensions.getErrors
import dk.obmenex.jobindex.extensions.isPassword
import dk.obmenex.jobindex.json.HTTPClient
import dk.obmenex.jobindex.json.ressources.IUser
import dk.obmenex.jobindex.transformers.LogErrorToSentryAction
import dk.obmenex.jobindex.ui.auth.controllers.AuthController
import dk.obmenex.jobindex.ui.auth.helpers.InputValidator
import dk.obmenex.jobindex.ui.util.ActivityUtils
import dk.obmenex.jobindex.ui.util.PolicyHTMLWebViewActivity

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import io.sentry.Sentry
import io.sentry.SentryLevel

import kotlinx.android.synthetic.main.activity_password.*

class PasswordActivity : BaseActivity() {
    // Screen variants chosen by setMode; a null mode hides the input fields and the action button.
    enum class Mode {
        ShouldAcceptPolicy,
        UpdatingPassword,
        CreateMissingPassword,
    }

    // Carries each accepted submit from the create button to the setupSubject pipeline; a null
    // second value means no accept_terms field is sent.
    private val subject = PublishSubject.create<Pair<String, Int?>>()

    // Last data URI received through handleNewIntent, read by loginWithQueryParameters.
    private var uri: Uri? = null
    // Saved state from onCreate; onResume reads the fields' activated flags from it, or defaults
    // them to true when it is null on a first launch.
    private var bundle: Bundle? = null
    private var mode: Mode? = null
    // When true, a link login that returns a user with a password closes the screen instead of
    // showing a mode; it stays false unless changed elsewhere.
    protected var closeIfUserHasPassword: Boolean = false

    companion object {
        const val RESULT_CODE = 3000

        /**
         * With expectResult true the caller gets RESULT_CODE back, together with the RESULT_OK set
         * after a successful save; the fade-in runs in both cases.
         */
        fun start(activity: Activity, expectResult: Boolean) {
            val intent = Intent(activity, PasswordActivity::class.java)
            if (!expectResult) {
                activity.startActivity(intent)
            } else {
                activity.startActivityForResult(intent, RESULT_CODE)
            }

            activity.overridePendingTransition(R.anim.fadein_activity, 0)
        }
    }

    // A new link reaching an existing instance is handled like the launch intent, but without the
    // site-state check done in onCreate.
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        handleNewIntent(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_password)

        bundle = savedInstanceState

        if (GlobalState.getInstance().isSiteStateLoaded) {
            handleNewIntent(intent)
        }
    }

    // Only intents with a data URI do anything. The mode is set before the login request so the
    // screen matches the current state while the request runs, then set again from its result.
    private fun handleNewIntent(intent: Intent?) {
        intent?.data?.let {
            uri = it
            setMode()
            loginWithQueryParameters()
        }
    }

    override fun onResume() {
        super.onResume()
        if (!GlobalState.getInstance().isSiteStateLoaded) return

        actionBar?.title = getString(R.string.auth_nav_create_title)

        // Recomputed on every resume so changes to UserState made while paused are shown.
        setMode()

        // skip(1) drops the current-text value RxBinding emits on subscribe, so only real edits
        // clear the error and mark the field valid again.
        RxTextView.textChanges(auth_password_password_field)
            .compose(bindToLifecycle())
            .skip(1)
            .subscribe {
                auth_password_error.hide()
                auth_password_password_field.isActivated = true
                setButtonState()
            }

        RxView.focusChanges(auth_password_password_field)
            .compose(bindToLifecycle())
            .skip(1)
            .subscribe {
                // Fires only on focus loss (it is false) with an invalid password. isActivated
                // false marks the field as in error until the next edit sets it back to true.
                if (!it && !auth_password_password_field.text.toString().isPassword()) {
                    val password = auth_password_password_field.text.toString()
                    val results = InputValidator.validatePassword(this@PasswordActivity, password)

                    auth_password_error.showError(results.localizedMessage)
                    auth_password_password_field.isActivated = false
                }
            }

        RxTextView.textChanges(auth_password_password_confirm_field)
            .compose(bindToLifecycle())
            .skip(1)
            .subscribe {
                auth_password_error.hide()
                auth_password_password_confirm_field.isActivated = true
                setButtonState()
            }

        RxView.focusChanges(auth_password_password_confirm_field)
            .compose(bindToLifecycle())
            .skip(1)
            .subscribe {
                // Checked only when the confirm field loses focus, and only for an exact text
                // match.
                if (!it && !auth_password_password_field.text.toString().equals(auth_password_password_confirm_field.text.toString())) {
                    auth_password_error.showError(getString(R.string.error_password_no_match))
                    auth_password_password_confirm_field.isActivated = false
                }
            }

        // Restores the error flags saved by onSaveInstanceState under the same keys.
        auth_password_password_field.isActivated = bundle?.getBoolean("password_state") ?: true
        auth_password_password_confirm_field.isActivated = bundle?.getBoolean("confirm_state") ?: true

        RxView.clicks(auth_password_terms_checkbox)
            .compose(bindToLifecycle())
            .subscribe {
                setButtonState()
            }

        RxView.clicks(auth_password_aciton_logout)
            .compose(bindToLifecycle())
            .subscribe {
                // On success, navigates up to the parent: it rebuilds the back stack when the task
                // would otherwise end here, then finishes. On failure it shows a snackbar and
                // reports the error. The !! requires a parent activity declared for this screen.
                AuthController.logout().subscribe({
                    val upIntent = NavUtils.getParentActivityIntent(this)!!

                    //This activity is NOT part of this app's task, so create a new task
                    //when navigating up, with a synthesized back stack.
                    if (NavUtils.shouldUpRecreateTask(this, upIntent) || isTaskRoot) {
                        //Create a new task with a back stack constructed of all the
                        //parent activities of this activity.
                        TaskStackBuilder.create(this)
                                .addNextIntentWithParentStack(upIntent)
                                .startActivities()
                    }

                    //Finish this activity.
                    finish()
                }, {
                    Snackbar.make(coordinator, R.string.error_title, Snackbar.LENGTH_LONG).show()
                    LogErrorToSentryAction().accept(it)
                })
            }

        RxView.clicks(auth_password_action_create)
            .compose(bindToLifecycle())
            .subscribe {
                val password = auth_password_password_field.text.toString()
                val confirmPassword = auth_password_password_confirm_field.text.toString()

                // In the two password modes isTermsAccepted is always true, so only password
                // validity and matching matter there.
                if (password.isPassword() && password.equals(confirmPassword) && isTermsAccepted()) {
                    // An unchecked box sends no terms version. A checked box sends the latest
                    // version from UserState, which may itself be null.
                    val termsVersion = if (!auth_password_terms_checkbox.isChecked) {
                        null
                    } else {
                        UserState.getState()?.getUserTerms()?.version
                    }
                    val pair = Pair(password, termsVersion)
                    subject.onNext(pair)
                } else {
                    // Only the first failing check supplies the message, in this order: password
                    // validity, mismatch, terms. Each failing field is still deactivated. Example:
                    // an invalid password with a different confirm text deactivates both fields
                    // but shows the validator's message.
                    var errorMessage = ""
                    if (!password.isPassword()) {
                        val errorResult = InputValidator.validatePassword(this@PasswordActivity, password)
                        auth_password_password_field.isActivated = false
                        errorMessage = errorResult.localizedMessage
                    }

                    if (!password.equals(confirmPassword)) {
                        auth_password_password_confirm_field.isActivated = false
                        if (errorMessage.isEmpty()) {
                            errorMessage = getString(R.string.error_password_no_match)
                        }
                    }

                    if (!isTermsAccepted() && errorMessage.isEmpty()) {
                        errorMessage = getString(R.string.auth_password_error_terms)
                    }

                    auth_password_error.showError(errorMessage)
                }
            }

        // The pipeline is subscribed on each resume, next to the field streams.
        setupSubject()
        // Sets the button's look once for the restored or empty fields, since the skipped initial
        // emissions do not call it.
        setButtonState()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("password_state", auth_password_password_field.isActivated)
        outState.putBoolean("confirm_state", auth_password_password_confirm_field.isActivated)
    }

    private fun setTermsText() {
        val text = getString(R.string.auth_password_terms_message)
        val links = getString(R.string.auth_password_terms_message_link)
        // Only the link substring inside the message becomes clickable, from its first occurrence
        // to its end.
        val spanStartIndex = text.indexOf(links)
        val spanEndIndex = spanStartIndex + links.length
        val s = SpannableString(text)

        s.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                // Fetches the site state synchronously on click to get the cookie terms to show.
                val siteState = GlobalState.getInstance().requestSiteState().blockingFirst()
                PolicyHTMLWebViewActivity.pushToPolicyActivity(
                    this@PasswordActivity,
                    null,
                    siteState.cookie_terms,
                    closeWhenDismissed = true,
                    addCMPStyling = false,
                    addCloseButton = false
                )
            }
        }, spanStartIndex, spanEndIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        auth_password_terms_textView.text = s
        auth_password_terms_textView.setLinksClickable(true)
        // LinkMovementMethod is what routes taps on the text view to the ClickableSpan.
        auth_password_terms_textView.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun setMode() {
        // A missing user state, terms object or flag counts as not accepted, so a null user state
        // yields ShouldAcceptPolicy.
        val userHasAcceptedLatest = UserState.getState()?.getUserTerms()?.has_accepted_latest ?: false

        mode = when {
            // Because this branch comes first, a user who lacks both terms acceptance and a
            // password sees the policy variant, with the checkbox and both password fields.
            !userHasAcceptedLatest -> {
                // Accept policy is always shown as the most top priority
                Mode.ShouldAcceptPolicy
            }
            UserState.getState() != null && !UserState.getState()!!.hasSetPassword -> {
                Mode.CreateMissingPassword
            }
            UserState.getState()?.getUserTerms()?.has_accepted_latest == true -> {
                Mode.UpdatingPassword
            }
            else -> null
        }

        // Applies the chosen variant to the views. Only UpdatingPassword installs the toolbar with
        // up navigation and hides logout; the other branches leave logout as it was.
        when (mode) {
            Mode.ShouldAcceptPolicy -> {
                actionBar?.title = getString(R.string.auth_nav_create_title)
                auth_password_title?.setText(R.string.auth_password_action_create)
                auth_password_action_create.setText(R.string.auth_password_action_create)
                setTermsText()
                auth_password_password_field.visibility = View.VISIBLE
                auth_password_password_confirm_field.visibility = View.VISIBLE
                termsContainer?.visibility = View.VISIBLE
                auth_password_action_create?.visibility = View.VISIBLE
                auth_password_terms_checkbox?.visibility = View.VISIBLE
            }
            Mode.CreateMissingPassword -> {
                actionBar?.title = ""
                auth_password_title?.setText(R.string.auth_password_action_create)
                auth_password_action_create.setText(R.string.auth_password_action_create)
                auth_password_terms_textView.setText(R.string.create_password_description)
                termsContainer?.visibility = View.VISIBLE
                auth_password_terms_checkbox?.visibility = View.GONE
                auth_password_password_field.visibility = View.VISIBLE
                auth_password_password_confirm_field.visibility = View.VISIBLE
                auth_password_action_create?.visibility = View.VISIBLE
            }
            Mode.UpdatingPassword -> {
                actionBar?.title = getString(R.string.auth_nav_profile_title)
                auth_password_title?.setText(R.string.auth_password_action_update)
                auth_password_action_create.setText(R.string.auth_password_action_update)
                auth_password_password_field.visibility = View.VISIBLE
                auth_password_password_confirm_field.visibility = View.VISIBLE
                termsContainer?.visibility = View.GONE
                auth_password_terms_checkbox?.visibility = View.GONE
                auth_password_action_create?.visibility = View.VISIBLE
                ActivityUtils.setActionBar(this@PasswordActivity, R.id.toolbar, true)
                auth_password_aciton_logout.visibility = View.GONE
            }
            else -> {
                actionBar?.title = ""
                auth_password_title?.text = ""
                auth_password_password_field.visibility = View.INVISIBLE
                auth_password_password_confirm_field.visibility = View.INVISIBLE
                termsContainer?.visibility = View.INVISIBLE
                auth_password_action_create?.visibility = View.INVISIBLE
            }
        }
    }

    private fun loginWithQueryParameters() {
        // With no URI it returns quietly. With an empty query it reports the URI as an error and
        // closes the screen.
        val queryParameterNames = uri?.queryParameterNames ?: return

        if (queryParameterNames.isEmpty()) {
            Sentry.captureMessage("Empty query parameters in PasswordActivity: ${uri?.toString()}", SentryLevel.ERROR)
            finish()
            return
        }

        val queryParameters = hashMapOf<String, String>()
        for (name in queryParameterNames) {
            queryParameters[name] = uri!!.getQueryParameter(name)
        }

        // The last path segment becomes the purpose, so "/x/reset" gives "reset" and a trailing
        // slash gives an empty string. This overwrites any query parameter also named purpose.
        val purpose = uri?.path?.split("/")?.last() ?: ""
        queryParameters["purpose"] = purpose
        startLoading()

        AuthController.login(queryParameters)
                .doFinally {
                    stopLoading()
                }
                .subscribe({
                    // On an error, tapping OK in the dialog closes the screen as well.
                    if (it.user?.has_password == true && closeIfUserHasPassword) {
                        finish()
                    } else {
                        setMode()
                    }
                }, {
                    handleError(it) { di, which ->
                        di.dismiss()
                        finish()
                    }
                })
    }

    private fun setupSubject() {
        // The first retry sits before flatMap and the second after it. doOnError shows the dialog,
        // then retry resubscribes to the subject, so later taps still send requests; earlier
        // submissions are not replayed.
        subject.compose(bindToLifecycle())
                .retry()
                .flatMap {
                    val hashMap = hashMapOf<String, Any?>("password" to it.first)
                    val termsVersion = it.second
                    if (termsVersion != null) {
                        hashMap["accept_terms"] = termsVersion
                    }
                    // The request runs on the io scheduler, with the progress bar shown on
                    // subscribe and hidden when the request ends, whether it succeeds or fails.
                    HTTPClient
                            .service(IUser::class.java)
                            .setPassword(hashMap)
                            .subscribeOn(Schedulers.io())
                            .doOnSubscribe { startLoading() }
                            .observeOn(AndroidSchedulers.mainThread())
                            .doFinally { stopLoading() }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError { handleError(it) }
                .retry()
                .subscribe {
                    // Parses the response body text as a login result. has_password is forced to
                    // true before the result is handed to the site state and broadcast, so
                    // receivers see the newly set password.
                    val res = Gson().fromJson<LoginResultType>(it.string(), LoginResultType::class.java)
                    res.user?.has_password = true
                    GlobalState.getInstance().requestSiteState().blockingFirst().handleLoginResult(res)
                    EventBus.getInstance().send(LoginEvent(res, null))
                    setResult(Activity.RESULT_OK)

                    val intent = Intent(this, MainActivity::class.java)
                    startActivity(intent)
                    finish()
                }
    }

    // Shows the first server-supplied error message when getErrors can parse one, and the
    // no-internet text otherwise.
    private fun handleError(error: Throwable, action: DialogInterface.OnClickListener? = null) {
        val msg = getErrors(error)
        if (msg != null) {
            showError(msg.errors.first().error_message, action)
        } else {
            showError(getString(R.string.error_no_internet), action)
        }
    }

    // A null action leaves the OK button with the dialog's default dismiss.
    private fun showError(message: String, action: DialogInterface.OnClickListener? = null) {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(getString(R.string.error_ups_title))
        builder.setMessage(message)
        builder.setPositiveButton(getString(R.string.ok), action)
        builder.create()
                .show()
    }

    private fun startLoading() {
        // Shown by login and password requests; stopLoading hides it with INVISIBLE so the layout
        // does not shift.
        auth_password_progress.visibility = View.VISIBLE
    }

    private fun stopLoading() {
        auth_password_progress.visibility = View.INVISIBLE
    }

    // Sets only the activated look, not enabled, so taps still reach the create handler and its
    // error messages. Matching of the two fields is not part of this check.
    private fun setButtonState() {
        auth_password_action_create.isActivated = auth_password_password_field.text.toString().isPassword() &&
                auth_password_password_confirm_field.text.toString().isPassword() &&
                isTermsAccepted()

    }

    private fun isTermsAccepted(): Boolean {
        // Only ShouldAcceptPolicy, or a null mode, depends on the checkbox.
        return mode == Mode.UpdatingPassword || mode == Mode.CreateMissingPassword || auth_password_terms_checkbox.isChecked
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar's up arrow follows the same path as the back button.
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onBackPressed() {
        when {
            // Back is ignored while the user state says no password is set. A null user state does
            // not block it, since null == false is false.
            UserState.getState()?.hasSetPassword == false -> {
                // We are currently forced to create a password
                return
            }
        }

        val upIntent = NavUtils.getParentActivityIntent(this)!!
        when {
            // This activity is NOT part of this app's task, so create a new task
            // when navigating up, with a synthesized back stack.
            NavUtils.shouldUpRecreateTask(this, upIntent) || isTaskRoot -> {
                // Create a new task with a back stack constructed of all the
                // parent activities of this activity.
                TaskStackBuilder.create(this)
                        .addNextIntentWithParentStack(upIntent)
                        .startActivities()
            }
            else -> super.onBackPressed()
        }
    }

    // Suppresses the exit animation on every finish, including those called from link handling and
    // after saving.
    override fun finish() {
        super.finish()
        overridePendingTransition(0, 0)
    }
}
