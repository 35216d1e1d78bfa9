/*
 * Gives an activity typed access to the views of its delete-user-profile layout. These are an app
 * bar and toolbar, a button, a free-text field with its header, a reason spinner with its header,
 * three text views and a LinearLayout list. Both inflate overloads end in bind, which finds each
 * of the eleven children by id and builds the binding only if every one is present. Otherwise it
 * throws with the name of the first id not found. The binding holds references only and sets no
 * content.
 */
package dk.obmenex.jobindex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import dk.obmenex.jobindex.R;
import dk.obmenex.jobindex.ui.auth.views.PrimaryButton;

public final class ActivityDeleteUserProfileBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the passed view to LinearLayout, so it must be the layout's
   * root, and a root of another type throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final PrimaryButton deleteUserProfileButton;

  @NonNull
  public final EditText deleteUserProfileElaborate;

  @NonNull
  public final TextView deleteUserProfileElaborateHeader;

  @NonNull
  public final Spinner deleteUserProfileReasonSpinner;

  @NonNull
  public final TextView deleteUserProfileReasonSpinnerHeader;

  @NonNull
  public final TextView deleteUserProfileText1;

  @NonNull
  public final TextView deleteUserProfileText2;

  @NonNull
  public final TextView deleteUserProfileText3;

  @NonNull
  public final LinearLayout deleteUserProfileWarningList;

  @NonNull
  public final Toolbar toolbar;

  private ActivityDeleteUserProfileBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull PrimaryButton deleteUserProfileButton,
      @NonNull EditText deleteUserProfileElaborate,
      @NonNull TextView deleteUserProfileElaborateHeader,
      @NonNull Spinner deleteUserProfileReasonSpinner,
      @NonNull TextView deleteUserProfileReasonSpinnerHeader,
      @NonNull TextView deleteUserProfileText1, @NonNull TextView deleteUserProfileText2,
      @NonNull TextView deleteUserProfileText3, @NonNull LinearLayout deleteUserProfileWarningList,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.deleteUserProfileButton = deleteUserProfileButton;
    this.deleteUserProfileElaborate = deleteUserProfileElaborate;
    this.deleteUserProfileElaborateHeader = deleteUserProfileElaborateHeader;
    this.deleteUserProfileReasonSpinner = deleteUserProfileReasonSpinner;
    this.deleteUserProfileReasonSpinnerHeader = deleteUserProfileReasonSpinnerHeader;
    this.deleteUserProfileText1 = deleteUserProfileText1;
    this.deleteUserProfileText2 = deleteUserProfileText2;
    this.deleteUserProfileText3 = deleteUserProfileText3;
    this.deleteUserProfileWarningList = deleteUserProfileWarningList;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeleteUserProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeleteUserProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; the view is added afterwards only when asked, and a true
    // flag with a null parent throws NullPointerException from addView.
    View root = inflater.inflate(R.layout.activity_delete_user_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeleteUserProfileBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the constructor call and
    // landing on the error path below.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      // Most ids here come from a second R class in another package, while appbar and toolbar come
      // from this app's R; the tree must contain views with these exact ids.
      id = dk.stepstone.StepStone.R.id.delete_user_profile_button;
      PrimaryButton deleteUserProfileButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteUserProfileButton == null) {
        break missingId;
      }

      id = dk.stepstone.StepStone.R.id.delete_user_profile_elaborate;
      EditText deleteUserProfileElaborate = ViewBindings.findChildViewById(rootView, id);
      if (deleteUserProfileElaborate == null) {
        break missingId;
      }

      id = dk.stepstone.StepStone.R.id.delete_user_profile_elaborate_header;
      TextView deleteUserProfileElaborateHeader = ViewBindings.findChildViewById(rootView, id);
      if (deleteUserProfileElaborateHeader == null) {
        break missingId;
      }

      // Lookups run in constructor-parameter order, so when several views are missing, the one
      // reported is the earliest here; for example, with both the spinner and text3 absent, the
      // spinner's id is named.
      id = dk.stepstone.StepStone.R.id.delete_user_profile_reason_spinner;
      Spinner deleteUserProfileReasonSpinner = ViewBindings.findChildViewById(rootView, id);
      if (deleteUserProfileReasonSpinner == null) {
        break missingId;
      }

      id = dk.stepstone.StepStone.R.id.delete_user_profile_reason_spinner_header;
      TextView deleteUserProfileReasonSpinnerHeader = ViewBindings.findChildViewById(rootView, id);
      if (deleteUserProfileReasonSpinnerHeader == null) {
        break missingId;
      }

      id = dk.stepstone.StepStone.R.id.delete_user_profile_text1;
      TextView deleteUserProfileText1 = ViewBindings.findChildViewById(rootView, id);
      if (deleteUserProfileText1 == null) {
        break missingId;
      }

      id = dk.stepstone.StepStone.R.id.delete_user_profile_text2;
      TextView deleteUserProfileText2 = ViewBindings.findChildViewById(rootView, id);
      if (deleteUserProfileText2 == null) {
        break missingId;
      }

      id = dk.stepstone.StepStone.R.id.delete_user_profile_text3;
      TextView deleteUserProfileText3 = ViewBindings.findChildViewById(rootView, id);
      if (deleteUserProfileText3 == null) {
        break missingId;
      }

      id = dk.stepstone.StepStone.R.id.delete_user_profile_warning_list;
      LinearLayout deleteUserProfileWarningList = ViewBindings.findChildViewById(rootView, id);
      if (deleteUserProfileWarningList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only once all eleven lookups have returned a view, so every @NonNull field
      // receives a non-null reference.
      return new ActivityDeleteUserProfileBinding((LinearLayout) rootView, appbar,
          deleteUserProfileButton, deleteUserProfileElaborate, deleteUserProfileElaborateHeader,
          deleteUserProfileReasonSpinner, deleteUserProfileReasonSpinnerHeader,
          deleteUserProfileText1, deleteUserProfileText2, deleteUserProfileText3,
          deleteUserProfileWarningList, toolbar);
    }
    // id still holds the lookup that failed; getResourceName turns it into a package:type/name
    // string, and throws Resources.NotFoundException instead if the id is unknown to these
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
