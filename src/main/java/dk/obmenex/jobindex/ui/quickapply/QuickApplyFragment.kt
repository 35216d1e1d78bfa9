/*
 * Shows an editor for the signed-in user's name and contact details. In the quickApply and
 * quickApplyFromJob view modes it adds a career section with a CV and two on/off switches, all
 * laid out as collapsible sections. Each section index (0 about you, 1 contact, 2 career, 3 the
 * switches) keys into the sections array and into checkChanges, validateSection and save. Those
 * methods compare the on-screen fields with UserState or QuickApplyState and push only the
 * changed, valid fields into userSubject or qapSubject. The subjects run the update requests and,
 * on success, write the response back into the shared state and reset the fields from it, so the
 * stored state is always the baseline for "changed". sectionExpanded records the one open section,
 * and updateButtonState must run after every edit or state change to keep the save buttons and the
 * options menu in step. Dialog, picker and crop results come back through onActivityResult, keyed
 * by request code.
 */
package dk.obmenex.jobindex.ui.quickapply

import android.Manifest
import android.app.Activity
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.Switch
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.interpolator.view.animation.FastOutSlowInInterpolator

import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxTextView
import com.trello.rxlifecycle3.android.FragmentEvent
import com.yalantis.ucrop.UCrop

import de.hdodenhof.circleimageview.CircleImageView

import dk.obmenex.jobindex.GlobalState
import dk.obmenex.jobindex.ImageCache
import dk.obmenex.jobindex.OptionsState
import dk.obmenex.jobindex.QuickApplyState
import dk.obmenex.jobindex.R
import dk.obmenex.jobindex.UserState
import dk.obmenex.jobindex.data.CvImportResult
import dk.obmenex.jobindex.data.LoginResult
import dk.obmenex.jobindex.data.OptionsResult
import dk.obmenex.jobindex.data.QuickApplyResult
import dk.obmenex.jobindex.data.RadioButtonData
import dk.obmenex.jobindex.event.EventBus
import dk.obmenex.jobindex.event.LogoutEvent
import dk.obmenex.jobindex.event.QuickApplyCvUpdateEvent
import dk.obmenex.jobindex.event.QuickApplyToApplicationEvent
import dk.obmenex.jobindex.event.QuickApplyUpdateEvent
import dk.obmenex.jobindex.extensions.dismissKeyboard
import dk.obmenex.jobindex.helper.ActionHandler
import dk.obmenex.jobindex.helper.PermissionHelper
import dk.obmenex.jobindex.json.HTTPClient
import dk.obmenex.jobindex.json.ressources.IOptions
import dk.obmenex.jobindex.json.ressources.IQuickApply
import dk.obmenex.jobindex.json.ressources.IUser
import dk.obmenex.jobindex.model.RequestProgress
import dk.obmenex.jobindex.transformers.LogErrorToSentryAction
import dk.obmenex.jobindex.ui.auth.PasswordActivity
import dk.obmenex.jobindex.ui.auth.helpers.InputValidator
import dk.obmenex.jobindex.ui.util.ActivityUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

/**
 * Fragment driven by viewMode: profile mode builds only sections 0 and 1, while quickApply and
 * quickApplyFromJob build all four and also fetch the quick-apply profile. quickApplyFromJob also
 * shows a job link button that leaves the screen.
 */
class QuickApplyFragment : QuickApplyBaseFragment() {

    companion object {
        val TAG: String = "QuickApplyFragment"

        /**
         * Enums travel as ordinals in the arguments bundle and are turned back into values with
         * fromInt in onCreateView. A null startOnType is stored as notSelected, so onViewCreated
         * does not auto-expand any section.
         */
        fun newInstance(viewMode: QuickApplyViewMode, startOnType: QuickApplyType?): QuickApplyFragment {
            val fragment = QuickApplyFragment()
            val arguments = Bundle()
            arguments.putInt("viewMode", viewMode.ordinal)
            if(startOnType == null) {
                arguments.putInt("startOnType", QuickApplyType.notSelected.ordinal)
            } else {
                arguments.putInt("startOnType", startOnType.ordinal)
            }
            fragment.arguments = arguments
            return fragment
        }

        /**
         * Extra keys of the result intent built by radioButtonIntent, which onActivityResult reads
         * for QUICK_APPLY_EDUCATION_LEVEL.
         */
        const val RADIO_BUTTON_INTENT_ID = "dk.obmenex.Jobindex.radio_button_intent_id"
        const val RADIO_BUTTON_INTENT_TEXT = "dk.obmenex.Jobindex.radio_button_intent_text"

        /**
         * Builds the result a radio button dialog hands back. An id of 0 is the "unspecified"
         * entry prepended in setupYourCareer, and onActivityResult clears the education level
         * field when it receives that id.
         */
        fun radioButtonIntent(radioId: Int, radioText: String): Intent {
            val intent = Intent()
            intent.putExtra(RADIO_BUTTON_INTENT_ID, radioId)
            intent.putExtra(RADIO_BUTTON_INTENT_TEXT, radioText)
            return intent
        }

        /**
         * Extra key read by onActivityResult for the three suggestion request codes;
         * suggestionIntent is the matching builder.
         */
        const val EXTRA_INFO = "dk.obmenex.Jobindex.extra_info"

        fun suggestionIntent(suggestion: String): Intent {
            val intent = Intent()
            intent.putExtra(EXTRA_INFO, suggestion)
            return intent
        }
    }

    /**
     * Set to true only by saveAll. It goes back to false only in the success handler of
     * userSubject or qapSubject, so after a failed request it stays true.
     */
    var isSaving = false
    /**
     * Stays null until onCreateOptionsMenu runs, which is why every menu access in this class goes
     * through a safe call or a local null check.
     */
    private var saveMenu: Menu? = null

    /**
     * Optional custom error texts for the request currently in flight. The flatMap step copies the
     * second half of each submitted pair here, doOnError reads it, and doFinally clears it when
     * the chain ends.
     */
    private var updateQapErrorMessage: String? = null
    private var updateUserErrorMessage: String? = null

    var viewMode = QuickApplyViewMode.profile
    var startOnType = QuickApplyType.notSelected

    /**
     * Each emission is a pair of changed fields (keyed by API field name) and an optional error
     * text. save feeds sections 0 and 1 into userSubject and every other section into qapSubject.
     */
    private var userSubject = PublishSubject.create<Pair<HashMap<String, Any?>, String?>>()
    private var qapSubject = PublishSubject.create<Pair<HashMap<String, Any?>, String?>>()

    /**
     * One entry per section index. The array is replaced with four entries in the quick-apply
     * modes, and the setup methods fill in the views and the measured heights.
     */
    private var sections = arrayOf(SectionInfo(), SectionInfo())
    /**
     * Index of the currently open section, or -1 when none is open. It is written by
     * expandSection, collapseSection and closeAllSections, and saved across recreation.
     */
    private var sectionExpanded = -1

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // State from a saved bundle wins over the creation arguments, so a recreated fragment
        // keeps the open section and the mode it had before.
        if(savedInstanceState != null) {
            viewMode = QuickApplyViewMode.fromInt(savedInstanceState.getInt("viewMode"))
            startOnType = QuickApplyType.fromInt(savedInstanceState.getInt("startOnType"))
            sectionExpanded = savedInstanceState.getInt("sectionExpanded")
        } else {
            arguments?.let {
                viewMode = QuickApplyViewMode.fromInt(it.getInt("viewMode"))
                startOnType = QuickApplyType.fromInt(it.getInt("startOnType"))
            }
        }
        // Needed so onCreateOptionsMenu is called and saveMenu gets set.
        setHasOptionsMenu(true)
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_quick_apply, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Picks the action bar title from the mode: profile mode uses quick_apply_view_title, and
        // both quick-apply modes use quick_apply_your_profile.
        if (viewMode == QuickApplyViewMode.profile) {
            ActivityUtils.setActionBarTitle(activity, R.string.quick_apply_view_title)
        } else {
            ActivityUtils.setActionBarTitle(activity, R.string.quick_apply_your_profile)
        }
    }

    /**
     * Mirrors the keys read back in onCreateView. The enums are stored as ordinals.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("viewMode", viewMode.ordinal)
        outState.putInt("startOnType", startOnType.ordinal)
        outState.putInt("sectionExpanded", sectionExpanded)
    }

    /**
     * The ordinals are passed to Menu.getItem as positions, so DELETE is item 0, CHANGE_PASSWORD
     * item 1 and SAVE item 2. This order has to match the item order in the savemenu resource.
     */
    private enum class MenuItems {
        DELETE,
        CHANGE_PASSWORD,
        SAVE
    }

    /**
     * Runs updateButtonState once the menu exists, because the view may already hold edits or an
     * open section that decide whether Save is enabled.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.savemenu, menu)
        saveMenu = menu
        updateButtonState()
    }

    /**
     * Group 0 is shown if either save or delete is shown; change password is made visible on every
     * call.
     */
    fun showSaveMenu(showSave: Boolean, showDelete: Boolean) {
        saveMenu?.setGroupVisible(0, showSave || showDelete)
        saveMenu?.findItem(R.id.action_save)?.isVisible = showSave
        saveMenu?.findItem(R.id.action_delete)?.isVisible = showDelete
        saveMenu?.findItem(R.id.action_change_password)?.isVisible = true
    }

    /**
     * Delete removes the user profile in profile mode and the quick-apply profile in the other
     * modes. Every item then falls through to the superclass result.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_save) {
            saveAll()
        } else if (item.itemId == R.id.action_change_password) {
            PasswordActivity.start(requireActivity(), false)
        } else if (item.itemId == R.id.action_delete) {
            if(viewMode == QuickApplyViewMode.profile) {
                deleteUserProfile()
            } else {
                deleteQuickApplyProfile()
            }
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Sends QuickApplyToApplicationEvent before asking the host to close. If the activity is not
     * an ActionHandler, the cast throws, the exception is caught, and the screen stays open.
     */
    internal fun closeSelf() {
        EventBus.getInstance().send(QuickApplyToApplicationEvent())
        try {
           (activity as ActionHandler).handleAction("close")
        } catch (cce: ClassCastException) {
            print("")
        }
    }

    /**
     * Wires up the whole screen. sections must hold its final size before the setup methods fill
     * it, and the setup methods have to run before closeAllSections, updateSectionCheckmarks and
     * updateButtonState read it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Applies tablet padding to the main form container.
        QuickApplyHelper.adjustPaddingOnTablet(requireView().findViewById(R.id.quick_apply_edit_linear))

        // Requests a fresh user record while the fields below are filled from the cached
        // UserState. The response goes into the site state, and the site state subscription
        // further down resets the fields.
        fetchUser()
        view.findViewById<TextView>(R.id.quick_apply_email).text = UserState.state?.email
        refreshProfileImage(UserState.state?.profilePhoto)
        refreshViewState()
        // Tapping either the photo or its edit badge starts the camera or gallery capture, and the
        // chosen image comes back through onActivityResult.
        RxView.clicks(requireView().findViewById(R.id.quick_apply_profile_photo))
            .compose(bindToLifecycle())
            .subscribe {
                captureImageCameraOrGallery()
            }
        RxView.clicks(requireView().findViewById(R.id.quick_apply_profile_photo_edit))
            .compose(bindToLifecycle())
            .subscribe {
                captureImageCameraOrGallery()
            }
        // Grows sections to four entries before setupAboutYou and setupContact write indices 0 and
        // 1. In profile mode indices 2 and 3 never exist.
        if(viewMode == QuickApplyViewMode.quickApply || viewMode == QuickApplyViewMode.quickApplyFromJob) {
            sections = arrayOf(SectionInfo(), SectionInfo(), SectionInfo(), SectionInfo())
        }
        // Each reset fills the fields before its setup subscribes to text changes, and skip(1) in
        // setup then drops the first emission holding that initial text.
        resetAboutYou()
        setupAboutYou()
        resetContact()
        setupContact()
        if(viewMode == QuickApplyViewMode.quickApply || viewMode == QuickApplyViewMode.quickApplyFromJob) {
            requireView().findViewById<TextView>(R.id.quick_apply_sync_description).visibility = View.VISIBLE
        } else {
            requireView().findViewById<TextView>(R.id.quick_apply_sync_description).visibility = View.GONE
        }
        // The job link leaves the screen. If viewModelChanged reports saveable edits, it first
        // offers the save popup.
        if(viewMode == QuickApplyViewMode.quickApplyFromJob) {
            requireView().findViewById<Button>(R.id.quick_apply_job_link_button).visibility = View.VISIBLE
            requireView().findViewById<Button>(R.id.quick_apply_job_link_button).isActivated = true
            RxView.clicks(requireView().findViewById<Button>(R.id.quick_apply_job_link_button))
            .compose(bindToLifecycle())
            .subscribe {
                if(viewModelChanged()) {
                    showSavePopup(QuickApplyFragmentCloseWithoutSaving(this), QuickApplyFragmentSaveAndClose(this))
                } else {
                    closeSelf()
                }
            }
        } else {
            requireView().findViewById<Button>(R.id.quick_apply_job_link_button).visibility = View.GONE
        }
        if(viewMode == QuickApplyViewMode.quickApply || viewMode == QuickApplyViewMode.quickApplyFromJob) {
            // The quick-apply profile is fetched only on first creation. After recreation,
            // resetYourCareer fills the fields from the QuickApplyState already held.
            if(savedInstanceState == null) {
                fetchQuickApply()
            }
            resetYourCareer()
            setupYourCareer()
            setupCheckMarks()
        } else {
            // Profile mode hides every career and switch view, because sections 2 and 3 are never
            // built there.
            requireView().findViewById<FrameLayout>(R.id.quick_apply_your_career_section_header).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.quick_apply_your_career_container).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.quick_apply_your_career_divider).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.quick_apply_check_marks_container).visibility = View.GONE
        }
        // Keeps the restored index in a local, because closeAllSections sets the field to -1. The
        // index is then reopened through toggleSection and written back. For example, a restored
        // value of 1 means contact reopens after all sections collapse.
        val sectionExpanded = sectionExpanded

        // Collapses every container to height 0 with no animation, so only the restored or
        // requested section is open.
        closeAllSections()
        updateSectionCheckmarks()
        updateButtonState()

        if (sectionExpanded >= 0) {
            toggleSection(sectionExpanded)
            this.sectionExpanded = sectionExpanded
        }

        dismissKeyboardDelayed()

        // Runs after the restore above, so a startOnType such as addressCity closes the restored
        // section and opens section 1 in its place.
        if (startOnType != QuickApplyType.notSelected) {
            expandAndShow(startOnType)
        }

        // The subjects are subscribed only here, after the views exist, because their success
        // handlers reset fields and refresh section state.
        setupUserSubject()
        setupQapSubject()
        setupImageSubject()

        setupDeleteImageSubject()

        // Update profile image, fields, checkmarks and save menu button
        // on successful site state update.
        GlobalState.getInstance()
                .observeSiteStateProgress()
                .filter { progress ->
                    progress.state == RequestProgress.State.SUCCESSFUL
                }
                .switchMap { progress ->
                    progress.data.observeUserState()
                }
                .compose(bindToLifecycle())
                .subscribe({ state: UserState? ->
                    refreshProfileImage(state?.profilePhoto)
                    // Each successful site state update replaces the photo and the login-dependent
                    // visibility.
                    refreshViewState()

                    // Overwrites every text field and switch with the new state, so edits that
                    // were not saved are discarded whenever the site state refreshes.
                    resetAll()

                    updateSectionCheckmarks()
                    updateButtonState()
                }, LogErrorToSentryAction())

            // A QuickApplyUpdateEvent only recomputes visibility, checkmarks and buttons. It
            // leaves the field contents unchanged.
            EventBus.getInstance()
                    .asObservable()
                    .compose(bindToLifecycle<Any?>())
                    .ofType(QuickApplyUpdateEvent::class.java)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        refreshViewState()
                        updateSectionCheckmarks()
                        updateButtonState()
                    })

            // A CV change elsewhere updates only the CV row and the checkmarks. Fields the user is
            // editing are left as they are.
            EventBus.getInstance()
                    .asObservable()
                    .compose(bindToLifecycle<Any?>())
                    .ofType(QuickApplyCvUpdateEvent::class.java)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        resetCV()
                        updateSectionCheckmarks()
                    })

            // This subscription lives until the fragment is destroyed, not for the lifecycle-bound
            // span used above. On LogoutEvent it disables all three menu items, though the next
            // updateButtonState call enables delete and change password again.
            EventBus.getInstance()
                    .asObservable()
                    .compose(bindUntilEvent<Any?>(FragmentEvent.DESTROY))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            { o: Any? ->
                                if (o is LogoutEvent) {
                                    val saveMenu = saveMenu
                                    if (saveMenu != null) {
                                        saveMenu.getItem(MenuItems.DELETE.ordinal).isEnabled = false
                                        saveMenu.getItem(MenuItems.CHANGE_PASSWORD.ordinal).isEnabled = false
                                        saveMenu.getItem(MenuItems.SAVE.ordinal).isEnabled = false
                                    }
                                }
                            }, LogErrorToSentryAction())
        }

        /**
         * Refills all fields from the shared state, then refreshAfterSave collapses the open
         * section and recomputes the checkmarks and buttons.
         */
        fun resetAndRefreshAll() {
            resetAll()
            refreshAfterSave()
        }

        /**
         * Covers sections 0 to 2. The switches of section 3 are reset as part of resetYourCareer.
         */
        private fun resetAll() {
            resetSection(0)
            resetSection(1)
            resetSection(2)
        }

        /**
         * Section 2 is reset only in the quick-apply modes, where its views are set up. Any index
         * other than 0, 1 or 2 does nothing.
         */
        private fun resetSection(section: Int) {
            if(section == 0) {
                resetAboutYou()
            } else if(section == 1) {
                resetContact()
            } else if(section == 2) {
                if(viewMode == QuickApplyViewMode.quickApply || viewMode == QuickApplyViewMode.quickApplyFromJob) {
                    resetYourCareer()
                }
            }
        }

        /**
         * Loads the photo URL through ImageCache, with the silhouette drawable as the placeholder.
         */
        private fun refreshProfileImage(url: String?) {
            val view = requireView().findViewById<CircleImageView>(R.id.quick_apply_profile_photo)
            ImageCache.load(url, view, R.drawable.ic_user_silhuette)
        }

        /**
         * Hides both containers and then shows exactly one. UserState.state must not be null here,
         * because it is dereferenced with !!.
         */
        private fun refreshViewState() {
            val state = UserState.state
            requireView().findViewById<ScrollView>(R.id.quick_apply_scrollview).visibility = View.GONE
            requireView().findViewById<View>(R.id.quick_apply_login_required).visibility = View.GONE

            if (state!!.isLoggedIn) {
                requireView().findViewById<ScrollView>(R.id.quick_apply_scrollview).visibility = View.VISIBLE
            } else {
                requireView().findViewById<View>(R.id.quick_apply_login_required).visibility = View.VISIBLE
            }
        }

        /**
         * The error state swaps the field to the auth input background and shows the localized
         * message. Any other state restores the normal background and hides the message.
         */
        private fun updateError(validation: InputValidator.Result, field: View, error: TextView) {
            if (validation.state == InputValidator.FieldState.ERROR) {
                field.setBackgroundResource(R.drawable.background_auth_input)
                error.text = validation.localizedMessage
                error.visibility = View.VISIBLE
            } else {
                field.setBackgroundResource(R.drawable.background_quick_apply_input)
                error.visibility = View.GONE
            }
        }

        /**
         * Clicking the header toggles section 0. Each name field is validated and the buttons are
         * refreshed on every edit. skip(1) drops the current text that textChanges emits as soon
         * as it is subscribed.
         */
        private fun setupAboutYou() {
            RxView.clicks(requireView().findViewById(R.id.quick_apply_about_you_section))
            .compose(bindToLifecycle())
            .subscribe {
                toggleSection(0)
            }
            RxTextView.textChanges(requireView().findViewById(R.id.quick_apply_firstname_field))
            .compose(bindToLifecycle())
                .skip(1)
            .subscribe {
                val validation = InputValidator.validateName(requireContext(), requireView().findViewById<EditText>(R.id.quick_apply_firstname_field).text.toString())
                updateError(validation, requireView().findViewById(R.id.quick_apply_firstname_field), requireView().findViewById(R.id.quick_apply_firstname_error))
                updateButtonState()
            }
            RxTextView.textChanges(requireView().findViewById(R.id.quick_apply_middlename_field))
            .compose(bindToLifecycle())
                .skip(1)
            .subscribe {
                val validation = InputValidator.validateName(requireContext(), requireView().findViewById<EditText>(R.id.quick_apply_middlename_field).text.toString())
                updateError(validation, requireView().findViewById(R.id.quick_apply_middlename_field), requireView().findViewById(R.id.quick_apply_middlename_error))
                updateButtonState()
            }
            RxTextView.textChanges(requireView().findViewById(R.id.quick_apply_lastname_field))
            .compose(bindToLifecycle())
                .skip(1)
            .subscribe {
                val validation = InputValidator.validateName(requireContext(), requireView().findViewById<EditText>(R.id.quick_apply_lastname_field).text.toString())
                updateError(validation, requireView().findViewById(R.id.quick_apply_lastname_field), requireView().findViewById(R.id.quick_apply_lastname_error))
                updateButtonState()
            }
            // The per-section save button sends only section 0's changed fields.
            RxView.clicks(requireView().findViewById(R.id.quick_apply_about_you_save_button))
            .compose(bindToLifecycle())
            .subscribe  {
                save(0)
            }
            // Stores the views that expandSection, collapseSection and closeAllSections drive for
            // this section.
            sections[0].sectionContainer = requireView().findViewById(R.id.quick_apply_about_you_container)
            sections[0].sectionIcon = requireView().findViewById(R.id.quick_apply_about_you_container_icon)
            sections[0].sectionBackground = requireView().findViewById(R.id.quick_apply_about_you_section)
            // Measures the container while its content is in place. The measured height becomes
            // the target height that expandSection animates to and the start height for
            // collapseSection.
            requireView().findViewById<LinearLayout>(R.id.quick_apply_about_you_container).measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            sections[0].sectionHeight = requireView().findViewById<LinearLayout>(R.id.quick_apply_about_you_container).measuredHeight
            sections[0].sectionCheckmark = requireView().findViewById(R.id.quick_apply_about_you_section_checkmark)
            sections[0].sectionSave = requireView().findViewById(R.id.quick_apply_about_you_save_button)
            // Lists the field types that belong to this section.
            sections[0].sectionFields = arrayOf(QuickApplyType.firstName, QuickApplyType.middleName, QuickApplyType.lastName)
        }

        /**
         * Fills the name fields from UserState. A null state or null value leaves a field empty,
         * and each setText also fires the text change subscriptions set up in setupAboutYou.
         */
        private fun resetAboutYou() {
            val state = UserState.state
            requireView().findViewById<EditText>(R.id.quick_apply_firstname_field).setText(state?.firstName)
            requireView().findViewById<EditText>(R.id.quick_apply_middlename_field).setText(state?.middleName)
            requireView().findViewById<EditText>(R.id.quick_apply_lastname_field).setText(state?.lastName)
        }
        /**
         * Same pattern as setupAboutYou for section 1. Only the zip code has a validator, and the
         * other three fields just refresh the buttons when edited.
         */
        private fun setupContact() {
            RxView.clicks(requireView().findViewById(R.id.quick_apply_contact_information_section))
            .compose(bindToLifecycle())
            .subscribe {
                toggleSection(1)
            }
            RxTextView.textChanges(requireView().findViewById(R.id.quick_apply_address_line_field))
            .compose(bindToLifecycle())
                .skip(1)
            .subscribe {
                updateButtonState()
            }
            RxTextView.textChanges(requireView().findViewById(R.id.quick_apply_address_zipcode_field))
            .compose(bindToLifecycle())
                .skip(1)
            .subscribe {
                val validation = InputValidator.validateZipCode(requireContext(), requireView().findViewById<EditText>(R.id.quick_apply_address_zipcode_field).text.toString())
                updateError(validation, requireView().findViewById(R.id.quick_apply_address_zipcode_field), requireView().findViewById(R.id.quick_apply_address_zipcode_error))
                updateButtonState()
            }
            RxTextView.textChanges(requireView().findViewById(R.id.quick_apply_address_city_field))
            .compose(bindToLifecycle())
                .skip(1)
            .subscribe {
                updateButtonState()
            }
            RxTextView.textChanges(requireView().findViewById(R.id.quick_apply_phone_number_field))
            .compose(bindToLifecycle())
                .skip(1)
            .subscribe {
                updateButtonState()
            }
            RxView.clicks(requireView().findViewById(R.id.quick_apply_contact_information_save_button))
            .compose(bindToLifecycle())
            .subscribe  {
                save(1)
            }
            sections[1].sectionContainer = requireView().findViewById(R.id.quick_apply_contact_information_container)
            sections[1].sectionIcon = requireView().findViewById(R.id.quick_apply_contact_information_container_icon)
            sections[1].sectionBackground = requireView().findViewById(R.id.quick_apply_contact_information_section)
            requireView().findViewById<LinearLayout>(R.id.quick_apply_contact_information_container).measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            sections[1].sectionHeight = requireView().findViewById<LinearLayout>(R.id.quick_apply_contact_information_container).measuredHeight
            sections[1].sectionCheckmark = requireView().findViewById(R.id.quick_apply_contact_information_section_checkmark)
            sections[1].sectionSave = requireView().findViewById(R.id.quick_apply_contact_information_save_button)
            sections[1].sectionFields = arrayOf(QuickApplyType.addressLine, QuickApplyType.addressCity, QuickApplyType.addressZipcode, QuickApplyType.phoneNumber)
        }

        /**
         * Fills the four contact fields from UserState. This setText also re-runs validation and
         * updateButtonState through the text change subscriptions.
         */
        private fun resetContact() {
            val state = UserState.state
            requireView().findViewById<EditText>(R.id.quick_apply_address_line_field).setText(state?.addressLine)
            requireView().findViewById<EditText>(R.id.quick_apply_address_zipcode_field).setText(state?.addressZipCode)
            requireView().findViewById<EditText>(R.id.quick_apply_address_city_field).setText(state?.addressCity)
            requireView().findViewById<EditText>(R.id.quick_apply_phone_number_field).setText(state?.cellphone)
        }

        /**
         * Builds section 2. The job title, company and education title fields are validated as
         * typed and also open a suggestion dialog when tapped. Education level is chosen from a
         * radio dialog, and the CV row buttons import, attach or edit a CV.
         */
        private fun setupYourCareer() {
            RxView.clicks(requireView().findViewById(R.id.quick_apply_your_career_section))
                .compose(bindToLifecycle())
                .subscribe {
                    toggleSection(2)
                }
            RxTextView.textChanges(requireView().findViewById(R.id.quick_apply_latest_jobtitle_field))
            .compose(bindToLifecycle())
                .skip(1)
            .subscribe {
                val validation = InputValidator.validateCvAttribute(requireContext(), requireView().findViewById<EditText>(R.id.quick_apply_latest_jobtitle_field).text.toString())
                updateError(validation, requireView().findViewById(R.id.quick_apply_latest_jobtitle_field), requireView().findViewById(R.id.quick_apply_latest_jobtitle_error))
                updateButtonState()
            }
            RxView.clicks(requireView().findViewById(R.id.quick_apply_latest_jobtitle_field))
            .compose(bindToLifecycle())
            .subscribe {
                // The dialog reports back to this fragment under SUGGESTION_LATEST_JOBTITLE. When
                // fragmentManager is null the lambda returns and no dialog opens.
                val dialog = SuggestionDialog.newInstance(SuggestionType.latestJobtitle, requireView().findViewById<EditText>(R.id.quick_apply_latest_jobtitle_field).text.toString())
                dialog.setTargetFragment(this, SUGGESTION_LATEST_JOBTITLE)
                dialog.show(fragmentManager ?: return@subscribe, SuggestionDialog.TAG)
            }
            RxTextView.textChanges(requireView().findViewById(R.id.quick_apply_latest_company_field))
            .compose(bindToLifecycle())
                .skip(1)
            .subscribe {
                val validation = InputValidator.validateCvAttribute(requireContext(), requireView().findViewById<EditText>(R.id.quick_apply_latest_company_field).text.toString())
                updateError(validation, requireView().findViewById(R.id.quick_apply_latest_company_field), requireView().findViewById(R.id.quick_apply_latest_company_error))
                updateButtonState()
            }
            RxView.clicks(requireView().findViewById(R.id.quick_apply_latest_company_field))
            .compose(bindToLifecycle())
            .subscribe {
                val dialog = SuggestionDialog.newInstance(SuggestionType.latestCompany, requireView().findViewById<EditText>(R.id.quick_apply_latest_company_field).text.toString())
                dialog.setTargetFragment(this, SUGGESTION_LATEST_COMPANY)
                dialog.show(fragmentManager ?: return@subscribe, SuggestionDialog.TAG)
            }
            RxView.clicks(requireView().findViewById(R.id.quick_apply_education_level_field))
            .compose(bindToLifecycle())
            .subscribe {
                // Options come from OptionsState. If none are loaded yet, the else branch fetches
                // them and this tap opens nothing, so the user has to tap again once they arrive.
                var options = OptionsState.getEducationLevelOptionsAsRadioButtonData()
                if(options.size > 0) {
                    // Puts an id 0 "unspecified" entry, labelled with the gender_unspecified
                    // string, in front of the list. onActivityResult turns id 0 back into an empty
                    // field.
                    val empty = RadioButtonData()
                    empty.id = 0
                    empty.text = getString(R.string.gender_unspecified)
                    options.add(0, empty)

                    // Preselects the option whose text equals the field, and the last match wins.
                    // If nothing matches, for example an empty field, selected stays 0, the
                    // unspecified entry.
                    var selected = 0
                    val text = requireView().findViewById<EditText>(R.id.quick_apply_education_level_field).text.toString()
                    for(option in options) {
                        if(option.text == text) {
                            selected = option.id
                        }
                    }
                    // The chosen option comes back under QUICK_APPLY_EDUCATION_LEVEL through
                    // radioButtonIntent's extras.
                    val dialog = RadioButtonDialog.newInstance(options, selected, getString(R.string.quick_apply_education_level))
                    dialog.setTargetFragment(this, QUICK_APPLY_EDUCATION_LEVEL)
                    dialog.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.JobindexDialog_HideKeyboard)
                    dialog.show(fragmentManager ?: return@subscribe, SuggestionDialog.TAG)
                } else {
                    fetchOptions()
                }
            }
            RxTextView.textChanges(requireView().findViewById(R.id.quick_apply_education_title_field))
            .compose(bindToLifecycle())
                .skip(1)
            .subscribe {
                val validation = InputValidator.validateCvAttribute(requireContext(), requireView().findViewById<EditText>(R.id.quick_apply_education_title_field).text.toString())
                updateError(validation, requireView().findViewById(R.id.quick_apply_education_title_field), requireView().findViewById(R.id.quick_apply_education_title_error))
                updateButtonState()
            }
            RxView.clicks(requireView().findViewById(R.id.quick_apply_education_title_field))
            .compose(bindToLifecycle())
                .subscribe {
                val dialog = SuggestionDialog.newInstance(SuggestionType.educationTitle, requireView().findViewById<EditText>(R.id.quick_apply_education_title_field).text.toString())
                dialog.setTargetFragment(this, SUGGESTION_EDUCATION_TITLE)
                dialog.show(fragmentManager ?: return@subscribe, SuggestionDialog.TAG)
            }
            // Import, attach, tapping the CV link and the edit icon each route to their own
            // handler. The link and the edit icon both call editCV.
            RxView.clicks(requireView().findViewById(R.id.quick_apply_import_cv_button))
            .compose(bindToLifecycle())
            .subscribe {
                importCV()
            }
            RxView.clicks(requireView().findViewById(R.id.quick_apply_attach_cv_button))
            .compose(bindToLifecycle())
            .subscribe {
                attachCV()
            }
            RxView.clicks(requireView().findViewById(R.id.quick_apply_cv_link))
            .compose(bindToLifecycle())
            .subscribe {
                editCV()
            }
            RxView.clicks(requireView().findViewById(R.id.quick_apply_edit_cv))
            .compose(bindToLifecycle())
            .subscribe {
                editCV()
            }
            // Sends only section 2's changed text fields to qapSubject. The switches are saved
            // separately as section 3.
            RxView.clicks(requireView().findViewById(R.id.quick_apply_your_career_save_button))
            .compose(bindToLifecycle())
            .subscribe  {
                save(2)
            }
            sections[2].sectionContainer = requireView().findViewById(R.id.quick_apply_your_career_container)
            sections[2].sectionIcon = requireView().findViewById(R.id.quick_apply_your_career_container_icon)
            sections[2].sectionBackground = requireView().findViewById(R.id.quick_apply_your_career_section)
            requireView().findViewById<LinearLayout>(R.id.quick_apply_your_career_container).measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            sections[2].sectionHeight = requireView().findViewById<LinearLayout>(R.id.quick_apply_your_career_container).measuredHeight
            sections[2].sectionCheckmark = requireView().findViewById(R.id.quick_apply_your_career_section_checkmark)
            sections[2].sectionSave = requireView().findViewById(R.id.quick_apply_your_career_save_button)
            // The cv type is listed here, but checkChanges and validateSection for section 2 read
            // only the four text fields.
            sections[2].sectionFields = arrayOf(QuickApplyType.latestJobtitle, QuickApplyType.latestCompany, QuickApplyType.educationLevel, QuickApplyType.educationTitle, QuickApplyType.cv)
        }

        /**
         * Fills the career fields, both switches and the CV row from QuickApplyState. It is called
         * after each successful quick-apply fetch or update.
         */
        private fun resetYourCareer() {
            requireView().findViewById<EditText>(R.id.quick_apply_latest_jobtitle_field).setText(QuickApplyState.latestJobtitle)
            requireView().findViewById<EditText>(R.id.quick_apply_latest_company_field).setText(QuickApplyState.latestCompany)
            requireView().findViewById<EditText>(R.id.quick_apply_education_level_field).setText(QuickApplyState.educationLevel)
            requireView().findViewById<EditText>(R.id.quick_apply_education_title_field).setText(QuickApplyState.educationTitle)
            requireView().findViewById<Switch>(R.id.quick_apply_toggle_handicap).isChecked = QuickApplyState.handicap
            requireView().findViewById<Switch>(R.id.quick_apply_toggle_allow_search).isChecked = QuickApplyState.allow_search
            resetCV()
        }

        /**
         * With no CV file name, the import and attach buttons show; otherwise the CV link and the
         * edit icon replace them.
         */
        private fun resetCV() {
            requireView().findViewById<TextView>(R.id.quick_apply_cv_attachment_name).setText(QuickApplyState.cv_file_name)
            if(QuickApplyState.cv_file_name.isNullOrEmpty()) {
                requireView().findViewById<RelativeLayout>(R.id.quick_apply_import_or_attach_container).visibility = View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.quick_apply_cv_link).visibility = View.GONE
                requireView().findViewById<ImageView>(R.id.quick_apply_edit_cv).visibility = View.GONE
            } else {
                requireView().findViewById<RelativeLayout>(R.id.quick_apply_import_or_attach_container).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.quick_apply_cv_link).visibility = View.VISIBLE
                requireView().findViewById<ImageView>(R.id.quick_apply_edit_cv).visibility = View.VISIBLE
            }
        }

        /**
         * Runs when a switch is tapped and saves the switches as section 3. If the open section
         * has unsaved edits, the user is asked first. With nothing open, sectionExpanded is -1,
         * checkChanges(-1) returns an empty map, and save(3) runs directly.
         */
        private fun saveSwitch() {
            if (checkChanges(sectionExpanded).size > 0) {
                // show save popup with extra reset for sectionExpanded on DontSave and
                // save sectionExpanded without clicking save on Save.
                showSavePopup({
                    // On "don't save", the new switch states are captured before resetAll, because
                    // resetYourCareer inside resetAll puts the switches back to the stored values.
                    // They are then restored so save(3) still sees the tap.
                    val handicap = requireView().findViewById<Switch>(R.id.quick_apply_toggle_handicap).isChecked
                    val allowSearch = requireView().findViewById<Switch>(R.id.quick_apply_toggle_allow_search).isChecked
                    resetAll()
                    requireView().findViewById<Switch>(R.id.quick_apply_toggle_handicap).isChecked = handicap
                    requireView().findViewById<Switch>(R.id.quick_apply_toggle_allow_search).isChecked = allowSearch
                    collapseSection(sectionExpanded)
                    save(3)
                }, {
                    // On "save", the open section's edits go first, then the switches. Sections 2
                    // and 3 may both be sent to qapSubject.
                    save(sectionExpanded)
                    save(3)
                })
            } else {
                save(3)
            }
        }

        /**
         * Taps on either switch go through saveSwitch, so a switch change is sent at once instead
         * of waiting for a section save.
         */
        private fun setupCheckMarks() {
        RxView.clicks(requireView().findViewById(R.id.quick_apply_toggle_handicap))
        .compose(bindToLifecycle())
        .subscribe {
            saveSwitch()
        }
        RxView.clicks(requireView().findViewById(R.id.quick_apply_handicap_explanation))
                .compose(bindToLifecycle())
                .subscribe {
                    // activity must be attached here, because it is dereferenced with !!.
                    QuickApplyHandicapActivity.start(activity!!)
                }
        RxView.clicks(requireView().findViewById(R.id.quick_apply_toggle_allow_search))
        .compose(bindToLifecycle())
        .subscribe {
            saveSwitch()
        }
        // Section 3 has no container, icon, background, checkmark or save button, so the loops
        // that use safe calls skip it. expandSection and collapseSection, whose !! would fail
        // here, must only receive 0 to 2.
        sections[3].sectionContainer = null
        sections[3].sectionIcon = null
        sections[3].sectionBackground = null
        sections[3].sectionHeight = 0
        sections[3].sectionCheckmark = null
        sections[3].sectionSave = null
    }

        /**
         * Closes every section, then opens the one that holds the given field type. For example,
         * phoneNumber opens section 1, and types outside the three lists open nothing.
         */
        fun expandAndShow(type: QuickApplyType) {
            closeAllSections()
            when (type) {
                QuickApplyType.firstName, QuickApplyType.middleName, QuickApplyType.lastName, QuickApplyType.fullName -> expandSection(0)
                QuickApplyType.contactInformation, QuickApplyType.addressLine, QuickApplyType.addressCity, QuickApplyType.addressZipcode, QuickApplyType.phoneNumber -> expandSection(1)
                QuickApplyType.latestJobtitle, QuickApplyType.latestCompany, QuickApplyType.educationLevel, QuickApplyType.educationTitle, QuickApplyType.cv -> expandSection(2)
                else -> Unit
            }
            for(section in sections) {
                for(field in section.sectionFields) {

                }
            }
        }

        /**
         * Maps section indices 0 to 2 to their header strings. Any other index gives an empty
         * string.
         */
        private fun headerTextForSection(section: Int): String {
            return if (section == 0) {
                getString(R.string.quick_apply_section_header_about)
            } else if (section == 1) {
                getString(R.string.quick_apply_section_header_contact)
            } else if (section == 2) {
                getString(R.string.quick_apply_section_header_career)
            } else {
                ""
            }
        }

        /**
         * Turns each submitted pair into an update user request on the io scheduler. flatMap lets
         * several requests run at the same time.
         */
        private fun setupUserSubject() {
            userSubject
                .compose(bindToLifecycle())
                .retry()
                .flatMap { pair ->
                    val user = pair.first
                    // Copies the error text of the pair being sent, so the error handler below can
                    // show it instead of the generic handling.
                    updateUserErrorMessage = pair.second
                    HTTPClient.service(IUser::class.java).updateUser(user)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError { e ->
                    if (!updateUserErrorMessage.isNullOrEmpty()) {
                        // If a custom text came with the pair it is shown as is; otherwise
                        // handleError gets the exception.
                        showError(updateUserErrorMessage!!, null)
                    } else {
                        handleError(e)
                    }
                }
                .doFinally { updateUserErrorMessage = null }
                .retry()
                .subscribe { result: LoginResult ->
                    GlobalState.getInstance().requestSiteState().blockingFirst().handleUserPatch(result)
                    // Writes the response into the site state first, then refills the fields from
                    // it, so checkChanges compares against the new values. The view check skips UI
                    // work when a response arrives after the view is gone.
                    if (view != null) {
                        resetAboutYou()
                        resetContact()
                        refreshAfterSave()
                    }
                    // A success from either subject clears isSaving, even while saveAll's other
                    // requests are still running.
                    isSaving = false
                }
        }

        /**
         * Same pipeline as setupUserSubject but for quick-apply profile updates. On success
         * QuickApplyState is replaced with the response and section 2, the switches and the CV row
         * are refilled.
         */
        private fun setupQapSubject() {
            qapSubject
                .compose(bindToLifecycle())
                .retry()
                .flatMap { pair ->
                    val user = pair.first
                    updateQapErrorMessage = pair.second
                    HTTPClient.service(IQuickApply::class.java).updateQuickApplyProfile(user)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError { e ->
                    if (!updateQapErrorMessage.isNullOrEmpty()) {
                        showError(updateQapErrorMessage!!, null)
                    } else {
                        handleError(e)
                    }
                }
                .doFinally { updateQapErrorMessage = null }
                .retry()
                .subscribe { result: QuickApplyResult ->
                    QuickApplyState.fromServer(result)
                    if (view != null) {
                        resetYourCareer()
                        refreshAfterSave()
                    }
                    isSaving = false
                }
        }

    /**
     * Shows the spinner over the profile photo; stopProfileProgress hides it with INVISIBLE, so
     * the layout does not shift.
     */
    override fun startProfileProgress() {
        requireView().findViewById<ProgressBar>(R.id.quick_apply_profile_photo_progress).visibility = View.VISIBLE
    }

    override fun stopProfileProgress() {
        requireView().findViewById<ProgressBar>(R.id.quick_apply_profile_photo_progress).visibility = View.INVISIBLE
            }

            /**
             * Since sectionExpanded equals the index passed to expandOrCollapse, this collapses
             * the open section. For example, after saving with section 1 open, section 1 closes
             * and sectionExpanded becomes -1.
             */
            private fun refreshAfterSave() {
                if(sectionExpanded != -1) {
                    expandOrCollapse(sectionExpanded)
                }
                updateSectionCheckmarks()
                updateButtonState()
            }

            /**
             * Hides the keyboard after a 100 ms delay, letting a closing dialog or a focus change
             * settle first. Nothing happens if the activity is gone by then.
             */
            private fun dismissKeyboardDelayed() {
                Handler().postDelayed({ activity?.dismissKeyboard() }, 100)
            }

            /**
             * Dispatches dialog, picker, camera, CV and crop results by request code. Every branch
             * except the suggestion branches does nothing unless resultCode is RESULT_OK.
             */
            override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
                if (requestCode == QUICK_APPLY_EDUCATION_LEVEL) {
                    if (resultCode == Activity.RESULT_OK && data != null) {
                        val text = data.getStringExtra(RADIO_BUTTON_INTENT_TEXT)
                        val id = data.getIntExtra(RADIO_BUTTON_INTENT_ID, 0)
                        // Id 0 is the prepended "unspecified" option, so choosing it clears the
                        // field.
                        requireView().findViewById<EditText>(R.id.quick_apply_education_level_field).setText(if(id == 0) "" else text)
                        updateButtonState()
                    }
                } else if (requestCode == OPERATION_CHOOSE_PHOTO) {
                    if (resultCode == Activity.RESULT_OK) {
                        // Stores the picked gallery image URI before cropping. The camera branch
                        // below crops straight away, without setting photoUri.
                        photoUri = Uri.parse(data?.data.toString())
                        cropImage()
                    }
                } else if (requestCode == OPERATION_CAPTURE_PHOTO) {
                    if (resultCode == Activity.RESULT_OK) {
                        cropImage()
                    }
                } else if (requestCode == OPERATION_CHOOSE_CV) {
                    if (resultCode == Activity.RESULT_OK) {
                        // A successful CV pick must carry both data and a data URI, because both
                        // are dereferenced with !!.
                        val uri = data!!.data
                        uploadCV(uri!!)
                    }
                } else if (requestCode == SUGGESTION_LATEST_JOBTITLE) {
                    if (resultCode == Activity.RESULT_OK && data != null) {
                        val text = data.getStringExtra(EXTRA_INFO)
                        requireView().findViewById<EditText>(R.id.quick_apply_latest_jobtitle_field).setText(text)
                        updateButtonState()
                    }
                    // The suggestion branches hide the keyboard whether the dialog was confirmed
                    // or cancelled.
                    dismissKeyboardDelayed()
                } else if (requestCode == SUGGESTION_LATEST_COMPANY) {
                    if (resultCode == Activity.RESULT_OK && data != null) {
                        val text = data.getStringExtra(EXTRA_INFO)
                        requireView().findViewById<EditText>(R.id.quick_apply_latest_company_field).setText(text)
                        updateButtonState()
                    }
                    dismissKeyboardDelayed()
                } else if (requestCode == SUGGESTION_EDUCATION_TITLE) {
                    if (resultCode == Activity.RESULT_OK && data != null) {
                        val text = data.getStringExtra(EXTRA_INFO)
                        requireView().findViewById<EditText>(R.id.quick_apply_education_title_field).setText(text)
                        updateButtonState()
                    }
                    dismissKeyboardDelayed()
                } else if (requestCode == UCrop.REQUEST_CROP) {
                    if (resultCode == Activity.RESULT_OK) {
                        // Removes the "file:" scheme to leave a plain path. For example,
                        // "file:/tmp/a.jpg" becomes "/tmp/a.jpg", and that path is passed to
                        // imageSubject.
                        val path = outputCropUri.toString().replace("file:", "")
                        imageSubject.onNext(path)
                    } else if (resultCode == UCrop.RESULT_ERROR) {
                        print("crop error")
                    }
                }
            }

            /**
             * A section shows its checkmark only when its required fields are filled. In section 0
             * the middle name is optional, and section 2 also needs a stored CV file name.
             */
            private fun updateSectionCheckmarks() {
                sections[0].showCheckmark = requireView().findViewById<EditText>(R.id.quick_apply_firstname_field).text.isNotEmpty() &&
                        requireView().findViewById<EditText>(R.id.quick_apply_lastname_field).text.isNotEmpty()

                sections[1].showCheckmark = requireView().findViewById<EditText>(R.id.quick_apply_address_line_field).text.isNotEmpty() &&
                        requireView().findViewById<EditText>(R.id.quick_apply_address_zipcode_field).text.isNotEmpty() &&
                        requireView().findViewById<EditText>(R.id.quick_apply_address_city_field).text.isNotEmpty() &&
                        requireView().findViewById<EditText>(R.id.quick_apply_phone_number_field).text.isNotEmpty()


                // showCheckmark for section 2 is computed only in the quick-apply modes, where
                // sections has that entry.
                if(viewMode == QuickApplyViewMode.quickApply || viewMode == QuickApplyViewMode.quickApplyFromJob) {
                    sections[2].showCheckmark = requireView().findViewById<EditText>(R.id.quick_apply_latest_jobtitle_field).text.isNotEmpty() &&
                            requireView().findViewById<EditText>(R.id.quick_apply_latest_company_field).text.isNotEmpty() &&
                            requireView().findViewById<EditText>(R.id.quick_apply_education_level_field).text.isNotEmpty() &&
                            requireView().findViewById<EditText>(R.id.quick_apply_education_title_field).text.isNotEmpty() &&
                            !QuickApplyState.cv_file_name.isNullOrEmpty()
                }

                // INVISIBLE keeps the checkmark's space, so headers do not shift. Section 3 has no
                // checkmark view and is skipped.
                for (section in sections) {
                    if (section.showCheckmark) {
                        section.sectionCheckmark?.visibility = View.VISIBLE
                    } else {
                        section.sectionCheckmark?.visibility = View.INVISIBLE
                    }
                }
            }

            /**
             * Sets the heights straight to 0 with no animation and resets icons and backgrounds.
             * context must be attached because of the !!.
             */
            private fun closeAllSections() {
                for(section in sections) {
                    section.sectionContainer?.layoutParams?.height = 0
                    section.sectionIcon?.setImageResource(R.drawable.ic_expand)
                    section.sectionBackground?.setBackgroundColor(ContextCompat.getColor(context!!, R.color.quick_apply_section_collapsed))
                }
                sectionExpanded = -1
            }

            /**
             * Animates the layout height from start to end (300 ms by default), asking for a new
             * layout on every frame.
             */
            private fun animate(linearLayout: LinearLayout, start: Int, end: Int, duration: Long = 300) {
                val va = ValueAnimator.ofInt(start, end).setDuration(duration)
                va.addUpdateListener { animation ->
                    val value = animation.animatedValue as Int
                    linearLayout.layoutParams.height = value
                    linearLayout.requestLayout()
                }
                val set = AnimatorSet()
                set.play(va)
                set.interpolator = FastOutSlowInInterpolator()
                set.start()
            }

            /**
             * Grows the container from 0 to its measured height. It needs the section's container,
             * icon and background, so only sections 0 to 2 are valid.
             */
            private fun expandSection(section: Int) {
                val sectionContainer = sections[section].sectionContainer!!
                animate(sectionContainer, 0, sections[section].sectionHeight)
                val sectionIcon = sections[section].sectionIcon!!
                sectionIcon.setImageResource(R.drawable.ic_collapse)
                val sectionBackground = sections[section].sectionBackground!!
                sectionBackground.setBackgroundColor(ContextCompat.getColor(this.context!!, R.color.quick_apply_section_expanded))
                sectionExpanded = section
            }

            /**
             * Shrinks the container from its measured height to 0, and clears sectionExpanded only
             * if this was the section recorded as open.
             */
            private fun collapseSection(section: Int) {
                val sectionContainer = sections[section].sectionContainer!!
                animate(sectionContainer, sections[section].sectionHeight, 0)
                val sectionIcon = sections[section].sectionIcon!!
                sectionIcon.setImageResource(R.drawable.ic_expand)
                val sectionBackground = sections[section].sectionBackground!!
                sectionBackground.setBackgroundColor(ContextCompat.getColor(this.context!!, R.color.quick_apply_section_collapsed))
                if(sectionExpanded == section) {
                    sectionExpanded = -1
                }
            }

            /**
             * Collapses the open section when it is the one given, expands when none is open, and
             * otherwise swaps. For example, with 0 open and 2 requested, section 0 collapses and
             * section 2 expands.
             */
            private fun expandOrCollapse(section: Int) {
                activity?.dismissKeyboard()

                if (sectionExpanded == -1) {
                    expandSection(section)
                } else if (sectionExpanded == section) {
                    collapseSection(section)
                } else {
                    collapseSection(sectionExpanded)
                    expandSection(section)
                }
                updateButtonState()
            }

            /**
             * canSave checks only the open section. With sectionExpanded at -1, validateSection
             * returns no errors, so canSave is true.
             */
            fun showSavePopup(
                negativeAction: () -> Unit,
                positiveAction: () -> Unit
            ) {
                val canSave = validateSection(sectionExpanded).isEmpty()

                val dialog = AlertDialog.Builder(requireContext()).apply {
                    // If the open section fails validation, the positive button becomes a plain
                    // cancel that just dismisses the dialog. The negative "don't save" action is
                    // offered in both cases.
                    if (canSave) {
                        setTitle(R.string.quick_apply_save_title)
                        setPositiveButton(R.string.save) { _, _ -> positiveAction() }
                    } else {
                        setTitle(this@QuickApplyFragment.requireContext().getText(R.string.quick_apply_unsaved_changes))
                        setPositiveButton(this@QuickApplyFragment.requireContext().getText(R.string.action_cancel)) { dialog, _ ->
                            dialog.dismiss()
                        }
                    }
                    setMessage(R.string.quick_apply_save_description)
                    setNegativeButton(R.string.quick_apply_dont_save) { _, _ ->
                        negativeAction()
                    }
                }.create()
                dialog.show()
            }

    /**
     * Closes at once unless viewModelChanged reports saveable edits; in that case the user chooses
     * between discarding and saving.
     */
    fun closeAction() {
        if (viewModelChanged()) {
            showSavePopup({
                // reset and close
                resetAll()
                acceptCloseAction()
            }, {
                // save and close
                    saveAll()
                // Runs right after saveAll has queued the requests and does not wait for their
                // responses.
                acceptCloseAction()
            })
        } else {
            acceptCloseAction()
        }
    }

    /**
     * Asks the host activity to close, without sending QuickApplyToApplicationEvent as closeSelf
     * does. A ClassCastException, thrown when the activity is not an ActionHandler, is caught and
     * the screen stays open.
     */
    private fun acceptCloseAction() {
        try {
            (activity as ActionHandler).handleAction("close")
        } catch (cce: ClassCastException) {
            print("")
        }
    }

            /**
             * If the open section has unsaved edits, the user chooses first. "Don't save" resets
             * it and then toggles the requested section. "Save" only saves, and refreshAfterSave
             * then collapses the open section without opening the requested one.
             */
            private fun toggleSection(section: Int) {
                if(sectionExpanded != -1 && checkChanges(sectionExpanded).size > 0) {
                    showSavePopup({
                        resetSection(sectionExpanded)
                        expandOrCollapse(section)
                    }, {
                        save(sectionExpanded)
                    })
                } else {
                    expandOrCollapse(section)
                }
            }

            /**
             * A section counts only when it has changes that also pass validation. For example, a
             * first name edited into an invalid value gives false for section 0, so closeAction
             * closes without asking.
             */
            fun viewModelChanged(): Boolean {
                var result = checkChanges(0).size > 0 && validateSection(0).isEmpty()
                result = result || (checkChanges(1).size > 0 && validateSection(1).isEmpty())
                // Sections 2 and 3 are considered only in the quick-apply modes.
                // validateSection(3) always returns no errors, so any switch change counts.
                result = result || (viewMode == QuickApplyViewMode.quickApply || viewMode == QuickApplyViewMode.quickApplyFromJob) && (checkChanges(2).size > 0 && validateSection(2).isEmpty())
                result = result || (viewMode == QuickApplyViewMode.quickApply || viewMode == QuickApplyViewMode.quickApplyFromJob) && (checkChanges(3).size > 0 && validateSection(3).isEmpty())
                return result;
            }

            /**
             * Activates each section's save button when it has valid changes. This includes index
             * 3, whose save view is null.
             */
            private fun updateButtonState() {
                for(i in sections.indices) {
                    sections[i].sectionSave?.isActivated = checkChanges(i).size > 0 && validateSection(i).isEmpty()
                }

                // The menu Save is enabled when the switches changed (quick-apply modes only) or
                // while any section is open, even one with no changes.
                var enableSaveButton = (viewMode == QuickApplyViewMode.quickApply || viewMode == QuickApplyViewMode.quickApplyFromJob) && checkChanges(3).size > 0
                enableSaveButton = enableSaveButton || sectionExpanded != -1
                // Delete and change password are enabled on every call, including after a
                // LogoutEvent disabled them.
                saveMenu?.getItem(MenuItems.DELETE.ordinal)?.isEnabled = true
                saveMenu?.getItem(MenuItems.CHANGE_PASSWORD.ordinal)?.isEnabled = true
                saveMenu?.getItem(MenuItems.SAVE.ordinal)?.isEnabled = enableSaveButton
            }

            /**
             * Treats null and empty as equal. For example, null against "" is unchanged, null
             * against "a" is changed, and "a" against "a" is unchanged.
             */
            private fun stringChanged(string1: String?, string2: String?): Boolean {
                return string1 != string2 && (((string1?.length ?: 0) > 0) || ((string2?.length ?: 0) > 0))
            }

            /**
             * Builds the map of changed fields for one section, keyed by API field name, comparing
             * the on-screen values with UserState (sections 0 and 1) or QuickApplyState (section
             * 2). An index outside 0 to 3 returns an empty map.
             */
            private fun checkChanges(section: Int): HashMap<String, Any?> {
                val fields = HashMap<String, Any?>()
                val user = UserState.state
                when (section) {
                    0 -> {
                        if(stringChanged(user?.firstName, requireView().findViewById<EditText>(R.id.quick_apply_firstname_field).text.toString())) {
                            // The stored value is the field's live text object, which is read
                            // again when the map is serialized.
                            fields["firstname"] = requireView().findViewById<EditText>(R.id.quick_apply_firstname_field).text
                        }
                        if(stringChanged(user?.middleName, requireView().findViewById<EditText>(R.id.quick_apply_middlename_field).text.toString())) {
                            fields["middlename"] = requireView().findViewById<EditText>(R.id.quick_apply_middlename_field).text
                        }
                        if(stringChanged(user?.lastName, requireView().findViewById<EditText>(R.id.quick_apply_lastname_field).text.toString())) {
                            fields["lastname"] = requireView().findViewById<EditText>(R.id.quick_apply_lastname_field).text
                        }
                    }
                    1 -> {
                        if(stringChanged(user?.addressLine, requireView().findViewById<EditText>(R.id.quick_apply_address_line_field).text.toString())) {
                            fields["address_line"] = requireView().findViewById<EditText>(R.id.quick_apply_address_line_field).text
                        }
                        if(stringChanged(user?.addressZipCode, requireView().findViewById<EditText>(R.id.quick_apply_address_zipcode_field).text.toString())) {
                            fields["address_zipcode"] = requireView().findViewById<EditText>(R.id.quick_apply_address_zipcode_field).text
                        }
                        if(stringChanged(user?.addressCity, requireView().findViewById<EditText>(R.id.quick_apply_address_city_field).text.toString())) {
                            fields["address_city"] = requireView().findViewById<EditText>(R.id.quick_apply_address_city_field).text

                        }
                        if(stringChanged(user?.cellphone, requireView().findViewById<EditText>(R.id.quick_apply_phone_number_field).text.toString())) {
                            fields["cellphone"] = requireView().findViewById<EditText>(R.id.quick_apply_phone_number_field).text.toString()
                        }
                    }
                    2 -> {
                        if(stringChanged(QuickApplyState.latestJobtitle, requireView().findViewById<EditText>(R.id.quick_apply_latest_jobtitle_field).text.toString())) {
                            fields["latest_jobtitle"] = requireView().findViewById<EditText>(R.id.quick_apply_latest_jobtitle_field).text
                        }
                        if(stringChanged(QuickApplyState.latestCompany, requireView().findViewById<EditText>(R.id.quick_apply_latest_company_field).text.toString())) {
                            fields["latest_company"] = requireView().findViewById<EditText>(R.id.quick_apply_latest_company_field).text
                        }
                        if(stringChanged(QuickApplyState.educationLevel, requireView().findViewById<EditText>(R.id.quick_apply_education_level_field).text.toString())) {
                            fields["education_level"] = requireView().findViewById<EditText>(R.id.quick_apply_education_level_field).text
                        }
                        if(stringChanged(QuickApplyState.educationTitle, requireView().findViewById<EditText>(R.id.quick_apply_education_title_field).text.toString())) {
                            fields["education_title"] = requireView().findViewById<EditText>(R.id.quick_apply_education_title_field).text
                        }
                    }
                    3 -> {
                        // Switches are sent as 1 or 0 and only when they differ from the stored
                        // state. For example, a stored false with the switch on gives handicap =
                        // 1.
                        if(QuickApplyState.handicap != requireView().findViewById<Switch>(R.id.quick_apply_toggle_handicap).isChecked) {
                            if(requireView().findViewById<Switch>(R.id.quick_apply_toggle_handicap).isChecked) {
                                fields["handicap"] = 1
                            } else {
                                fields["handicap"] = 0
                            }
                        }
                        if(QuickApplyState.allow_search != requireView().findViewById<Switch>(R.id.quick_apply_toggle_allow_search).isChecked) {
                            if(requireView().findViewById<Switch>(R.id.quick_apply_toggle_allow_search).isChecked) {
                                fields["allow_search"] = 1
                            } else {
                                fields["allow_search"] = 0
                            }
                        }
                    }
                }
                return fields
            }

            /**
             * Collects localized messages for fields in the ERROR state. Section 0 checks all
             * three names, section 1 only the zip code, and section 2 job title, company and
             * education title. Any other index, including 3, returns no errors.
             */
            private fun validateSection(section: Int): Array<String> {
                val errors = ArrayList<String>()
                when (section) {
                    0 -> {
                        val validationResults = arrayOf(
                            InputValidator.validateName(requireContext(), requireView().findViewById<EditText>(R.id.quick_apply_firstname_field).text.toString()),
                            InputValidator.validateName(requireContext(), requireView().findViewById<EditText>(R.id.quick_apply_middlename_field).text.toString()),
                            InputValidator.validateName(requireContext(), requireView().findViewById<EditText>(R.id.quick_apply_lastname_field).text.toString())
                        )

                        for (validationResult in validationResults) {
                            if (validationResult.state == InputValidator.FieldState.ERROR) {
                                errors.add(validationResult.localizedMessage)
                            }
                        }
                    }
                    1 -> {
                        val validation = InputValidator.validateZipCode(requireContext(), requireView().findViewById<EditText>(R.id.quick_apply_address_zipcode_field).text.toString())

                        if (validation.state == InputValidator.FieldState.ERROR) {
                            errors.add(validation.localizedMessage)
                        }
                    }
                    2 -> {
                        val validationResults = arrayOf(
                            InputValidator.validateCvAttribute(requireContext(), requireView().findViewById<EditText>(R.id.quick_apply_latest_jobtitle_field).text.toString()),
                            InputValidator.validateCvAttribute(requireContext(), requireView().findViewById<EditText>(R.id.quick_apply_latest_company_field).text.toString()),
                            InputValidator.validateCvAttribute(requireContext(), requireView().findViewById<EditText>(R.id.quick_apply_education_title_field).text.toString())
                        )

                        for (validationResult in validationResults) {
                            if (validationResult.state == InputValidator.FieldState.ERROR) {
                                errors.add(validationResult.localizedMessage)
                            }
                        }
                    }
                }
                // The order follows the field order above, so the first error save shows is the
                // first field checked.
                return errors.toTypedArray()
            }

            /**
             * Sends the sections one after another. Each one that has valid changes emits a
             * request, and section 2 and the switches are included only in the quick-apply modes.
             */
            fun saveAll() {
                isSaving = true
                save(0)
                save(1)
                if(viewMode == QuickApplyViewMode.quickApply || viewMode == QuickApplyViewMode.quickApplyFromJob) {
                    save(2)
                    save(3)
                }
                dismissKeyboardDelayed()
            }

            /**
             * Validation comes first: one error stops the save and only the first message is
             * shown. Otherwise the changed fields are sent, and with no changes the open section
             * is simply collapsed and the buttons are refreshed.
             */
            private fun save(section: Int, errorText: String? = null) {
                val errors = validateSection(section)
                if (errors.isNotEmpty()) {
                    // If there are validation errors, show the first error to the user.
                    showError(errors.first())
                } else {
                    val fields = checkChanges(section)
                    if(fields.size > 0) {
                        val pair = Pair(fields, errorText)

                        // Name and contact fields belong to the user record. Every other index,
                        // including the switches as section 3, is sent to the quick-apply profile.
                        when (section) {
                            0, 1 -> {
                                userSubject.onNext(pair)
                            }
                            else -> {
                                qapSubject.onNext(pair)
                            }
                        }
                    } else {
                        refreshAfterSave()
                    }
                }
            }

            /**
             * Imports a CV server-side into QuickApplyState. If no cv_file_uri is set afterwards,
             * the import is treated as failed and the user is told. Request errors go to
             * LogErrorToSentryAction and then handleError.
             */
            private fun importCV() {
                HTTPClient.service(IQuickApply::class.java).importCV()
                    .compose(bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { result: CvImportResult ->
                            QuickApplyState.importCv(result)
                            if(QuickApplyState.cv_file_uri == null) {
                                val alertDialogBuilder = AlertDialog.Builder(
                                    context!!
                                )
                                alertDialogBuilder.setMessage(getString(R.string.quick_apply_cv_import_failed))
                                alertDialogBuilder.setPositiveButton(R.string.action_ok) { dialog, which -> }
                                alertDialogBuilder.create().show()
                            }
                        }) { e: Throwable ->
                        LogErrorToSentryAction().accept(e)
                        handleError(e)
                    }
            }

    /**
     * From Android 13 (TIRAMISU) the image read permission is checked; older versions check
     * external storage read and write. Missing permissions are requested under PICK_CV; otherwise
     * the picker opens at once.
     */
    private fun attachCV() {
        val missingPermissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            PermissionHelper.checkPermissions(arrayOf(
                Manifest.permission.READ_MEDIA_IMAGES
            ))
        } else {
            PermissionHelper.checkPermissions(arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ))
        }

        if (missingPermissions.isNotEmpty()) {
            requestPermissions(missingPermissions, PICK_CV)
        } else {
            pickCV()
        }
    }

    /**
     * Loads the options into OptionsState. It does not open the education level dialog, so the
     * user's next tap on the field finds the loaded options.
     */
    private fun fetchOptions() {
        HTTPClient.service(IOptions::class.java).getOptions(
            1,
            1,
            "oca_cv"
        )
            .compose(bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { result: OptionsResult ->
                    OptionsState.fromServer(result)
                }) { e: Throwable ->
                LogErrorToSentryAction().accept(e)
                handleError(e)
            }
    }

            /**
             * Writes the fetched user into the site state. blockingFirst waits on this thread for
             * the first site state emission.
             */
            private fun fetchUser() {
                HTTPClient.service(IUser::class.java).user
                    .compose(bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { result: LoginResult ->
                            GlobalState.getInstance().requestSiteState().blockingFirst().handleUserPatch(result)
                        }) { e: Throwable ->
                        LogErrorToSentryAction().accept(e)
                        handleError(e)
                    }
            }

            /**
             * Replaces QuickApplyState with the server profile, then refills section 2, the
             * switches and the CV row, and recomputes visibility.
             */
            private fun fetchQuickApply() {
                HTTPClient.service(IQuickApply::class.java).getQuickApplyProfile()
                    .compose(bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { result: QuickApplyResult ->
                            QuickApplyState.fromServer(result)
                            resetYourCareer()
                            refreshViewState()
                        }) { e: Throwable ->
                        LogErrorToSentryAction().accept(e)
                        handleError(e)
                    }
            }

        }
