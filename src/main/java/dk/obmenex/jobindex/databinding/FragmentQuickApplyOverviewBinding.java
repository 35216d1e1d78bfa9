/*
 * Holds typed references to every required view of the quick-apply overview layout, so callers can
 * use them without doing their own lookups. Control runs from either inflate method into bind.
 * Bind finds each view under the root in a fixed order and, only if all of them are present,
 * passes them with the root to the private constructor. A missing view ends bind with a
 * NullPointerException naming the first absent ID, so no partial binding is ever returned. Every
 * field is final, so one instance always refers to the view tree it was built from.
 */
package dk.obmenex.jobindex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import dk.obmenex.jobindex.R;

/**
 * Instances come only from bind, called directly or through inflate, because the constructor is
 * private; that path is what guarantees no field is null.
 */
public final class FragmentQuickApplyOverviewBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; bind fills it by casting the view it was given to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button editButtonAndContinue;

  /**
   * These FrameLayout fields share one type, so swapping two of them in the constructor call would
   * still compile. Bind and the constructor pass them strictly in declaration order.
   */
  @NonNull
  public final FrameLayout qapFieldAddressCity;

  @NonNull
  public final FrameLayout qapFieldAddressLine;

  @NonNull
  public final FrameLayout qapFieldAddressZipcode;

  @NonNull
  public final FrameLayout qapFieldAttachCv;

  @NonNull
  public final FrameLayout qapFieldEducationLevel;

  @NonNull
  public final FrameLayout qapFieldEducationTitle;

  @NonNull
  public final FrameLayout qapFieldLatestCompany;

  @NonNull
  public final FrameLayout qapFieldLatestJobtitle;

  @NonNull
  public final FrameLayout qapFieldName;

  @NonNull
  public final FrameLayout qapFieldPhone;

  @NonNull
  public final FrameLayout qapFieldProfileImage;

  @NonNull
  public final FlexboxLayout qapFlexbox;

  @NonNull
  public final TextView qapMissingFieldsHeader;

  @NonNull
  public final TextView quickApplyAddressCityZip;

  @NonNull
  public final TextView quickApplyAddressLine;

  @NonNull
  public final LinearLayout quickApplyCvLinkContainer;

  @NonNull
  public final TextView quickApplyCvName;

  @NonNull
  public final TextView quickApplyEducationLevel;

  @NonNull
  public final TextView quickApplyEducationTitle;

  @NonNull
  public final TextView quickApplyLatestCompany;

  @NonNull
  public final TextView quickApplyLatestJobtitle;

  @NonNull
  public final TextView quickApplyName;

  @NonNull
  public final LinearLayout quickApplyOverviewLinear;

  @NonNull
  public final TextView quickApplyPhone;

  @NonNull
  public final CircleImageView quickApplyProfilePhoto;

  @NonNull
  public final LinearLayout quickApplyProfilePhotoEdit;

  @NonNull
  public final ScrollView quickApplyScrollview;

  @NonNull
  public final LinearLayout quickApplyWhatIsFragmentContainer;

  /**
   * Stores each argument unchanged. The parameter order must match the argument order of the
   * single call in bind, because many neighbouring parameters share a type and a swap would go
   * unnoticed.
   */
  private FragmentQuickApplyOverviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button editButtonAndContinue, @NonNull FrameLayout qapFieldAddressCity,
      @NonNull FrameLayout qapFieldAddressLine, @NonNull FrameLayout qapFieldAddressZipcode,
      @NonNull FrameLayout qapFieldAttachCv, @NonNull FrameLayout qapFieldEducationLevel,
      @NonNull FrameLayout qapFieldEducationTitle, @NonNull FrameLayout qapFieldLatestCompany,
      @NonNull FrameLayout qapFieldLatestJobtitle, @NonNull FrameLayout qapFieldName,
      @NonNull FrameLayout qapFieldPhone, @NonNull FrameLayout qapFieldProfileImage,
      @NonNull FlexboxLayout qapFlexbox, @NonNull TextView qapMissingFieldsHeader,
      @NonNull TextView quickApplyAddressCityZip, @NonNull TextView quickApplyAddressLine,
      @NonNull LinearLayout quickApplyCvLinkContainer, @NonNull TextView quickApplyCvName,
      @NonNull TextView quickApplyEducationLevel, @NonNull TextView quickApplyEducationTitle,
      @NonNull TextView quickApplyLatestCompany, @NonNull TextView quickApplyLatestJobtitle,
      @NonNull TextView quickApplyName, @NonNull LinearLayout quickApplyOverviewLinear,
      @NonNull TextView quickApplyPhone, @NonNull CircleImageView quickApplyProfilePhoto,
      @NonNull LinearLayout quickApplyProfilePhotoEdit, @NonNull ScrollView quickApplyScrollview,
      @NonNull LinearLayout quickApplyWhatIsFragmentContainer) {
    this.rootView = rootView;
    this.editButtonAndContinue = editButtonAndContinue;
    this.qapFieldAddressCity = qapFieldAddressCity;
    this.qapFieldAddressLine = qapFieldAddressLine;
    this.qapFieldAddressZipcode = qapFieldAddressZipcode;
    this.qapFieldAttachCv = qapFieldAttachCv;
    this.qapFieldEducationLevel = qapFieldEducationLevel;
    this.qapFieldEducationTitle = qapFieldEducationTitle;
    this.qapFieldLatestCompany = qapFieldLatestCompany;
    this.qapFieldLatestJobtitle = qapFieldLatestJobtitle;
    this.qapFieldName = qapFieldName;
    this.qapFieldPhone = qapFieldPhone;
    this.qapFieldProfileImage = qapFieldProfileImage;
    this.qapFlexbox = qapFlexbox;
    this.qapMissingFieldsHeader = qapMissingFieldsHeader;
    this.quickApplyAddressCityZip = quickApplyAddressCityZip;
    this.quickApplyAddressLine = quickApplyAddressLine;
    this.quickApplyCvLinkContainer = quickApplyCvLinkContainer;
    this.quickApplyCvName = quickApplyCvName;
    this.quickApplyEducationLevel = quickApplyEducationLevel;
    this.quickApplyEducationTitle = quickApplyEducationTitle;
    this.quickApplyLatestCompany = quickApplyLatestCompany;
    this.quickApplyLatestJobtitle = quickApplyLatestJobtitle;
    this.quickApplyName = quickApplyName;
    this.quickApplyOverviewLinear = quickApplyOverviewLinear;
    this.quickApplyPhone = quickApplyPhone;
    this.quickApplyProfilePhoto = quickApplyProfilePhoto;
    this.quickApplyProfilePhotoEdit = quickApplyProfilePhotoEdit;
    this.quickApplyScrollview = quickApplyScrollview;
    this.quickApplyWhatIsFragmentContainer = quickApplyWhatIsFragmentContainer;
  }

  /**
   * Returns the same ConstraintLayout that bind received, which meets the ViewBinding contract of
   * exposing the layout's root.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument form with no parent and no attaching. With a null parent the
   * inflater builds no layout params for the root from a parent.
   */
  @NonNull
  public static FragmentQuickApplyOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because this method calls parent.addView
   * itself. When attachToParent is false, parent may be null and only shapes the inflated root's
   * layout params.
   */
  @NonNull
  public static FragmentQuickApplyOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from parent without
    // attaching. It then returns the layout's own root rather than parent, which is the view bind
    // needs.
    View root = inflater.inflate(R.layout.fragment_quick_apply_overview, parent, false);
    // Attaching here, after inflation, keeps root pointing at the inflated layout root while still
    // adding it to parent when asked.
    if (attachToParent) {
      parent.addView(root);
    }
    // Bind runs after any attach, so a missing view throws only after root has already been added
    // to parent.
    return bind(root);
  }

  /**
   * Works on a view inflated elsewhere too, as long as its root is a ConstraintLayout and every
   * required ID exists beneath it; otherwise it throws instead of returning.
   */
  @NonNull
  public static FragmentQuickApplyOverviewBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress. It is set before each lookup, so after a break it
    // names exactly the view that was not found.
    int id;
    // Labelled block that serves as the single failure exit: any break skips the return and falls
    // through to the exception code after the block, and the only way out otherwise is the return
    // at its end.
    missingId: {
      // Lookups run in this fixed order and stop at the first null, so when several views are
      // missing only the earliest in this sequence is reported. For example, if both
      // qap_field_name and quick_apply_phone are absent, the message names qap_field_name.
      id = dk.stepstone.StepStone.R.id.editButtonAndContinue;
      // findChildViewById returns a view typed by the assignment target. A view with this ID but
      // of an unrelated class would therefore fail with a ClassCastException here rather than at
      // first use.
      Button editButtonAndContinue = ViewBindings.findChildViewById(rootView, id);
      if (editButtonAndContinue == null) {
        break missingId;
      }

      id = dk.stepstone.StepStone.R.id.qap_field_address_city;
      FrameLayout qapFieldAddressCity = ViewBindings.findChildViewById(rootView, id);
      if (qapFieldAddressCity == null) {
        break missingId;
      }

      id = dk.stepstone.StepStone.R.id.qap_field_address_line;
      FrameLayout qapFieldAddressLine = ViewBindings.findChildViewById(rootView, id);
      if (qapFieldAddressLine == null) {
        break missingId;
      }

      id = dk.stepstone.StepStone.R.id.qap_field_address_zipcode;
      FrameLayout qapFieldAddressZipcode = ViewBindings.findChildViewById(rootView, id);
      if (qapFieldAddressZipcode == null) {
        break missingId;
      }

      id = dk.stepstone.StepStone.R.id.qap_field_attach_cv;
      FrameLayout qapFieldAttachCv = ViewBindings.findChildViewById(rootView, id);
      if (qapFieldAttachCv == null) {
        break missingId;
      }

      id = dk.stepstone.StepStone.R.id.qap_field_education_level;
      FrameLayout qapFieldEducationLevel = ViewBindings.findChildViewById(rootView, id);
      if (qapFieldEducationLevel == null) {
        break missingId;
      }

      id = dk.stepstone.StepStone.R.id.qap_field_education_title;
      FrameLayout qapFieldEducationTitle = ViewBindings.findChildViewById(rootView, id);
      if (qapFieldEducationTitle == null) {
        break missingId;
      }

      id = dk.stepstone.StepStone.R.id.qap_field_latest_company;
      FrameLayout qapFieldLatestCompany = ViewBindings.findChildViewById(rootView, id);
      if (qapFieldLatestCompany == null) {
        break missingId;
      }

      id = dk.stepstone.StepStone.R.id.qap_field_latest_jobtitle;
      FrameLayout qapFieldLatestJobtitle = ViewBindings.findChildViewById(rootView, id);
      if (qapFieldLatestJobtitle == null) {
        break missingId;
      }

      id = dk.stepstone.StepStone.R.id.qap_field_name;
      FrameLayout qapFieldName = ViewBindings.findChildViewById(rootView, id);
      if (qapFieldName == null) {
        break missingId;
      }

      id = dk.stepstone.StepStone.R.id.qap_field_phone;
      FrameLayout qapFieldPhone = ViewBindings.findChildViewById(rootView, id);
      if (qapFieldPhone == null) {
        break missingId;
      }

      id = dk.stepstone.StepStone.R.id.qap_field_profile_image;
      FrameLayout qapFieldProfileImage = ViewBindings.findChildViewById(rootView, id);
      if (qapFieldProfileImage == null) {
        break missingId;
      }

      id = dk.stepstone.StepStone.R.id.qap_flexbox;
      FlexboxLayout qapFlexbox = ViewBindings.findChildViewById(rootView, id);
      if (qapFlexbox == null) {
        break missingId;
      }

      id = dk.stepstone.StepStone.R.id.qap_missing_fields_header;
      TextView qapMissingFieldsHeader = ViewBindings.findChildViewById(rootView, id);
      if (qapMissingFieldsHeader == null) {
        break missingId;
      }

      id = dk.stepstone.StepStone.R.id.quick_apply_address_city_zip;
      TextView quickApplyAddressCityZip = ViewBindings.findChildViewById(rootView, id);
      if (quickApplyAddressCityZip == null) {
        break missingId;
      }

      id = dk.stepstone.StepStone.R.id.quick_apply_address_line;
      TextView quickApplyAddressLine = ViewBindings.findChildViewById(rootView, id);
      if (quickApplyAddressLine == null) {
        break missingId;
      }

      id = dk.stepstone.StepStone.R.id.quick_apply_cv_link_container;
      LinearLayout quickApplyCvLinkContainer = ViewBindings.findChildViewById(rootView, id);
      if (quickApplyCvLinkContainer == null) {
        break missingId;
      }

      id = dk.stepstone.StepStone.R.id.quick_apply_cv_name;
      TextView quickApplyCvName = ViewBindings.findChildViewById(rootView, id);
      if (quickApplyCvName == null) {
        break missingId;
      }

      id = dk.stepstone.StepStone.R.id.quick_apply_education_level;
      TextView quickApplyEducationLevel = ViewBindings.findChildViewById(rootView, id);
      if (quickApplyEducationLevel == null) {
        break missingId;
      }

      id = dk.stepstone.StepStone.R.id.quick_apply_education_title;
      TextView quickApplyEducationTitle = ViewBindings.findChildViewById(rootView, id);
      if (quickApplyEducationTitle == null) {
        break missingId;
      }

      id = dk.stepstone.StepStone.R.id.quick_apply_latest_company;
      TextView quickApplyLatestCompany = ViewBindings.findChildViewById(rootView, id);
      if (quickApplyLatestCompany == null) {
        break missingId;
      }

      id = dk.stepstone.StepStone.R.id.quick_apply_latest_jobtitle;
      TextView quickApplyLatestJobtitle = ViewBindings.findChildViewById(rootView, id);
      if (quickApplyLatestJobtitle == null) {
        break missingId;
      }

      id = dk.stepstone.StepStone.R.id.quick_apply_name;
      TextView quickApplyName = ViewBindings.findChildViewById(rootView, id);
      if (quickApplyName == null) {
        break missingId;
      }

      // This lookup takes its ID from the imported R class, while the lookups around it use the
      // fully qualified R class of another package. Both must resolve to IDs present under the
      // inflated root.
      id = R.id.quick_apply_overview_linear;
      LinearLayout quickApplyOverviewLinear = ViewBindings.findChildViewById(rootView, id);
      if (quickApplyOverviewLinear == null) {
        break missingId;
      }

      id = dk.stepstone.StepStone.R.id.quick_apply_phone;
      TextView quickApplyPhone = ViewBindings.findChildViewById(rootView, id);
      if (quickApplyPhone == null) {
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

      id = dk.stepstone.StepStone.R.id.quick_apply_scrollview;
      ScrollView quickApplyScrollview = ViewBindings.findChildViewById(rootView, id);
      if (quickApplyScrollview == null) {
        break missingId;
      }

      id = dk.stepstone.StepStone.R.id.quick_apply_what_is_fragment_container;
      LinearLayout quickApplyWhatIsFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (quickApplyWhatIsFragmentContainer == null) {
        break missingId;
      }

      // The cast succeeds only if the layout's root element is a ConstraintLayout. Any other root
      // type throws ClassCastException here, even after every child lookup has passed.
      return new FragmentQuickApplyOverviewBinding((ConstraintLayout) rootView, editButtonAndContinue,
          qapFieldAddressCity, qapFieldAddressLine, qapFieldAddressZipcode, qapFieldAttachCv,
          qapFieldEducationLevel, qapFieldEducationTitle, qapFieldLatestCompany,
          qapFieldLatestJobtitle, qapFieldName, qapFieldPhone, qapFieldProfileImage, qapFlexbox,
          qapMissingFieldsHeader, quickApplyAddressCityZip, quickApplyAddressLine,
          quickApplyCvLinkContainer, quickApplyCvName, quickApplyEducationLevel,
          quickApplyEducationTitle, quickApplyLatestCompany, quickApplyLatestJobtitle, quickApplyName,
          quickApplyOverviewLinear, quickApplyPhone, quickApplyProfilePhoto,
          quickApplyProfilePhotoEdit, quickApplyScrollview, quickApplyWhatIsFragmentContainer);
    }
    // Reached only through a break, with id still set to the failed lookup. getResourceName turns
    // it into a readable "package:id/name" string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName either returns a name or throws for an unknown ID, so when this line is
    // reached the message always ends with the missing view's resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
