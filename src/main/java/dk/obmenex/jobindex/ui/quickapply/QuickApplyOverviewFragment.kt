/*
 * Shows a summary of the user's quick-apply profile: values come from UserState and
 * QuickApplyState, and each empty value shows a "missing field" tile in place of its text. The
 * three flags come from the saved-state bundle, or else the creation arguments, and are written
 * back on save; updateUI reads them to decide whether the what-is panel and the edit button
 * appear. onViewCreated renders once and then subscribes, bound to the lifecycle, to site-state
 * success, user-state changes and two event-bus types, each of which calls updateUI again. Clicks
 * on a value or its tile go to clickOnMissingField with that field's type, and photo picking comes
 * back through onActivityResult, which crops the image and pushes the cropped file path into
 * imageSubject.
 */
package dk.obmenex.jobindex.ui.quickapply

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.jakewharton.rxbinding2.view.RxView
import com.yalantis.ucrop.UCrop

import dk.obmenex.jobindex.GlobalState
import dk.obmenex.jobindex.ImageCache
import dk.obmenex.jobindex.QuickApplyState
import dk.obmenex.jobindex.R
import dk.obmenex.jobindex.UserState
import dk.obmenex.jobindex.event.EventBus
import dk.obmenex.jobindex.event.QuickApplyCvUpdateEvent
import dk.obmenex.jobindex.event.QuickApplyUpdateEvent
import dk.obmenex.jobindex.helper.addChildFragment
import dk.obmenex.jobindex.model.RequestProgress
import dk.obmenex.jobindex.transformers.LogErrorToSentryAction

import io.reactivex.android.schedulers.AndroidSchedulers

class QuickApplyOverviewFragment : QuickApplyBaseFragment() {

    /**
     * The three flags start as false and are replaced in onCreateView, from the saved-state bundle
     * if there is one and otherwise from the arguments set by newInstance; a key absent from the
     * bundle reads as false.
     */
    var showDelete: Boolean = false
    var showWhatIs: Boolean = false
    var showEditProfile: Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // Saved state is checked before arguments, so flag values current at save time survive
        // recreation instead of being reset to the values the fragment was created with.
        if (savedInstanceState != null) {
            this.showDelete = savedInstanceState.getBoolean("showDelete")
            this.showWhatIs = savedInstanceState.getBoolean("showWhatIs")
            this.showEditProfile = savedInstanceState.getBoolean("showEditProfile")
        } else {
            arguments?.let {
                this.showDelete = it.getBoolean("showDelete")
                this.showWhatIs = it.getBoolean("showWhatIs")
                this.showEditProfile = it.getBoolean("showEditProfile")
            }
        }

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_quick_apply_overview, container, false)
    }

    /**
     * Keys must match those read in onCreateView and written in newInstance, or restored flags
     * silently fall back to false.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("showDelete", showDelete)
        outState.putBoolean("showWhatIs", showWhatIs)
        outState.putBoolean("showEditProfile", showEditProfile)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both setups run before the click bindings below; the crop result handled in
        // onActivityResult is emitted into imageSubject.
        setupImageSubject()
        setupDeleteImageSubject()

        // Renders once from the current state, so the screen is filled before any of the streams
        // below emits.
        updateUI()

        // Only successful site-state emissions pass; switchMap then follows the user-state stream
        // of the latest site state and drops the previous one, so changes from an older site state
        // no longer trigger a render.
        GlobalState.getInstance()
                .observeSiteStateProgress()
                .filter { siteState ->
                    siteState.state == RequestProgress.State.SUCCESSFUL
                }
                .switchMap { siteState ->
                    siteState.data.observeUserState()
                }
                .compose(bindToLifecycle())
                .subscribe({
                    updateUI()
                }, LogErrorToSentryAction())

        // Each bus subscription binds to the lifecycle, keeps only its event type and moves to the
        // main thread before updateUI, which touches views.
        EventBus.getInstance()
                .asObservable()
                .compose(bindToLifecycle())
                .ofType(QuickApplyUpdateEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ updateUI() }, LogErrorToSentryAction())

        EventBus.getInstance()
                .asObservable()
                .compose(bindToLifecycle())
                .ofType(QuickApplyCvUpdateEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ updateUI() }, LogErrorToSentryAction())


        // The photo and its edit icon both open the camera-or-gallery choice, whose result returns
        // through onActivityResult.
        RxView.clicks(requireView().findViewById(R.id.quick_apply_profile_photo))
                .compose(bindToLifecycle())
                .subscribe { captureImageCameraOrGallery() }

        RxView.clicks(requireView().findViewById(R.id.quick_apply_profile_photo_edit))
                .compose(bindToLifecycle())
                .subscribe { captureImageCameraOrGallery() }

        // Most fields have two click targets, the missing-field tile (qap_field_*) and the filled
        // value view, and both open the same field type; updateUI shows only one of each pair at a
        // time.
        RxView.clicks(requireView().findViewById(R.id.qap_field_profile_image))
                .compose(bindToLifecycle())
                .subscribe { clickOnMissingField(QuickApplyType.profileImage) }

        RxView.clicks(requireView().findViewById(R.id.qap_field_latest_jobtitle))
                .compose(bindToLifecycle())
                .subscribe { clickOnMissingField(QuickApplyType.latestJobtitle) }

        RxView.clicks(requireView().findViewById(R.id.quick_apply_latest_jobtitle))
                .compose(bindToLifecycle())
                .subscribe { clickOnMissingField(QuickApplyType.latestJobtitle) }

        RxView.clicks(requireView().findViewById(R.id.qap_field_latest_company))
                .compose(bindToLifecycle())
                .subscribe { clickOnMissingField(QuickApplyType.latestCompany) }

        RxView.clicks(requireView().findViewById(R.id.quick_apply_latest_company))
                .compose(bindToLifecycle())
                .subscribe { clickOnMissingField(QuickApplyType.latestCompany) }

        RxView.clicks(requireView().findViewById(R.id.qap_field_education_level))
                .compose(bindToLifecycle())
                .subscribe { clickOnMissingField(QuickApplyType.educationLevel) }

        RxView.clicks(requireView().findViewById(R.id.quick_apply_education_level))
                .compose(bindToLifecycle())
                .subscribe { clickOnMissingField(QuickApplyType.educationLevel) }

        RxView.clicks(requireView().findViewById(R.id.qap_field_education_title))
                .compose(bindToLifecycle())
                .subscribe { clickOnMissingField(QuickApplyType.educationTitle) }

        RxView.clicks(requireView().findViewById(R.id.quick_apply_education_title))
                .compose(bindToLifecycle())
                .subscribe { clickOnMissingField(QuickApplyType.educationTitle) }

        RxView.clicks(requireView().findViewById(R.id.qap_field_attach_cv))
                .compose(bindToLifecycle())
                .subscribe { clickOnMissingField(QuickApplyType.cv) }

        // The CV row opens editCV instead of going through clickOnMissingField.
        RxView.clicks(requireView().findViewById(R.id.quick_apply_cv_link_container))
                .compose(bindToLifecycle())
                .subscribe { editCV() }

        RxView.clicks(requireView().findViewById(R.id.qap_field_name))
                .compose(bindToLifecycle())
                .subscribe { clickOnMissingField(QuickApplyType.fullName) }

        RxView.clicks(requireView().findViewById(R.id.quick_apply_name))
                .compose(bindToLifecycle())
                .subscribe { clickOnMissingField(QuickApplyType.fullName) }

        RxView.clicks(requireView().findViewById(R.id.qap_field_address_line))
                .compose(bindToLifecycle())
                .subscribe { clickOnMissingField(QuickApplyType.addressLine) }

        RxView.clicks(requireView().findViewById(R.id.quick_apply_address_line))
                .compose(bindToLifecycle())
                .subscribe { clickOnMissingField(QuickApplyType.addressLine) }

        RxView.clicks(requireView().findViewById(R.id.qap_field_address_zipcode))
                .compose(bindToLifecycle())
                .subscribe { clickOnMissingField(QuickApplyType.addressZipcode) }

        RxView.clicks(requireView().findViewById(R.id.qap_field_address_city))
                .compose(bindToLifecycle())
                .subscribe { clickOnMissingField(QuickApplyType.addressCity) }

        RxView.clicks(requireView().findViewById(R.id.qap_field_address_zipcode))
                .compose(bindToLifecycle())
                .subscribe { clickOnMissingField(QuickApplyType.addressZipcode) }

        // Zip code and city share this one value view, so a click on it opens the zip code field.
        RxView.clicks(requireView().findViewById(R.id.quick_apply_address_city_zip))
                .compose(bindToLifecycle())
                .subscribe { clickOnMissingField(QuickApplyType.addressZipcode) }

        RxView.clicks(requireView().findViewById(R.id.qap_field_phone))
                .compose(bindToLifecycle())
                .subscribe { clickOnMissingField(QuickApplyType.phoneNumber) }

        RxView.clicks(requireView().findViewById(R.id.quick_apply_phone))
                .compose(bindToLifecycle())
                .subscribe { clickOnMissingField(QuickApplyType.phoneNumber) }

        // Starts the edit activity with a null field type, so no particular field is targeted.
        RxView.clicks(requireView().findViewById(R.id.editButtonAndContinue))
                .compose(bindToLifecycle())
                .subscribe {
                    QuickApplyEditActivity.start(requireActivity(), null)
                }
    }

    /**
     * For each field, a null or empty value shows its tile and hides its value view, and a
     * non-empty value sets the text, shows the value view and hides the tile. Any empty value sets
     * showMissingFields, which controls the header and flexbox at the end. If UserState.getState()
     * returns null, every UserState field counts as missing. Example: a profile where only the
     * phone number is empty shows the phone tile, the header and the flexbox, and every other
     * value view. requireView() throws if the fragment has no view at the time of the call.
     */
    fun updateUI() {
        var showMissingFields: Boolean = false
        val state = UserState.getState()

        val imageCache: ImageCache = ImageCache
        imageCache.load(state?.getProfilePhoto(), requireView().findViewById(R.id.quick_apply_profile_photo), R.drawable.ic_user_silhuette)

        // Profile image
        if (state?.getProfilePhoto().isNullOrEmpty()) {
            requireView().findViewById<FrameLayout>(R.id.qap_field_profile_image).visibility = View.VISIBLE
            showMissingFields = true
        } else {
            requireView().findViewById<FrameLayout>(R.id.qap_field_profile_image).visibility = View.GONE
        }

        // Latest job title
        if (QuickApplyState.getLatestJobtitle().isNullOrEmpty()) {
            requireView().findViewById<TextView>(R.id.quick_apply_latest_jobtitle).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.qap_field_latest_jobtitle).visibility = View.VISIBLE
            showMissingFields = true
        } else {
            requireView().findViewById<TextView>(R.id.quick_apply_latest_jobtitle).text = QuickApplyState.getLatestJobtitle()
            requireView().findViewById<TextView>(R.id.quick_apply_latest_jobtitle).visibility = View.VISIBLE
            requireView().findViewById<FrameLayout>(R.id.qap_field_latest_jobtitle).visibility = View.GONE
        }

        // Latest company
        if (QuickApplyState.getLatestCompany().isNullOrEmpty()) {
            requireView().findViewById<TextView>(R.id.quick_apply_latest_company).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.qap_field_latest_company).visibility = View.VISIBLE
            showMissingFields = true
        } else {
            requireView().findViewById<TextView>(R.id.quick_apply_latest_company).text = QuickApplyState.getLatestCompany()
            requireView().findViewById<TextView>(R.id.quick_apply_latest_company).visibility = View.VISIBLE
            requireView().findViewById<FrameLayout>(R.id.qap_field_latest_company).visibility = View.GONE
        }

        // Education
        if (QuickApplyState.getEducationLevel().isNullOrEmpty()) {
            requireView().findViewById<TextView>(R.id.quick_apply_education_level).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.qap_field_education_level).visibility = View.VISIBLE
            showMissingFields = true
        } else {
            requireView().findViewById<TextView>(R.id.quick_apply_education_level).text = QuickApplyState.getEducationLevel()
            requireView().findViewById<TextView>(R.id.quick_apply_education_level).visibility = View.VISIBLE
            requireView().findViewById<FrameLayout>(R.id.qap_field_education_level).visibility = View.GONE
        }
        if (QuickApplyState.getEducationTitle().isNullOrEmpty()) {
            requireView().findViewById<TextView>(R.id.quick_apply_education_title).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.qap_field_education_title).visibility = View.VISIBLE
            showMissingFields = true
        } else {
            requireView().findViewById<TextView>(R.id.quick_apply_education_title).text = QuickApplyState.getEducationTitle()
            requireView().findViewById<TextView>(R.id.quick_apply_education_title).visibility = View.VISIBLE
            requireView().findViewById<FrameLayout>(R.id.qap_field_education_title).visibility = View.GONE
        }

        // Cv
        if (QuickApplyState.getCv_file_name().isNullOrEmpty()) {
            requireView().findViewById<LinearLayout>(R.id.quick_apply_cv_link_container).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.qap_field_attach_cv).visibility = View.VISIBLE
            showMissingFields = true
        } else {
            requireView().findViewById<TextView>(R.id.quick_apply_cv_name).text = QuickApplyState.getCv_file_name()
            requireView().findViewById<LinearLayout>(R.id.quick_apply_cv_link_container).visibility = View.VISIBLE
            requireView().findViewById<FrameLayout>(R.id.qap_field_attach_cv).visibility = View.GONE
        }

        // Name
        if (state?.getPersonName().isNullOrEmpty()) {
            requireView().findViewById<TextView>(R.id.quick_apply_name).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.qap_field_name).visibility = View.VISIBLE
            showMissingFields = true
        } else {
            requireView().findViewById<TextView>(R.id.quick_apply_name).text = state?.getPersonName()
            requireView().findViewById<TextView>(R.id.quick_apply_name).visibility = View.VISIBLE
            requireView().findViewById<FrameLayout>(R.id.qap_field_name).visibility = View.GONE
        }

        // Address
        if (state?.getAddressLine().isNullOrEmpty()) {
            requireView().findViewById<TextView>(R.id.quick_apply_address_line).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.qap_field_address_line).visibility = View.VISIBLE
            showMissingFields = true
        } else {
            requireView().findViewById<TextView>(R.id.quick_apply_address_line).text = state?.getAddressLine()
            requireView().findViewById<TextView>(R.id.quick_apply_address_line).visibility = View.VISIBLE
            requireView().findViewById<FrameLayout>(R.id.qap_field_address_line).visibility = View.GONE
        }
        // zipAndCity is built from the two parts below; it stays empty only when both are missing.
        var zipAndCity = ""
        if (state?.getAddressZipCode().isNullOrEmpty()) {
            requireView().findViewById<FrameLayout>(R.id.qap_field_address_zipcode).visibility = View.VISIBLE
            showMissingFields = true
        } else {
            // This branch runs only when state and its zip code are both non-null and non-empty,
            // so the !! does not throw here.
            zipAndCity = state?.getAddressZipCode()!!
            requireView().findViewById<FrameLayout>(R.id.qap_field_address_zipcode).visibility = View.GONE
        }
        // Zip code and city each have their own tile but share the single value view
        // quick_apply_address_city_zip.
        if (state?.getAddressCity().isNullOrEmpty()) {
            requireView().findViewById<FrameLayout>(R.id.qap_field_address_city).visibility = View.VISIBLE
            showMissingFields = true
        } else {
            // With both parts set, "8000" and "Aarhus" become "8000 Aarhus". With no zip code, the
            // city is shown alone, e.g. "Aarhus".
            zipAndCity = if (zipAndCity.isEmpty()) "${state?.getAddressCity()}" else "$zipAndCity ${state?.getAddressCity()}"
            requireView().findViewById<FrameLayout>(R.id.qap_field_address_city).visibility = View.GONE
        }

        // Example: zip "8000" with no city gives "8000", shown with the city tile visible; with
        // neither part set, the combined line is hidden.
        if (zipAndCity.isNullOrEmpty()) {
            requireView().findViewById<TextView>(R.id.quick_apply_address_city_zip).visibility = View.GONE
        } else {
            requireView().findViewById<TextView>(R.id.quick_apply_address_city_zip).text = zipAndCity
            requireView().findViewById<TextView>(R.id.quick_apply_address_city_zip).visibility = View.VISIBLE
        }

        // Phone number
        if (state?.getCellphone().isNullOrEmpty()) {
            requireView().findViewById<TextView>(R.id.quick_apply_phone).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.qap_field_phone).visibility = View.VISIBLE
            showMissingFields = true
        } else {
            requireView().findViewById<TextView>(R.id.quick_apply_phone).text = state?.getCellphone()
            requireView().findViewById<TextView>(R.id.quick_apply_phone).visibility = View.VISIBLE
            requireView().findViewById<FrameLayout>(R.id.qap_field_phone).visibility = View.GONE
        }

        // The header and the flexbox are shown or hidden together, and they are shown only when at
        // least one check above found a missing value.
        if (showMissingFields == false) {
            requireView().findViewById<TextView>(R.id.qap_missing_fields_header).visibility = View.GONE
            requireView().findViewById<FlexboxLayout>(R.id.qap_flexbox).visibility = View.GONE
        } else {
            requireView().findViewById<TextView>(R.id.qap_missing_fields_header).visibility = View.VISIBLE
            requireView().findViewById<FlexboxLayout>(R.id.qap_flexbox).visibility = View.VISIBLE
        }

        // addChildFragment runs on every render while showWhatIs is set, and updateUI runs again
        // on each stream emission above.
        if (showWhatIs) {
            addChildFragment(QuickApplyWhatIsFragment.newInstance(true)!!, dk.stepstone.StepStone.R.id.quick_apply_what_is_fragment_container)
            requireView().findViewById<LinearLayout>(R.id.quick_apply_what_is_fragment_container).visibility = View.VISIBLE
        } else {
            requireView().findViewById<LinearLayout>(R.id.quick_apply_what_is_fragment_container).visibility = View.GONE
        }

        // The button is made activated, enabled and visible only when showEditProfile is set;
        // otherwise it is removed from layout.
        if (showEditProfile) {
            requireView().findViewById<Button>(R.id.editButtonAndContinue).isActivated = true
            requireView().findViewById<Button>(R.id.editButtonAndContinue).isEnabled = true
            requireView().findViewById<Button>(R.id.editButtonAndContinue).visibility = View.VISIBLE
        } else {
            requireView().findViewById<Button>(R.id.editButtonAndContinue).visibility = View.GONE
        }
    }

    /**
     * Picks the edit path from the host activity's localClassName. Either quick-apply activity
     * opens QuickApplyEditActivity at the given field. The MainActivity host instead goes through
     * the parent QuickApplyTabbarFragment: it switches to the edit profile, checks the first
     * bottom-navigation item and expands the given field. Any other host, or a parent that is not
     * a QuickApplyTabbarFragment, makes the click do nothing.
     */
    private fun clickOnMissingField(type: QuickApplyType) {
        // A fragment with no activity ignores the click, since requireActivity() below would
        // throw.
        if (activity != null) {
            if (requireActivity().localClassName.equals("dk.obmenex.jobindex.ui.quickapply.QuickApplyAcceptActivity")) {
                QuickApplyEditActivity.start(requireActivity(), type)
            } else if (requireActivity().localClassName.equals("dk.obmenex.jobindex.ui.quickapply.QuickApplyContainerActivity")) {
                QuickApplyEditActivity.start(requireActivity(), type)
            } else if (requireActivity().localClassName.equals("dk.obmenex.jobindex.MainActivity")) {
                val fragment = parentFragment as? QuickApplyTabbarFragment
                fragment?.let {
                    it.showEditProfile()
                    it.requireView().findViewById<BottomNavigationView>(R.id.bottom_navigation).getMenu().getItem(0).isChecked = true
                    it.quickApplyEditFragment!!.expandAndShow(type)
                }
            }
        }
    }

    /**
     * A gallery pick stores the chosen URI and then crops it. A camera capture goes straight to
     * cropImage without setting a URI here. When the crop finishes, "file:" is stripped from the
     * output URI string, so "file:/data/img.jpg" becomes "/data/img.jpg", and that path is emitted
     * only on RESULT_OK. A canceled result, or any other request code, does nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode === OPERATION_CHOOSE_PHOTO) {
            if (resultCode === Activity.RESULT_OK) {
                setPhotoUri(Uri.parse(data?.data.toString()))
                cropImage()
            }
        } else if (requestCode === OPERATION_CAPTURE_PHOTO) {
            if (resultCode === Activity.RESULT_OK) {
                cropImage()
            }
        } else if (requestCode === UCrop.REQUEST_CROP) {
            // Crop request finished
            val urlString = outputCropUri.toString().replace("file:", "")
            if (resultCode === Activity.RESULT_OK) {
                imageSubject.onNext(urlString)
            } else if (resultCode === UCrop.RESULT_ERROR) {
                // Crop error
                print("crop error")
            }
        }
    }

    companion object {

        /**
         * Builds the argument bundle with the same three keys that onCreateView reads when there
         * is no saved state.
         */
        fun newInstance(showDelete: Boolean, showWhatIs: Boolean, showEditProfile: Boolean): QuickApplyOverviewFragment {
            val fragment = QuickApplyOverviewFragment()
            val args = Bundle()
            args.putBoolean("showDelete", showDelete)
            args.putBoolean("showWhatIs", showWhatIs)
            args.putBoolean("showEditProfile", showEditProfile)
            fragment.arguments = args
            return fragment
        }
    }

}
