/*
 * Binds the quick-apply profile-created layout. Inflate produces the view tree and hands its root
 * to bind, which looks up five required views under it and builds an instance only when all of
 * them are found. Any missing view stops bind with a NullPointerException naming that view's ID.
 */
package dk.obmenex.jobindex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.obmenex.jobindex.R;
import dk.obmenex.jobindex.ui.auth.views.PrimaryButton;

public final class FragmentQuickApplyProfileCreatedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout quickApplyCreateView;

  @NonNull
  public final FrameLayout quickApplyOverviewContainer;

  @NonNull
  public final PrimaryButton quickApplyToApplication;

  @NonNull
  public final PrimaryButton quickApplyToProfile;

  @NonNull
  public final ScrollView scrollview;

  private FragmentQuickApplyProfileCreatedBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout quickApplyCreateView,
      @NonNull FrameLayout quickApplyOverviewContainer,
      @NonNull PrimaryButton quickApplyToApplication,
      @NonNull PrimaryButton quickApplyToProfile, @NonNull ScrollView scrollview) {
    this.rootView = rootView;
    this.quickApplyCreateView = quickApplyCreateView;
    this.quickApplyOverviewContainer = quickApplyOverviewContainer;
    this.quickApplyToApplication = quickApplyToApplication;
    this.quickApplyToProfile = quickApplyToProfile;
    this.scrollview = scrollview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuickApplyProfileCreatedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuickApplyProfileCreatedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed with attachToParent false, so it only supplies layout params. Attaching
    // happens below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_quick_apply_profile_created, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuickApplyProfileCreatedBinding bind(@NonNull View rootView) {
    int id;
    // The id variable tracks the current lookup, so a break out of this block leaves it pointing
    // at the first view that was not found.
    missingId: {
      id = dk.stepstone.StepStone.R.id.quick_apply_create_view;
      LinearLayout quickApplyCreateView = ViewBindings.findChildViewById(rootView, id);
      if (quickApplyCreateView == null) {
        break missingId;
      }

      // Unlike the other four lookups, this one takes its ID from the imported R class rather than
      // the fully qualified one.
      id = R.id.quick_apply_overview_container;
      FrameLayout quickApplyOverviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (quickApplyOverviewContainer == null) {
        break missingId;
      }

      id = dk.stepstone.StepStone.R.id.quick_apply_to_application;
      PrimaryButton quickApplyToApplication = ViewBindings.findChildViewById(rootView, id);
      if (quickApplyToApplication == null) {
        break missingId;
      }

      id = dk.stepstone.StepStone.R.id.quick_apply_to_profile;
      PrimaryButton quickApplyToProfile = ViewBindings.findChildViewById(rootView, id);
      if (quickApplyToProfile == null) {
        break missingId;
      }

      id = dk.stepstone.StepStone.R.id.scrollview;
      ScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      // Casting rootView requires the layout's root to be a ConstraintLayout; otherwise
      // ClassCastException is thrown even though every child was found.
      return new FragmentQuickApplyProfileCreatedBinding((ConstraintLayout) rootView,
          quickApplyCreateView, quickApplyOverviewContainer, quickApplyToApplication,
          quickApplyToProfile, scrollview);
    }
    // For example, if quick_apply_to_profile is absent, id holds that ID here and the message ends
    // with its "package:id/name" form from getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
