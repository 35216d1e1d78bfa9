/*
 * Wraps the quick-apply screen's inflated layout and holds a typed reference to each view it
 * needs, so callers reach widgets through fields instead of repeated lookups. Control enters
 * through one of the two inflate methods or directly through bind. bind resolves every view by ID,
 * checks each for null, and only then calls the private constructor, so an instance exists only
 * when every required view was found. The first missing ID ends the lookup and becomes a
 * NullPointerException that names the resource. The single included layout is wrapped in its own
 * nested binding.
 */
package dk.obmenex.jobindex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;

import dk.obmenex.jobindex.R;

/**
 * Holds final, non-null references that are set once in the constructor and never reassigned. The
 * object is tied to the single view tree it was bound to and must be rebuilt with bind or inflate
 * for a new tree.
 */
public final class FragmentQuickApplyBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot. Callers hand it to a fragment or an activity as
   * the screen's content view.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Points to the same object as rootView, because bind passes the root cast to CoordinatorLayout
   * in both constructor positions. It exposes the root as a public field, since rootView itself is
   * private.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  /**
   * Container resolved by the app's own R.id.fragment_slot. It is a plain FrameLayout, so what it
   * holds depends on callers.
   */
  @NonNull
  public final FrameLayout fragmentSlot;

  /**
   * First of the about-you group: a LinearLayout container, its icon, a Button, a section
   * TextView, a checkmark ImageView, a FrameLayout header and a title TextView. The fields for the
   * contact-information and your-career groups follow the same naming pattern.
   */
  @NonNull
  public final LinearLayout quickApplyAboutYouContainer;

  @NonNull
  public final ImageView quickApplyAboutYouContainerIcon;

  @NonNull
  public final Button quickApplyAboutYouSaveButton;

  @NonNull
  public final TextView quickApplyAboutYouSection;

  @NonNull
  public final ImageView quickApplyAboutYouSectionCheckmark;

  @NonNull
  public final FrameLayout quickApplyAboutYouSectionHeader;

  @NonNull
  public final TextView quickApplyAboutYouSectionTitle;

  /**
   * The address city and line fields have no matching error TextView here, while the zipcode field
   * has one (quickApplyAddressZipcodeError). Code that checks these inputs can only show a
   * dedicated error view for the zipcode.
   */
  @NonNull
  public final EditText quickApplyAddressCityField;

  @NonNull
  public final EditText quickApplyAddressLineField;

  @NonNull
  public final TextView quickApplyAddressZipcodeError;

  @NonNull
  public final EditText quickApplyAddressZipcodeField;

  /**
   * Declared as a TextView, not a Button, so click handling goes through the generic View listener
   * rather than any Button-specific API.
   */
  @NonNull
  public final TextView quickApplyAttachCvButton;

  @NonNull
  public final LinearLayout quickApplyCheckMarksContainer;

  /**
   * Contact-information group. Unlike the about-you and your-career groups, it has no FrameLayout
   * header field.
   */
  @NonNull
  public final LinearLayout quickApplyContactInformationContainer;

  @NonNull
  public final ImageView quickApplyContactInformationContainerIcon;

  @NonNull
  public final Button quickApplyContactInformationSaveButton;

  @NonNull
  public final TextView quickApplyContactInformationSection;

  @NonNull
  public final ImageView quickApplyContactInformationSectionCheckmark;

  @NonNull
  public final TextView quickApplyContactInformationSectionTitle;

  /**
   * Views for the CV area: an attachment-name TextView, a link LinearLayout, an edit ImageView and
   * an edit LinearLayout. The ImageView and the layouts act as clickable targets only if callers
   * attach listeners.
   */
  @NonNull
  public final TextView quickApplyCvAttachmentName;

  @NonNull
  public final LinearLayout quickApplyCvLink;

  @NonNull
  public final ImageView quickApplyEditCv;

  @NonNull
  public final LinearLayout quickApplyEditLinear;

  /**
   * Education fields. The level field has no paired error view, while the title field is paired
   * with quickApplyEducationTitleError.
   */
  @NonNull
  public final EditText quickApplyEducationLevelField;

  @NonNull
  public final TextView quickApplyEducationTitleError;

  @NonNull
  public final EditText quickApplyEducationTitleField;

  /**
   * The email is a TextView, not an EditText like the other contact inputs, so it cannot be typed
   * into through this field's type.
   */
  @NonNull
  public final TextView quickApplyEmail;

  /**
   * First, middle and last name are each stored as an error TextView plus an EditText. The fields
   * are grouped alphabetically, so the middle name pair sits further down, beside the
   * login-required binding.
   */
  @NonNull
  public final TextView quickApplyFirstnameError;

  @NonNull
  public final EditText quickApplyFirstnameField;

  @NonNull
  public final ImageView quickApplyHandicapExplanation;

  @NonNull
  public final TextView quickApplyHandicapText;

  @NonNull
  public final TextView quickApplyImportCvButton;

  @NonNull
  public final RelativeLayout quickApplyImportOrAttachContainer;

  /**
   * Declared as a Button, unlike the attach and import actions, which are TextViews.
   */
  @NonNull
  public final Button quickApplyJobLinkButton;

  @NonNull
  public final TextView quickApplyLastnameError;

  @NonNull
  public final EditText quickApplyLastnameField;

  /**
   * The latest company and latest job title each come as an error TextView and an EditText, the
   * same pairing as the name fields.
   */
  @NonNull
  public final TextView quickApplyLatestCompanyError;

  @NonNull
  public final EditText quickApplyLatestCompanyField;

  @NonNull
  public final TextView quickApplyLatestJobtitleError;

  @NonNull
  public final EditText quickApplyLatestJobtitleField;

  /**
   * A nested binding, not a View. bind wraps the included view with ViewLoginRequiredBinding.bind,
   * so that layout's children are reached through this object's own fields.
   */
  @NonNull
  public final ViewLoginRequiredBinding quickApplyLoginRequired;

  @NonNull
  public final TextView quickApplyMiddlenameError;

  @NonNull
  public final EditText quickApplyMiddlenameField;

  /**
   * The phone number EditText has no paired error TextView in this binding.
   */
  @NonNull
  public final EditText quickApplyPhoneNumberField;

  /**
   * A CircleImageView from the circleimageview library. The layout must declare this exact class
   * under this ID, or the assignment from findChildViewById fails with a ClassCastException.
   */
  @NonNull
  public final CircleImageView quickApplyProfilePhoto;

  @NonNull
  public final LinearLayout quickApplyProfilePhotoEdit;

  /**
   * Progress indicator stored beside the profile photo views. Showing or hiding it is left to
   * callers.
   */
  @NonNull
  public final ProgressBar quickApplyProfilePhotoProgress;

  /**
   * The ScrollView inside the root coordinator that presumably holds the form sections. Callers
   * can use it to scroll programmatically.
   */
  @NonNull
  public final ScrollView quickApplyScrollview;

  @NonNull
  public final TextView quickApplySyncDescription;

  /**
   * Two android.widget.Switch toggles, one for allowing search and one for the handicap option.
   * Their checked state is read and written by callers.
   */
  @NonNull
  public final Switch quickApplyToggleAllowSearch;

  @NonNull
  public final Switch quickApplyToggleHandicap;

  @NonNull
  public final LinearLayout quickApplyYourCareerContainer;

  @NonNull
  public final ImageView quickApplyYourCareerContainerIcon;

  /**
   * A TextView used under a divider name. The layout owns its look, and it is bound here only so
   * callers can reach it.
   */
  @NonNull
  public final TextView quickApplyYourCareerDivider;

  @NonNull
  public final Button quickApplyYourCareerSaveButton;

  @NonNull
  public final TextView quickApplyYourCareerSection;

  @NonNull
  public final ImageView quickApplyYourCareerSectionCheckmark;

  @NonNull
  public final FrameLayout quickApplyYourCareerSectionHeader;

  @NonNull
  public final TextView quickApplyYourCareerSectionTitle;

  /**
   * Private, so bind is the only way to build an instance and every argument has already passed a
   * null check. The long argument list is positional: the first two are the root twice, and the
   * rest are in alphabetical field order. When a view is added or removed, the parameter list, the
   * assignments and the call in bind must all change together.
   */
  private FragmentQuickApplyBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout coordinator, @NonNull FrameLayout fragmentSlot,
      @NonNull LinearLayout quickApplyAboutYouContainer,
      @NonNull ImageView quickApplyAboutYouContainerIcon,
      @NonNull Button quickApplyAboutYouSaveButton, @NonNull TextView quickApplyAboutYouSection,
      @NonNull ImageView quickApplyAboutYouSectionCheckmark,
      @NonNull FrameLayout quickApplyAboutYouSectionHeader,
      @NonNull TextView quickApplyAboutYouSectionTitle,
      @NonNull EditText quickApplyAddressCityField, @NonNull EditText quickApplyAddressLineField,
      @NonNull TextView quickApplyAddressZipcodeError,
      @NonNull EditText quickApplyAddressZipcodeField, @NonNull TextView quickApplyAttachCvButton,
      @NonNull LinearLayout quickApplyCheckMarksContainer,
      @NonNull LinearLayout quickApplyContactInformationContainer,
      @NonNull ImageView quickApplyContactInformationContainerIcon,
      @NonNull Button quickApplyContactInformationSaveButton,
      @NonNull TextView quickApplyContactInformationSection,
      @NonNull ImageView quickApplyContactInformationSectionCheckmark,
      @NonNull TextView quickApplyContactInformationSectionTitle,
      @NonNull TextView quickApplyCvAttachmentName, @NonNull LinearLayout quickApplyCvLink,
      @NonNull ImageView quickApplyEditCv, @NonNull LinearLayout quickApplyEditLinear,
      @NonNull EditText quickApplyEducationLevelField,
      @NonNull TextView quickApplyEducationTitleError,
      @NonNull EditText quickApplyEducationTitleField, @NonNull TextView quickApplyEmail,
      @NonNull TextView quickApplyFirstnameError, @NonNull EditText quickApplyFirstnameField,
      @NonNull ImageView quickApplyHandicapExplanation, @NonNull TextView quickApplyHandicapText,
      @NonNull TextView quickApplyImportCvButton,
      @NonNull RelativeLayout quickApplyImportOrAttachContainer,
      @NonNull Button quickApplyJobLinkButton, @NonNull TextView quickApplyLastnameError,
      @NonNull EditText quickApplyLastnameField, @NonNull TextView quickApplyLatestCompanyError,
      @NonNull EditText quickApplyLatestCompanyField,
      @NonNull TextView quickApplyLatestJobtitleError,
      @NonNull EditText quickApplyLatestJobtitleField,
      @NonNull ViewLoginRequiredBinding quickApplyLoginRequired,
      @NonNull TextView quickApplyMiddlenameError, @NonNull EditText quickApplyMiddlenameField,
      @NonNull EditText quickApplyPhoneNumberField,
      @NonNull CircleImageView quickApplyProfilePhoto,
      @NonNull LinearLayout quickApplyProfilePhotoEdit,
      @NonNull ProgressBar quickApplyProfilePhotoProgress, @NonNull ScrollView quickApplyScrollview,
      @NonNull TextView quickApplySyncDescription, @NonNull Switch quickApplyToggleAllowSearch,
      @NonNull Switch quickApplyToggleHandicap,
      @NonNull LinearLayout quickApplyYourCareerContainer,
      @NonNull ImageView quickApplyYourCareerContainerIcon,
      @NonNull TextView quickApplyYourCareerDivider,
      @NonNull Button quickApplyYourCareerSaveButton,
      @NonNull TextView quickApplyYourCareerSection,
      @NonNull ImageView quickApplyYourCareerSectionCheckmark,
      @NonNull FrameLayout quickApplyYourCareerSectionHeader,
      @NonNull TextView quickApplyYourCareerSectionTitle) {
    // rootView and coordinator receive the same reference, so replacing one field's value in code
    // would not change the other.
    this.rootView = rootView;
    this.coordinator = coordinator;
    this.fragmentSlot = fragmentSlot;
    this.quickApplyAboutYouContainer = quickApplyAboutYouContainer;
    this.quickApplyAboutYouContainerIcon = quickApplyAboutYouContainerIcon;
    this.quickApplyAboutYouSaveButton = quickApplyAboutYouSaveButton;
    this.quickApplyAboutYouSection = quickApplyAboutYouSection;
    this.quickApplyAboutYouSectionCheckmark = quickApplyAboutYouSectionCheckmark;
    this.quickApplyAboutYouSectionHeader = quickApplyAboutYouSectionHeader;
    this.quickApplyAboutYouSectionTitle = quickApplyAboutYouSectionTitle;
    this.quickApplyAddressCityField = quickApplyAddressCityField;
    this.quickApplyAddressLineField = quickApplyAddressLineField;
    this.quickApplyAddressZipcodeError = quickApplyAddressZipcodeError;
    this.quickApplyAddressZipcodeField = quickApplyAddressZipcodeField;
    this.quickApplyAttachCvButton = quickApplyAttachCvButton;
    this.quickApplyCheckMarksContainer = quickApplyCheckMarksContainer;
    this.quickApplyContactInformationContainer = quickApplyContactInformationContainer;
    this.quickApplyContactInformationContainerIcon = quickApplyContactInformationContainerIcon;
    this.quickApplyContactInformationSaveButton = quickApplyContactInformationSaveButton;
    this.quickApplyContactInformationSection = quickApplyContactInformationSection;
    this.quickApplyContactInformationSectionCheckmark = quickApplyContactInformationSectionCheckmark;
    this.quickApplyContactInformationSectionTitle = quickApplyContactInformationSectionTitle;
    this.quickApplyCvAttachmentName = quickApplyCvAttachmentName;
    this.quickApplyCvLink = quickApplyCvLink;
    this.quickApplyEditCv = quickApplyEditCv;
    this.quickApplyEditLinear = quickApplyEditLinear;
    this.quickApplyEducationLevelField = quickApplyEducationLevelField;
    this.quickApplyEducationTitleError = quickApplyEducationTitleError;
    this.quickApplyEducationTitleField = quickApplyEducationTitleField;
    this.quickApplyEmail = quickApplyEmail;
    this.quickApplyFirstnameError = quickApplyFirstnameError;
    this.quickApplyFirstnameField = quickApplyFirstnameField;
    this.quickApplyHandicapExplanation = quickApplyHandicapExplanation;
    this.quickApplyHandicapText = quickApplyHandicapText;
    this.quickApplyImportCvButton = quickApplyImportCvButton;
    this.quickApplyImportOrAttachContainer = quickApplyImportOrAttachContainer;
    this.quickApplyJobLinkButton = quickApplyJobLinkButton;
    this.quickApplyLastnameError = quickApplyLastnameError;
    this.quickApplyLastnameField = quickApplyLastnameField;
    this.quickApplyLatestCompanyError = quickApplyLatestCompanyError;
    this.quickApplyLatestCompanyField = quickApplyLatestCompanyField;
    this.quickApplyLatestJobtitleError = quickApplyLatestJobtitleError;
    this.quickApplyLatestJobtitleField = quickApplyLatestJobtitleField;
    this.quickApplyLoginRequired = quickApplyLoginRequired;
    this.quickApplyMiddlenameError = quickApplyMiddlenameError;
    this.quickApplyMiddlenameField = quickApplyMiddlenameField;
    this.quickApplyPhoneNumberField = quickApplyPhoneNumberField;
    this.quickApplyProfilePhoto = quickApplyProfilePhoto;
    this.quickApplyProfilePhotoEdit = quickApplyProfilePhotoEdit;
    this.quickApplyProfilePhotoProgress = quickApplyProfilePhotoProgress;
    this.quickApplyScrollview = quickApplyScrollview;
    this.quickApplySyncDescription = quickApplySyncDescription;
    this.quickApplyToggleAllowSearch = quickApplyToggleAllowSearch;
    this.quickApplyToggleHandicap = quickApplyToggleHandicap;
    this.quickApplyYourCareerContainer = quickApplyYourCareerContainer;
    this.quickApplyYourCareerContainerIcon = quickApplyYourCareerContainerIcon;
    this.quickApplyYourCareerDivider = quickApplyYourCareerDivider;
    this.quickApplyYourCareerSaveButton = quickApplyYourCareerSaveButton;
    this.quickApplyYourCareerSection = quickApplyYourCareerSection;
    this.quickApplyYourCareerSectionCheckmark = quickApplyYourCareerSectionCheckmark;
    this.quickApplyYourCareerSectionHeader = quickApplyYourCareerSectionHeader;
    this.quickApplyYourCareerSectionTitle = quickApplyYourCareerSectionTitle;
  }

  /**
   * Meets the ViewBinding contract by returning the root as a CoordinatorLayout. The narrower
   * return type lets callers skip a cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. The root then gets no layout params from a parent
   * until it is added somewhere, for example by a fragment returning it from onCreateView.
   */
  @NonNull
  public static FragmentQuickApplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since parent.addView is called on it
   * directly.
   */
  @NonNull
  public static FragmentQuickApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attaching, and adds the view by hand afterward. This
    // way the parent still supplies layout params during inflation, and the inflated root, rather
    // than the parent, is what bind receives. With true, LayoutInflater would return the parent,
    // and the cast in bind would then fail.
    View root = inflater.inflate(R.layout.fragment_quick_apply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // All view resolution happens in bind, so both inflate paths and a direct bind on an existing
    // tree behave the same.
    return bind(root);
  }

  /**
   * rootView must be the root of a fragment_quick_apply tree and must be a CoordinatorLayout. If
   * it is a different view class, the first cast throws a ClassCastException before any ID is
   * checked.
   */
  @NonNull
  public static FragmentQuickApplyBinding bind(@NonNull View rootView) {
    // Holds the ID that is currently being resolved. Because it is assigned before each lookup, it
    // still names the failing view when control breaks out of the labeled block.
    int id;
    // A labeled block that stands in for a per-view error path. Any null lookup breaks out to the
    // shared throw below, and the normal path returns from inside the block, so the code after it
    // runs only on failure.
    missingId: {
      // The root is itself the coordinator. No lookup is made for it, since findChildViewById
      // searches the root's descendants and not the root itself.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      // This ID comes from the app's own R class. Most later IDs use another package's R class,
      // and each constant must match the layout in whichever package defines that ID.
      id = R.id.fragment_slot;
      // findChildViewById returns the view typed by the target variable. A view of the wrong class
      // under this ID throws ClassCastException rather than returning null.
      FrameLayout fragmentSlot = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSlot == null) {
        break missingId;
      }

      // The lookups run in alphabetical field order, so if several views are missing, the
      // exception reports only the first one in that order. For example, if both
      // about_you_container and email are absent, only about_you_container is named.
      id = dk.stepstone.StepStone.R.id.quick_apply_about_you_container;
      LinearLayout quickApplyAboutYouContainer = ViewBindings.findChildViewById(rootView, id);
      if (quickApplyAboutYouContainer == null) {
        break missingId;
      }

      id = dk.stepstone.StepStone.R.id.quick_apply_about_you_container_icon;
      ImageView quickApplyAboutYouContainerIcon = ViewBindings.findChildViewById(rootView, id);
      if (quickApplyAboutYouContainerIcon == null) {
        break missingId;
      }

      id = dk.stepstone.StepStone.R.id.quick_apply_about_you_save_button;
      Button quickApplyAboutYouSaveButton = ViewBindings.findChildViewById(rootView, id);
      if (quickApplyAboutYouSaveButton == null) {
        break missingId;
      }

      id = dk.stepstone.StepStone.R.id.quick_apply_about_you_section;
      TextView quickApplyAboutYouSection = ViewBindings.findChildViewById(rootView, id);
      if (quickApplyAboutYouSection == null) {
        break missingId;
      }

      id = dk.stepstone.StepStone.R.id.quick_apply_about_you_section_checkmark;
      ImageView quickApplyAboutYouSectionCheckmark = ViewBindings.findChildViewById(rootView, id);
      if (quickApplyAboutYouSectionCheckmark == null) {
        break missingId;
      }

      // The about-you header and title come from the app's R class, while the rest of the group
      // uses the other package's R class. Moving one of these IDs between layouts or packages
      // means changing the qualifier here.
      id = R.id.quick_apply_about_you_section_header;
      FrameLayout quickApplyAboutYouSectionHeader = ViewBindings.findChildViewById(rootView, id);
      if (quickApplyAboutYouSectionHeader == null) {
        break missingId;
      }

      id = R.id.quick_apply_about_you_section_title;
      TextView quickApplyAboutYouSectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (quickApplyAboutYouSectionTitle == null) {
        break missingId;
      }

      id = dk.stepstone.StepStone.R.id.quick_apply_address_city_field;
      EditText quickApplyAddressCityField = ViewBindings.findChildViewById(rootView, id);
      if (quickApplyAddressCityField == null) {
        break missingId;
      }

      id = dk.stepstone.StepStone.R.id.quick_apply_address_line_field;
      EditText quickApplyAddressLineField = ViewBindings.findChildViewById(rootView, id);
      if (quickApplyAddressLineField == null) {
        break missingId;
      }

      id = dk.stepstone.StepStone.R.id.quick_apply_address_zipcode_error;
      TextView quickApplyAddressZipcodeError = ViewBindings.findChildViewById(rootView, id);
      if (quickApplyAddressZipcodeError == null) {
        break missingId;
      }

      id = dk.stepstone.StepStone.R.id.quick_apply_address_zipcode_field;
      EditText quickApplyAddressZipcodeField = ViewBindings.findChildViewById(rootView, id);
      if (quickApplyAddressZipcodeField == null) {
        break missingId;
      }

      id = dk.stepstone.StepStone.R.id.quick_apply_attach_cv_button;
      TextView quickApplyAttachCvButton = ViewBindings.findChildViewById(rootView, id);
      if (quickApplyAttachCvButton == null) {
        break missingId;
      }

      id = dk.stepstone.StepStone.R.id.quick_apply_check_marks_container;
      LinearLayout quickApplyCheckMarksContainer = ViewBindings.findChildViewById(rootView, id);
      if (quickApplyCheckMarksContainer == null) {
        break missingId;
      }

      id = dk.stepstone.StepStone.R.id.quick_apply_contact_information_container;
      LinearLayout quickApplyContactInformationContainer = ViewBindings.findChildViewById(rootView, id);
      if (quickApplyContactInformationContainer == null) {
        break missingId;
      }

      id = dk.stepstone.StepStone.R.id.quick_apply_contact_information_container_icon;
      ImageView quickApplyContactInformationContainerIcon = ViewBindings.findChildViewById(rootView, id);
      if (quickApplyContactInformationContainerIcon == null) {
        break missingId;
      }

      id = dk.stepstone.StepStone.R.id.quick_apply_contact_information_save_button;
      Button quickApplyContactInformationSaveButton = ViewBindings.findChildViewById(rootView, id);
      if (quickApplyContactInformationSaveButton == null) {
        break missingId;
      }

      id = dk.stepstone.StepStone.R.id.quick_apply_contact_information_section;
      TextView quickApplyContactInformationSection = ViewBindings.findChildViewById(rootView, id);
      if (quickApplyContactInformationSection == null) {
        break missingId;
      }

      id = dk.stepstone.StepStone.R.id.quick_apply_contact_information_section_checkmark;
      ImageView quickApplyContactInformationSectionCheckmark = ViewBindings.findChildViewById(rootView, id);
      if (quickApplyContactInformationSectionCheckmark == null) {
        break missingId;
      }

      // Only the contact-information title comes from the app's R class. The other views in this
      // group use the other package's constants.
      id = R.id.quick_apply_contact_information_section_title;
      TextView quickApplyContactInformationSectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (quickApplyContactInformationSectionTitle == null) {
        break missingId;
      }

      id = dk.stepstone.StepStone.R.id.quick_apply_cv_attachment_name;
      TextView quickApplyCvAttachmentName = ViewBindings.findChildViewById(rootView, id);
      if (quickApplyCvAttachmentName == null) {
        break missingId;
      }

      id = dk.stepstone.StepStone.R.id.quick_apply_cv_link;
      LinearLayout quickApplyCvLink = ViewBindings.findChildViewById(rootView, id);
      if (quickApplyCvLink == null) {
        break missingId;
      }

      id = dk.stepstone.StepStone.R.id.quick_apply_edit_cv;
      ImageView quickApplyEditCv = ViewBindings.findChildViewById(rootView, id);
      if (quickApplyEditCv == null) {
        break missingId;
      }

      id = dk.stepstone.StepStone.R.id.quick_apply_edit_linear;
      LinearLayout quickApplyEditLinear = ViewBindings.findChildViewById(rootView, id);
      if (quickApplyEditLinear == null) {
        break missingId;
      }

      id = dk.stepstone.StepStone.R.id.quick_apply_education_level_field;
      EditText quickApplyEducationLevelField = ViewBindings.findChildViewById(rootView, id);
      if (quickApplyEducationLevelField == null) {
        break missingId;
      }

      id = dk.stepstone.StepStone.R.id.quick_apply_education_title_error;
      TextView quickApplyEducationTitleError = ViewBindings.findChildViewById(rootView, id);
      if (quickApplyEducationTitleError == null) {
        break missingId;
      }

      id = dk.stepstone.StepStone.R.id.quick_apply_education_title_field;
      EditText quickApplyEducationTitleField = ViewBindings.findChildViewById(rootView, id);
      if (quickApplyEducationTitleField == null) {
        break missingId;
      }

      id = dk.stepstone.StepStone.R.id.quick_apply_email;
      TextView quickApplyEmail = ViewBindings.findChildViewById(rootView, id);
      if (quickApplyEmail == null) {
        break missingId;
      }

      id = dk.stepstone.StepStone.R.id.quick_apply_firstname_error;
      TextView quickApplyFirstnameError = ViewBindings.findChildViewById(rootView, id);
      if (quickApplyFirstnameError == null) {
        break missingId;
      }

      id = dk.stepstone.StepStone.R.id.quick_apply_firstname_field;
      EditText quickApplyFirstnameField = ViewBindings.findChildViewById(rootView, id);
      if (quickApplyFirstnameField == null) {
        break missingId;
      }

      id = dk.stepstone.StepStone.R.id.quick_apply_handicap_explanation;
      ImageView quickApplyHandicapExplanation = ViewBindings.findChildViewById(rootView, id);
      if (quickApplyHandicapExplanation == null) {
        break missingId;
      }

      // The handicap text is resolved through the app's R class, while the handicap switch and
      // explanation icon use the other package's R class.
      id = R.id.quick_apply_handicap_text;
      TextView quickApplyHandicapText = ViewBindings.findChildViewById(rootView, id);
      if (quickApplyHandicapText == null) {
        break missingId;
      }

      id = dk.stepstone.StepStone.R.id.quick_apply_import_cv_button;
      TextView quickApplyImportCvButton = ViewBindings.findChildViewById(rootView, id);
      if (quickApplyImportCvButton == null) {
        break missingId;
      }

      id = dk.stepstone.StepStone.R.id.quick_apply_import_or_attach_container;
      RelativeLayout quickApplyImportOrAttachContainer = ViewBindings.findChildViewById(rootView, id);
      if (quickApplyImportOrAttachContainer == null) {
        break missingId;
      }

      id = dk.stepstone.StepStone.R.id.quick_apply_job_link_button;
      Button quickApplyJobLinkButton = ViewBindings.findChildViewById(rootView, id);
      if (quickApplyJobLinkButton == null) {
        break missingId;
      }

      id = dk.stepstone.StepStone.R.id.quick_apply_lastname_error;
      TextView quickApplyLastnameError = ViewBindings.findChildViewById(rootView, id);
      if (quickApplyLastnameError == null) {
        break missingId;
      }

      id = dk.stepstone.StepStone.R.id.quick_apply_lastname_field;
      EditText quickApplyLastnameField = ViewBindings.findChildViewById(rootView, id);
      if (quickApplyLastnameField == null) {
        break missingId;
      }

      id = dk.stepstone.StepStone.R.id.quick_apply_latest_company_error;
      TextView quickApplyLatestCompanyError = ViewBindings.findChildViewById(rootView, id);
      if (quickApplyLatestCompanyError == null) {
        break missingId;
      }

      id = dk.stepstone.StepStone.R.id.quick_apply_latest_company_field;
      EditText quickApplyLatestCompanyField = ViewBindings.findChildViewById(rootView, id);
      if (quickApplyLatestCompanyField == null) {
        break missingId;
      }

      id = dk.stepstone.StepStone.R.id.quick_apply_latest_jobtitle_error;
      TextView quickApplyLatestJobtitleError = ViewBindings.findChildViewById(rootView, id);
      if (quickApplyLatestJobtitleError == null) {
        break missingId;
      }

      id = dk.stepstone.StepStone.R.id.quick_apply_latest_jobtitle_field;
      EditText quickApplyLatestJobtitleField = ViewBindings.findChildViewById(rootView, id);
      if (quickApplyLatestJobtitleField == null) {
        break missingId;
      }

      // The included layout is first found as a plain View, because its root type belongs to the
      // nested binding and not to this class.
      id = dk.stepstone.StepStone.R.id.quick_apply_login_required;
      View quickApplyLoginRequired = ViewBindings.findChildViewById(rootView, id);
      if (quickApplyLoginRequired == null) {
        break missingId;
      }
      // The nested binding is built only after the null check, so it is never handed a missing
      // view. Any checks inside ViewLoginRequiredBinding.bind run at this point, before the
      // remaining lookups.
      ViewLoginRequiredBinding binding_quickApplyLoginRequired = ViewLoginRequiredBinding.bind(quickApplyLoginRequired);

      id = dk.stepstone.StepStone.R.id.quick_apply_middlename_error;
      TextView quickApplyMiddlenameError = ViewBindings.findChildViewById(rootView, id);
      if (quickApplyMiddlenameError == null) {
        break missingId;
      }

      id = dk.stepstone.StepStone.R.id.quick_apply_middlename_field;
      EditText quickApplyMiddlenameField = ViewBindings.findChildViewById(rootView, id);
      if (quickApplyMiddlenameField == null) {
        break missingId;
      }

      id = dk.stepstone.StepStone.R.id.quick_apply_phone_number_field;
      EditText quickApplyPhoneNumberField = ViewBindings.findChildViewById(rootView, id);
      if (quickApplyPhoneNumberField == null) {
        break missingId;
      }

      id = dk.stepstone.StepStone.R.id.quick_apply_profile_photo;
      CircleImageView quickApplyProfilePhoto = ViewBindings.findChildViewById(rootView, id);
      if (quickApplyProfilePhoto == null) {
        break missingId;
      }

      id = dk.stepstone.StepStone.R.id.quick_apply_profile_photo_edit;
      LinearLayout quickApplyProfilePhotoEdit = ViewBindings.findChildViewById(rootView, id);
      if (quickApplyProfilePhotoEdit == null) {
        break missingId;
      }

      id = dk.stepstone.StepStone.R.id.quick_apply_profile_photo_progress;
      ProgressBar quickApplyProfilePhotoProgress = ViewBindings.findChildViewById(rootView, id);
      if (quickApplyProfilePhotoProgress == null) {
        break missingId;
      }

      id = dk.stepstone.StepStone.R.id.quick_apply_scrollview;
      ScrollView quickApplyScrollview = ViewBindings.findChildViewById(rootView, id);
      if (quickApplyScrollview == null) {
        break missingId;
      }

      id = dk.stepstone.StepStone.R.id.quick_apply_sync_description;
      TextView quickApplySyncDescription = ViewBindings.findChildViewById(rootView, id);
      if (quickApplySyncDescription == null) {
        break missingId;
      }

      id = dk.stepstone.StepStone.R.id.quick_apply_toggle_allow_search;
      Switch quickApplyToggleAllowSearch = ViewBindings.findChildViewById(rootView, id);
      if (quickApplyToggleAllowSearch == null) {
        break missingId;
      }

      id = dk.stepstone.StepStone.R.id.quick_apply_toggle_handicap;
      Switch quickApplyToggleHandicap = ViewBindings.findChildViewById(rootView, id);
      if (quickApplyToggleHandicap == null) {
        break missingId;
      }

      id = dk.stepstone.StepStone.R.id.quick_apply_your_career_container;
      LinearLayout quickApplyYourCareerContainer = ViewBindings.findChildViewById(rootView, id);
      if (quickApplyYourCareerContainer == null) {
        break missingId;
      }

      id = dk.stepstone.StepStone.R.id.quick_apply_your_career_container_icon;
      ImageView quickApplyYourCareerContainerIcon = ViewBindings.findChildViewById(rootView, id);
      if (quickApplyYourCareerContainerIcon == null) {
        break missingId;
      }

      id = dk.stepstone.StepStone.R.id.quick_apply_your_career_divider;
      TextView quickApplyYourCareerDivider = ViewBindings.findChildViewById(rootView, id);
      if (quickApplyYourCareerDivider == null) {
        break missingId;
      }

      id = dk.stepstone.StepStone.R.id.quick_apply_your_career_save_button;
      Button quickApplyYourCareerSaveButton = ViewBindings.findChildViewById(rootView, id);
      if (quickApplyYourCareerSaveButton == null) {
        break missingId;
      }

      id = dk.stepstone.StepStone.R.id.quick_apply_your_career_section;
      TextView quickApplyYourCareerSection = ViewBindings.findChildViewById(rootView, id);
      if (quickApplyYourCareerSection == null) {
        break missingId;
      }

      id = dk.stepstone.StepStone.R.id.quick_apply_your_career_section_checkmark;
      ImageView quickApplyYourCareerSectionCheckmark = ViewBindings.findChildViewById(rootView, id);
      if (quickApplyYourCareerSectionCheckmark == null) {
        break missingId;
      }

      // The your-career header uses the other package's R class, while the about-you header a few
      // lookups earlier uses the app's.
      id = dk.stepstone.StepStone.R.id.quick_apply_your_career_section_header;
      FrameLayout quickApplyYourCareerSectionHeader = ViewBindings.findChildViewById(rootView, id);
      if (quickApplyYourCareerSectionHeader == null) {
        break missingId;
      }

      // Last required lookup. Once it succeeds, every argument for the constructor is non-null.
      id = R.id.quick_apply_your_career_section_title;
      TextView quickApplyYourCareerSectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (quickApplyYourCareerSectionTitle == null) {
        break missingId;
      }

      // The root is cast a second time and passed as the first argument, and the earlier cast
      // (coordinator) is passed as the second, so both constructor slots hold the same object.
      return new FragmentQuickApplyBinding((CoordinatorLayout) rootView, coordinator, fragmentSlot,
          quickApplyAboutYouContainer, quickApplyAboutYouContainerIcon,
          quickApplyAboutYouSaveButton, quickApplyAboutYouSection,
          quickApplyAboutYouSectionCheckmark, quickApplyAboutYouSectionHeader,
          quickApplyAboutYouSectionTitle, quickApplyAddressCityField, quickApplyAddressLineField,
          quickApplyAddressZipcodeError, quickApplyAddressZipcodeField, quickApplyAttachCvButton,
          quickApplyCheckMarksContainer, quickApplyContactInformationContainer,
          quickApplyContactInformationContainerIcon, quickApplyContactInformationSaveButton,
          quickApplyContactInformationSection, quickApplyContactInformationSectionCheckmark,
          quickApplyContactInformationSectionTitle, quickApplyCvAttachmentName, quickApplyCvLink,
          quickApplyEditCv, quickApplyEditLinear, quickApplyEducationLevelField,
          quickApplyEducationTitleError, quickApplyEducationTitleField, quickApplyEmail,
          quickApplyFirstnameError, quickApplyFirstnameField, quickApplyHandicapExplanation,
          quickApplyHandicapText, quickApplyImportCvButton, quickApplyImportOrAttachContainer,
          quickApplyJobLinkButton, quickApplyLastnameError, quickApplyLastnameField,
          quickApplyLatestCompanyError, quickApplyLatestCompanyField,
          quickApplyLatestJobtitleError, quickApplyLatestJobtitleField,
          binding_quickApplyLoginRequired, quickApplyMiddlenameError, quickApplyMiddlenameField,
          quickApplyPhoneNumberField, quickApplyProfilePhoto, quickApplyProfilePhotoEdit,
          quickApplyProfilePhotoProgress, quickApplyScrollview, quickApplySyncDescription,
          quickApplyToggleAllowSearch, quickApplyToggleHandicap, quickApplyYourCareerContainer,
          quickApplyYourCareerContainerIcon, quickApplyYourCareerDivider,
          quickApplyYourCareerSaveButton, quickApplyYourCareerSection,
          quickApplyYourCareerSectionCheckmark, quickApplyYourCareerSectionHeader,
          quickApplyYourCareerSectionTitle);
    }
    // Reached only through a break, with id holding the last ID tried. getResourceName turns it
    // into a package:type/entry string, so the message names the view rather than showing a raw
    // integer. It can itself throw Resources.NotFoundException if the ID is unknown to these
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException signals a layout that does not match this binding. Callers get no
    // partial binding, so any layout change must keep every ID above present with a compatible
    // view class.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
