/*
 * Shows one CV contact conversation and lets the user answer it. The contact id comes from an
 * intent extra or a link. The contact is shown from CvContactCache when an entry exists, and
 * otherwise fetched over the network. Each server call runs on the io scheduler and delivers its
 * result on the main thread, where it updates the shared layoutBinding and the two hosted
 * fragments: the message thread and the job view. A property-changed callback on the binding
 * recomputes the footer text and the dot-menu visibility after every binding change. Accept,
 * reject, reply and share calls go through ICvContact. Back navigation first asks for feedback
 * when none has been given.
 */
package dk.obmenex.jobindex.ui.cvcontact

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView

import androidx.core.app.NavUtils
import androidx.core.app.TaskStackBuilder
import androidx.databinding.DataBindingUtil
import androidx.databinding.Observable

import dk.obmenex.jobindex.BaseActivity
import dk.obmenex.jobindex.GlobalState
import dk.obmenex.jobindex.ImageCache
import dk.obmenex.jobindex.R
import dk.obmenex.jobindex.data.BlockTarget
import dk.obmenex.jobindex.data.CvContact
import dk.obmenex.jobindex.data.CvContactResponse
import dk.obmenex.jobindex.data.CvContactUpdatedResponse
import dk.obmenex.jobindex.data.CvLog
import dk.obmenex.jobindex.data.CvLogResponse
import dk.obmenex.jobindex.data.JobsearchItem
import dk.obmenex.jobindex.databinding.FragmentCvContactThreadContainerBinding
import dk.obmenex.jobindex.event.EventBus
import dk.obmenex.jobindex.event.MyJobEvent
import dk.obmenex.jobindex.helper.DisplaySizeHelper
import dk.obmenex.jobindex.json.HTTPClient
import dk.obmenex.jobindex.model.CvContactCache
import dk.obmenex.jobindex.model.Jobs
import dk.obmenex.jobindex.transformers.LogErrorToSentryAction
import dk.obmenex.jobindex.ui.auth.AuthActivity
import dk.obmenex.jobindex.ui.job.AdDisplayActivity
import dk.obmenex.jobindex.ui.util.ActivityUtils
import dk.obmenex.jobindex.ui.util.JIXString
import dk.obmenex.jobindex.ui.util.SwipeRefreshLayout

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import retrofit2.HttpException
import java.net.HttpURLConnection

/**
 * Shared state across the callbacks is cvContactId, the last CvContactResponse, the block target
 * and layoutBinding. Most handlers dereference layoutBinding with !!, so they must not run before
 * onCreate has set it.
 */
class CvContactActivity : BaseActivity() {

    /**
     * These three values are the feedback states stored in layoutBinding.feedbackState. Any other
     * value, such as the 3 set in onCreate, matches none of them: the footer text is then empty
     * and no handler treats the contact as answered.
     */
    val FEEDBACK_STATE_NONE = -1
    /**
     * confirmFeedback tests the literal 0 to mean this state, so the value must stay 0.
     */
    var FEEDBACK_STATE_NO = 0
        private set
    val FEEDBACK_STATE_YES = 1

    /**
     * This is assigned first thing in onCreate and read with !! everywhere else.
     */
    private var layoutBinding: FragmentCvContactThreadContainerBinding? = null
    private var cvContactMenu: Menu? = null
    /**
     * The value stays 0 when neither the extra nor a link supplies an id. A link id overrides the
     * extra.
     */
    private var cvContactId: Int = 0

    /**
     * This holds the last full server response. It is passed to the confirm-contact contract and
     * supplies the feedback_access company names. Its contact is replaced after every feedback or
     * share call.
     */
    private var cvContactResponse: CvContactResponse? = null
    /**
     * This is kept so setIsBlocked can flip is_blocked on the same object that came with the
     * response.
     */
    private var blockTarget: BlockTarget? = null
    /**
     * When true, navigateBack always uses the plain system back instead of rebuilding a task
     * stack.
     */
    private var alwaysBackToList: Boolean = false
    private var companyName: String = ""
    private var cvContactJobViewFragment: CvContactJobViewFragment? = null
    private var cvThreadFragment: CvThreadFragment? = null

    /**
     * This launcher is registered at construction, because activity-result launchers must exist
     * before the activity starts. A non-null message returned by the contract is shared, and the
     * screen stays open.
     */
    private val confirmContactActivity = registerForActivityResult(ContactConfirmContract()) { message ->
        if (message != null) {
            shareContactInfo(message, false)
        }
    }

    /**
     * This launcher is the same as the one above, but the screen navigates back once sharing
     * succeeds. It is used when the answer came from the back-press prompt.
     */
    private val confirmContactActivityFinish = registerForActivityResult(ContactConfirmContract()) { message ->
        if (message != null) {
            shareContactInfo(message, true)
        }
    }

    /**
     * A blocked company takes priority over any feedback state. Example: with isBlocked false,
     * feedbackState 0 and type "recruiting", the result is the semisearch thank-you text. With the
     * initial state 3, every branch fails and the result is "".
     */
    fun calculateFooterText(): String {
        return when {
            layoutBinding!!.isBlocked == true -> getString(R.string.messages_company_blocked)
            layoutBinding!!.feedbackState == FEEDBACK_STATE_NONE -> getString(R.string.cv_feedback_title)
            layoutBinding!!.feedbackState == FEEDBACK_STATE_NO -> {
                when {
                    layoutBinding!!.cvContact?.type == "recruiting" -> getString(R.string.cv_feedback_thanks_negative_semisearch)
                    else -> getString(R.string.messages_feedback_popup_no)
                }
            }
            layoutBinding!!.feedbackState == FEEDBACK_STATE_YES -> getString(R.string.cv_feedback_thanks_positive)
            else -> ""
        }
    }

    /**
     * This updates both the kept block target and the binding. notifyChange then fires the
     * property callback, so the footer text and the dot menu follow the new value.
     */
    fun setIsBlocked(isBlocked: Boolean) {
        blockTarget?.is_blocked = isBlocked
        layoutBinding!!.isBlocked = isBlocked
        layoutBinding!!.notifyChange()
    }

    /**
     * The order here matters: the binding and its callback come first, then the id, the fragments,
     * the listeners, and finally the cached or fetched data that triggers the callbacks.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Bind arguments to xml
        layoutBinding = DataBindingUtil.setContentView(
                this,
                R.layout.fragment_cv_contact_thread_container
        )

        // Start with an invalid feedback state, so the response handlers do not return early
        // before the contact is loaded.
        layoutBinding!!.feedbackState = 3

        // Set and bind actionbar on xml
        ActivityUtils.setActionBar(this, R.id.toolbar, true)

        layoutBinding!!.footerText = ""
        // The callback runs on every binding property change. Writing footerText notifies again,
        // but the second run finds the text equal and stops without another write.
        layoutBinding!!.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                // Recalculate the footer text
                val newText = calculateFooterText()

                if (layoutBinding!!.footerText != newText) {
                    layoutBinding!!.footerText = newText
                }

                // This is guarded on cvContact because updateDotMenuState dereferences it with !!.
                layoutBinding?.apply {
                    if (cvContact != null) {
                        updateDotMenuState()
                    }
                }
            }
        })

        alwaysBackToList = intent.getBooleanExtra("alwaysBackToList", false)

        // The CvContact is passed in the intent, or extracted from the link
        cvContactId = intent.getIntExtra("cvContactId", 0)

        // A link in the intent data wins over the cvContactId extra.
        intent?.let {
            intent.data?.let { uri ->
                cvContactId = getCvContactFromIntent(uri)
            }
        }

        // Add the fragment containing the thread of contacts and the list of chat messages.
        cvThreadFragment = CvThreadFragment.newInstance(cvContactId)

        cvThreadFragment?.also {
            supportFragmentManager.beginTransaction()
                    .replace(
                            R.id.list_place_holder,
                            it
                    )
                    .commit()
        }

        // The fragment's binding stays null until its view exists. Code below reads it with ?. in
        // most places but with !! in the job-event handler.
        cvContactJobViewFragment = CvContactJobViewFragment()
        // Add the fragment containing the job view
        supportFragmentManager.beginTransaction()
                .replace(
                        R.id.job_view_place_holder,
                        cvContactJobViewFragment!!
                )
                .commit()

        // Update the job view when a job event arrives
        EventBus.getInstance().asObservable()
                .compose(
                        bindToLifecycle()
                )
                .ofType(MyJobEvent::class.java)
                .observeOn(
                        AndroidSchedulers.mainThread()
                )
                .subscribe { myJobEvent ->
                    val job = Jobs.getJob(myJobEvent.id)
                    // The job from the event is bound to the job view, and notifyChange refreshes
                    // the fragment's layout.
                    val jobFragmentBinding = cvContactJobViewFragment!!.binding!!

                    jobFragmentBinding.job = job
                    cvContactJobViewFragment!!.binding!!.notifyChange()
                }

        // Set the pull to refresh action to reload the contact
        val refresher = findViewById<SwipeRefreshLayout>(
                R.id.cv_contact_thread_refresher
        )

        // The spinner is cleared at once. The reload continues in the background and updates the
        // screen when its response arrives.
        refresher.setOnRefreshListener {
            // Refresh the CV contact
            getCvContact(cvContactId)
            refresher.isRefreshing = false
        }

        val activateOkButton = findViewById<View>(
                R.id.cv_contact_accept
        )

        activateOkButton.setOnClickListener { positiveResponse(cvContactId) }

        val activateNoButton = findViewById<View>(
                R.id.cv_contact_reject
        )
        activateNoButton.setOnClickListener { negativeResponse(cvContactId) }

        val activateDialogButton = findViewById<View>(
                R.id.cv_contact_open_dialog
        )
        // This needs a loaded contact, because the id is read with !!. The job tid may be null if
        // the job has not loaded. Passing null as the third argument, unlike
        // openPostFeedbackDialog, opens the sheet without a feedback answer.
        activateDialogButton.setOnClickListener {

            // Show bottom sheet
            val contactId = layoutBinding!!.cvContact!!.id
            val tid = cvContactJobViewFragment?.binding?.job?.tid

            val newFragment = CvContactThreadBottomSheet.newInstance(contactId, tid, null)
            newFragment.show(supportFragmentManager, null)
        }

        val sendMessageButton = findViewById<View>(
                R.id.cv_contact_send_message_btn
        )

        sendMessageButton.setOnClickListener {
            val textEdit = findViewById<TextView>(R.id.cv_contact_message_text)
            val text = textEdit.text.toString()

            // Only a completely empty field is skipped; text made of spaces is still sent.
            if (text != "") {
                replyInternal(cvContactId, text)
            }
        }

        // When user focus text message input, hides keyboard and sets the lines
        val textMessage = findViewById<TextView>(R.id.cv_contact_message_text)

        // The keyboard is hidden on both focus gain and loss. The field grows to 4 lines while
        // focused and shrinks back to 1 afterwards.
        textMessage.setOnFocusChangeListener { _, hasFocus ->
            val imgr = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imgr.hideSoftInputFromWindow(textMessage.windowToken, 0)
            textMessage.setLines(if (hasFocus) 4 else 1)
        }

        // Clear cache once if there is no saved  activity
        if (savedInstanceState == null) {
            // On a fresh start the cached entry is dropped, so the contact is fetched again. After
            // recreation, for example on rotation, the cached entry is kept and shown without
            // waiting for the network.
            CvContactCache.removeFromCache(cvContactId)
        }

        // Get the cv contact from the cache if possible, so the data is shown immediately
        var response: CvContactResponse? = null
        val item = CvContactCache.getCvContact(cvContactId)

        if (item != null) {
            response = item.response
        }

        // There are four outcomes. With no cache entry, the contact is fetched. With the entry
        // marked as the wrong user, the dialog is shown. With a cached response, it is shown
        // directly. Otherwise only a LogErrorToSentryAction is created.
        if (item == null) {
            getCvContact(cvContactId)
        } else {
            if (item.isWrongUser == true) {
                // This happens, if user is not the right CVContact user
                showWrongUserDialog(cvContactId)
            } else {
                if (response != null) {
                    // Else show the data directly from the cache
                    updateFromCvContact(response)
                } else {
                    LogErrorToSentryAction()
                }
            }
        }

        // Add padding to the thread refresher when tablet
        val threadRefresher = findViewById<SwipeRefreshLayout>(R.id.cv_contact_thread_refresher)
        DisplaySizeHelper.addPaddingOnTablet(threadRefresher, this)
    }

    /**
     * The wrong-user dialog is shown again on every resume while the cache marks this contact that
     * way, for example after returning from another app.
     */
    override fun onResume() {
        super.onResume()

        // Open intercept dialog if not correct user
        val item = CvContactCache.getCvContact(cvContactId)

        if (item != null) {
            if (item.isWrongUser == true) {
                showWrongUserDialog(cvContactId)
            }
        }
    }

    /**
     * The activity restarts with the new intent instead of updating in place, so onCreate parses
     * the new contact id from scratch.
     */
    override fun onNewIntent(intent: Intent) {

        super.onNewIntent(intent)
        finish()
        startActivity(intent)
    }

    /**
     * This does nothing when the answer is already yes. External contacts go through the
     * confirm-contact screen, and finishAfter chooses which launcher is used. Other contacts send
     * the feedback directly. With finishAfter they navigate back at once, without waiting for the
     * server reply.
     */
    private fun positiveResponse(i: Int, finishAfter: Boolean = false) {
        if (layoutBinding!!.feedbackState != FEEDBACK_STATE_YES) {
            if (layoutBinding!!.cvContact!!.type == "external") {
                if (finishAfter) {
                    confirmContactActivityFinish.launch(cvContactResponse)
                } else {
                    confirmContactActivity.launch(cvContactResponse)
                }

            } else {
                updateFeedback(i, true)

                if (finishAfter) {
                    navigateBack()
                }
            }
        }
    }

    /**
     * This does nothing when the answer is already no. External contacts get a confirmation
     * dialog, and other contacts send the feedback directly.
     */
    private fun negativeResponse(i: Int, finishAfter: Boolean = false) {
        if (layoutBinding!!.feedbackState != FEEDBACK_STATE_NO) {
            if (layoutBinding!!.cvContact!!.type == "external") {
                confirmFeedback(i, FEEDBACK_STATE_NO, finishAfter)
            } else {
                updateFeedback(i, false)

                if (finishAfter) {
                    navigateBack()
                }
            }
        }
    }

    /**
     * The dialog is built only when the answer actually changes. Example: from NONE to 0,
     * isChanged is false, giving the normal header and the short description. From YES to 0,
     * isChanged is true, giving the change header with the yes-to-no subheader placed before the
     * full description.
     */
    private fun confirmFeedback(i: Int, to: Int, finishAfter: Boolean = false) {

        if (layoutBinding!!.feedbackState != to) {

            val isChanged = layoutBinding!!.feedbackState != FEEDBACK_STATE_NONE
            val title = getString(
                    if (isChanged) R.string.message_feedback_header_change_feedback
                    else R.string.message_feedback_header
            )

            var description = if (to == 0)  {
                if (layoutBinding!!.feedbackState == FEEDBACK_STATE_NONE) {
                    getString(R.string.messages_feedback_description_short)
                } else {
                    getString(R.string.messages_feedback_description)
                }
            } else {
                getString(R.string.messages_feedback_description)
            }

            if (isChanged) {

                description = "${
                    if (to == FEEDBACK_STATE_YES) {
                        getString(R.string.message_feedback_subheader_change_feedback_no_to_yes)
                    } else {
                        getString(R.string.message_feedback_subheader_change_feedback_yes_to_no)
                    }
                }\n\n$description"
            }

            // Join all feedback items into a string
            val and = " ${getString(R.string.word_and)} "
            // The company names are joined with the localized word for "and", so names A and B
            // become "A <and> B". A missing list gives "", which then replaces the {companies}
            // placeholder.
            val str = (cvContactResponse?.contact?.feedback_access?.joinToString(and) ?: "")
            val descriptionWithCompanies = description.replace("{companies}", str)

            val linkText = getString(R.string.messages_feedback_description_link)
            // The link text inside the description is tied to the terms path so the user can open
            // it from the dialog.
            val descriptionWithLinks: SpannableString = JIXString.addLinks(descriptionWithCompanies,
                    linkText, "/betingelser#cvcontact-change-feedback")

            // Cancel still navigates back when finishAfter is set, so a back press that started
            // this dialog always leaves the screen. Confirm sends the feedback. It then either
            // leaves the screen or opens the follow-up sheet for the chosen answer.
            val dialog = AlertDialog.Builder(this)
                    .setTitle(title)
                    .setMessage(descriptionWithLinks)
                    .setNegativeButton(getString(R.string.action_cancel)) { dialog, which ->
                        dialog.dismiss()

                        if (finishAfter) {
                            navigateBack()
                        }
                    }
                    .setPositiveButton(getString(R.string.action_confirm)) { dialog, which ->
                        updateFeedback(i, to == FEEDBACK_STATE_YES)

                        if (finishAfter) {
                            navigateBack()
                        } else {
                            openPostFeedbackDialog(to == FEEDBACK_STATE_YES)
                        }
                    }
                    .show()

            // Make link clickable.
            dialog.findViewById<TextView>(android.R.id.message).movementMethod = LinkMovementMethod.getInstance()

        }
    }

    /**
     * The chosen answer is passed to the bottom sheet so it can follow up on that answer. This
     * requires a bound contact.
     */
    private fun openPostFeedbackDialog(isPositive: Boolean) {
        val cvContact = layoutBinding!!.cvContact

        // Show bottom sheet
        val contactId = cvContact!!.id
        val tid = cvContactJobViewFragment?.binding?.job?.tid
        val newFragment = CvContactThreadBottomSheet.newInstance(contactId, tid, isPositive)
        newFragment.show(supportFragmentManager.beginTransaction(), null)
    }

    /**
     * An expired contact counts as expired only while it has no response. For example, is_expired
     * true with has_response true gives false.
     */
    private fun calculateIsExpired(contact : CvContact) : Boolean {
        return contact.is_expired && !contact.has_response
    }

    /**
     * A missing block_target counts as not blocked. The thread title, the contact, the job and the
     * feedback state are set only when both messages and contact are present. is_ok takes priority
     * over is_no, and a contact with neither gets NONE.
     */
    private fun updateFromCvContact(response: CvContactResponse) {
        cvContactResponse = response

        layoutBinding!!.isBlocked = response.block_target?.is_blocked == true

        // Set the state of the contact
        layoutBinding!!.isExpired = calculateIsExpired(response.contact!!)

        // Keep the block target
        this.blockTarget = response.block_target

        if (response.messages != null && response.contact != null) {

            // Update the chat view
            layoutBinding?.cvContactThreadTitle?.text = response.contact?.subject

            layoutBinding?.cvContact = response.contact

            // Setup the job view
            if (response.contact?.humanjob?.tid != null) {
                val tid = response.contact?.humanjob?.tid!!
                setupShowJob(tid)
            }

            // Setup the feedback box
            if (response.contact!!.is_ok) {
                layoutBinding?.feedbackState = FEEDBACK_STATE_YES
            } else if (response.contact != null && response.contact!!.is_no) {
                layoutBinding?.feedbackState = FEEDBACK_STATE_NO
            } else {
                layoutBinding?.feedbackState = FEEDBACK_STATE_NONE
            }
        }

        this.companyName = response.contact?.company?.name ?: ""
    }

    /**
     * This runs only once the job view binding exists, because the anonymity check needs the job.
     * For that reason setupShowJob calls it again after the job loads.
     */
    private fun updateDotMenuState() {
        if (cvContactJobViewFragment?.binding != null) {
            val isBlocked = layoutBinding?.isBlocked!!
            val contact = layoutBinding?.cvContact!!
            val isAnonymous = contact.isAnonymousCompany(cvContactJobViewFragment?.binding?.job)

            val activateDialogButton = findViewById<ImageView>(R.id.cv_contact_open_dialog)
            activateDialogButton.visibility = if (layoutBinding!!.cvContact!!.showDotMenu(null, isBlocked, isAnonymous)) View.VISIBLE else View.GONE
        }
    }

    /**
     * This is a public overload that reloads the contact this screen was opened for.
     */
    fun getCvContact() {
        getCvContact(cvContactId)
    }

    /**
     * A logged-out user gets the wrong-user dialog and no request is sent. On success the response
     * is cached, bound, and passed to the thread fragment.
     */
    fun getCvContact(contactId: Int) {

        intent.getStringExtra("uri")

        if (!GlobalState.getInstance().isLoggedIn) {
            showWrongUserDialog(contactId)
            return
        }

        // Make the real query
        HTTPClient.service(
                ICvContact::class.java
        ).getCvContact(
                contactId
        ).subscribeOn(
                Schedulers.io()
        ).observeOn(
                AndroidSchedulers.mainThread()
        ).subscribe(
                { response ->
                    CvContactCache.addResponseToCache(response)
                    updateFromCvContact(response)
                    cvThreadFragment!!.updateData(response)
                },
                { e ->
                    val se = e as? HttpException

                    // A 401 or 404 marks the contact as the wrong user in the cache, so onCreate
                    // and onResume show the dialog without another request. Non-HTTP errors make
                    // se null and fall to the else branch.
                    when (se?.code()) {
                        HttpURLConnection.HTTP_UNAUTHORIZED, HttpURLConnection.HTTP_NOT_FOUND -> {
                            CvContactCache.addWrongUserToCache(contactId)
                            showWrongUserDialog(contactId)
                        }
                        else -> {
                            LogErrorToSentryAction().accept(e)
                        }
                    }
                }
        )
    }

    /**
     * The helper receives the intent's "uri" extra, which may be null. The contactId parameter is
     * not used.
     */
    private fun showWrongUserDialog(contactId : Int) {
        val extras = intent.getStringExtra("uri")
        dk.obmenex.jobindex.helper.showWrongUserDialog(this, extras)
    }

    /**
     * The map runs on the main thread because it comes after observeOn. On success the job is
     * stored in Jobs and bound to the job view. The dot menu is recomputed, the logo is filled,
     * and the "apply for job" menu item is shown.
     */
    fun setupShowJob(tid: String) {
        HTTPClient.service(
                IJobsearch::class.java
        ).getJob(
                tid,
                1,
                1,
                1
        ).subscribeOn(
                Schedulers.io()
        ).observeOn(
                AndroidSchedulers.mainThread()
        ).map {
                JobsearchItem.fromJobSearchResult(it)
        }.subscribe(
                { item ->
                    // Add or get the job which was used for logging and bind it to the view
                    Jobs.getOrInsertJob(item)
                    val jobFragmentBinding = cvContactJobViewFragment?.binding
                    jobFragmentBinding?.job = item

                    // Update state of dot menu
                    updateDotMenuState()

                    // Populate the logo
                    val logoEndpoint = item.getLogoUrl()

                    // An empty logo URL shows the anonymous-company icon. Any other URL is loaded
                    // through ImageCache, with the silhouette shown as the placeholder.
                    if (logoEndpoint.isEmpty()) {
                        cvContactJobViewFragment?.view?.findViewById<ImageView>(R.id.company_logo)
                                ?.setImageResource(R.drawable.ic_anonymous_company)
                    } else {
                        if (logoEndpoint.isNotEmpty()) {
                            val imageViewId = R.id.company_logo

                            // And when the layout is ready we can updateSource the imageview.
                            cvContactJobViewFragment?.view
                                    ?.findViewById<ImageView>(imageViewId)!!
                                    .let {
                                        ImageCache.load(
                                                logoEndpoint,
                                                it,
                                                R.drawable.ic_user_silhuette
                                        )
                                    }
                        }
                    }

                    // Show option menu item
                    cvContactMenu?.findItem(R.id.apply_for_job)?.isVisible = true
                },
                {
                    LogErrorToSentryAction().accept(it)
                }
        )
    }

    // Add message to layoutBinding and scroll to it
    private fun addMessageAndScrollToBottom(message: CvLog?) {
        // A null message is ignored. The 500 ms delay lets the new row be laid out before both the
        // outer scroll view and the thread list scroll to the end.
        if (message != null) {
            cvThreadFragment?.adapter?.addLog(message)

            // Force scroll down to the bottom of the activity after a short delay
            Handler(Looper.getMainLooper()).postDelayed({
                layoutBinding?.threadScrollview?.fullScroll(View.FOCUS_DOWN)
                cvThreadFragment?.scrollToEnd()
            }, 500)
        }
    }

    /**
     * The request body is {"is_good_match": isGoodMatch}. On success the returned log is appended
     * and the returned contact replaces the bound one. The feedback state is then set from the
     * argument, not read from the server contact.
     */
    fun updateFeedback(contactId: Int, isGoodMatch: Boolean) {
        val json = hashMapOf<String, Boolean>(
                "is_good_match" to isGoodMatch
        )

        HTTPClient.service(
                ICvContact::class.java
        ).updateFeedback(
                contactId,
                json
        ).subscribeOn(
                Schedulers.io()
        ).observeOn(
                AndroidSchedulers.mainThread()
        ).subscribe(
                { response: CvContactUpdatedResponse ->
                    addMessageAndScrollToBottom(response.message)

                    // Update the contact
                    cvContactResponse?.contact = response.contact
                    layoutBinding?.cvContact = response.contact
                    layoutBinding?.apply {
                        isExpired = calculateIsExpired(response.contact!!)
                    }
                    val newFeedbackState = when (isGoodMatch) {
                        false -> FEEDBACK_STATE_NO
                        true -> FEEDBACK_STATE_YES
                    }

                    layoutBinding?.feedbackState = newFeedbackState
                    layoutBinding?.notifyChange()
                },
                {
                    LogErrorToSentryAction().accept(it)
                }
        )
    }

    /**
     * The input is cleared and the keyboard hidden only on success, so a failed send keeps the
     * typed text.
     */
    fun replyInternal(contactId: Int, message: String) {
        val json = hashMapOf<String, String>(
                "message" to message
        )

        HTTPClient.service(
                ICvContact::class.java
        ).replyInternal(
                contactId,
                json
        ).subscribeOn(
                Schedulers.io()
        ).observeOn(
                AndroidSchedulers.mainThread()
        ).subscribe(
                { response: CvLogResponse ->
                    // Empty the text field
                    val textField = findViewById<TextView>(
                            R.id.cv_contact_message_text
                    )

                    textField.text = ""

                    // Disable the view and hide the keyboard
                    textField.clearFocus()
                    this.window.setSoftInputMode(
                            WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                    )

                    addMessageAndScrollToBottom(response.message)
                },
                {
                    LogErrorToSentryAction().accept(it)
                }
        )
    }

    /**
     * On success the returned contact is bound and the feedback state goes back to NONE. A later
     * back press can then prompt for feedback again.
     */
    fun retractFeedback(contactId: Int) {
        HTTPClient.service(
                ICvContact::class.java
        ).retractFeedback(
                contactId
        ).subscribeOn(
                Schedulers.io()
        ).observeOn(
                AndroidSchedulers.mainThread()
        ).subscribe(
                { response: CvContactUpdatedResponse ->
                    addMessageAndScrollToBottom(response.message)

                    // Update the contact
                    cvContactResponse?.contact = response.contact
                    layoutBinding?.cvContact = response.contact

                    layoutBinding?.apply {
                        isExpired = calculateIsExpired(response.contact!!)
                    }

                    layoutBinding?.feedbackState = FEEDBACK_STATE_NONE
                    layoutBinding?.notifyChange()
                },
                {
                    LogErrorToSentryAction().accept(it)
                }
        )
    }

    /**
     * The id comes from the bound contact rather than cvContactId. A successful share counts as a
     * yes answer and sets the state to YES.
     */
    fun shareContactInfo(message: String, finishAfter: Boolean = false) {
        val json = hashMapOf<String, String>(
                "message" to message
        )

        HTTPClient.service(
                ICvContact::class.java
        ).shareContactInfo(
                layoutBinding!!.cvContact!!.id,
                json
        ).subscribeOn(
                Schedulers.io()
        ).observeOn(
                AndroidSchedulers.mainThread()
        ).subscribe(
                { response: CvContactUpdatedResponse ->
                    addMessageAndScrollToBottom(response.message)

                    // Update the contact
                    cvContactResponse?.contact = response.contact
                    layoutBinding?.cvContact = response.contact
                    layoutBinding?.feedbackState = FEEDBACK_STATE_YES

                    layoutBinding?.apply {
                        isExpired = calculateIsExpired(response.contact!!)
                    }
                    layoutBinding?.notifyChange()

                    if (finishAfter) {
                        navigateBack()
                    }
                },
                {
                    LogErrorToSentryAction().accept(it)
                }
        )
    }

    /**
     * The link must carry an r parameter whose value is a plain integer once the path prefix is
     * removed. For example, /bruger/henvendelser/123 yields 123. A missing parameter fails at !!,
     * and a non-numeric rest fails in toInt.
     */
    private fun getCvContactFromIntent(uri: Uri): Int {
        val b = uri.getQueryParameter("r")?.replace("/bruger/henvendelser/", "")!!
        return b.toInt()
    }

    /**
     * The "apply for job" item starts hidden, and setupShowJob reveals it after the job has
     * loaded.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.cv_contact_menu, menu)
        this.cvContactMenu = menu
        menu?.findItem(R.id.apply_for_job)?.isVisible = false
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * The result from super is always returned, even for the items handled here.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handle item selection
        when (item.itemId) {
            R.id.apply_for_job -> {
                showJob()
            }
            R.id.home -> {
                onBackPressed()
            }
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * The prompt appears only when no feedback has been given, feedback is enabled, and the
     * contact is not expired. Choice 0 answers yes, choice 1 answers no, and skip just leaves. The
     * yes and no paths pass finishAfter so the screen closes after answering.
     */
    override fun onBackPressed() {
        if (
            layoutBinding?.feedbackState == FEEDBACK_STATE_NONE &&
            layoutBinding?.cvContact?.is_feedback_enabled == true &&
            layoutBinding?.cvContact?.is_expired != true
        ) {
            // Ask the user if they want feedback
            AlertDialog.Builder(this)
                    .setTitle(getString(R.string.cv_feedback_title))
                    .setItems(
                            arrayOf(
                                    getString(R.string.button_yes),
                                    getString(R.string.button_no),
                                    getString(R.string.feedback_skip)
                            )
                    ) { dialog, which ->
                        when(which) {
                            0 -> positiveResponse(cvContactId, true)
                            1 -> negativeResponse(cvContactId, true)
                            else -> navigateBack()
                        }
                    }
                    .show()
        } else {
            navigateBack()
        }
    }

    // Standard back intent if activity opened by internal link
    private fun navigateBack() {
        // This leaves the screen in one of three ways. With alwaysBackToList set it is a plain
        // back. If createBackintent rebuilt a task stack, the activity finishes. Otherwise it
        // falls back to a plain back.
        if (alwaysBackToList) {
            super.onBackPressed()
        } else if (createBackintent()) {
            finish()
        } else {
            super.onBackPressed()
        }
    }

    private fun createBackintent(): Boolean {
        // This requires a parent activity for this screen; a null parent intent throws at !!.
        val upIntent = NavUtils.getParentActivityIntent(this)!!

        // The stack is rebuilt only when the task would need recreating or this is its root, as
        // when the screen is opened from a link. The returned flag tells navigateBack whether the
        // activity must finish itself.
        return if (NavUtils.shouldUpRecreateTask(this, upIntent) || isTaskRoot) {
            // Return to the list of cv contacts instead of the home activity
            // by rebuilding the back stack
            upIntent.apply {
                action = "dk.obmenex.Jobindex.CV_CONTACTS"
            }

            TaskStackBuilder.create(this)
                    .addNextIntentWithParentStack(upIntent)
                    .startActivities()

            true
        } else {
            false
        }
    }

    private fun showJob() {

        // Every reference in this chain is dereferenced with !!. The menu item that calls this is
        // shown only after setupShowJob has bound a job.
        if (cvContactJobViewFragment != null) {
            AdDisplayActivity.open(
                this,
                cvContactJobViewFragment!!.binding!!.job!!.tid!!
            )
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        if (layoutBinding!!.cvContact != null) {

            val response = CvContactResponse().apply {
                contact = layoutBinding!!.cvContact
                messages = cvThreadFragment?.adapter?.cvLogs
                block_target = blockTarget
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // When the login screen returns, the screen restarts with the same intent so onCreate reloads
        // everything.
        if (requestCode == AuthActivity.RESULT_CODE) {
            // Reopen activity
            finish()
            startActivity(intent)
        }
    }

    companion object {

        const val TAG = "CvContactActivity"

        /**
         * This writes the two extras that onCreate reads. A link in the intent data would still
         * override cvContactId.
         */
        fun create_intent(context: Context, cvContactId: Int, alwaysBackToList: Boolean): Intent =
                Intent(
                        context,
                        CvContactActivity::class.java
                ).apply {
                    putExtra("cvContactId", cvContactId)
                    putExtra("alwaysBackToList", alwaysBackToList)
                }
    }
}
