/*
 * Wraps the quick-apply creation layout in an object that holds direct references to its headline,
 * description, profile button and two LinearLayouts. Callers get one from inflate, which inflates
 * the layout and passes the new tree to bind, or straight from bind when the view tree already
 * exists. bind looks up each view by ID once, so later access needs no further lookups. It fails
 * at once, naming the view, if any required view is absent.
 */
package dk.obmenex.jobindex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.obmenex.jobindex.R;
import dk.obmenex.jobindex.ui.auth.views.PrimaryButton;

/**
 * The FragmentQuickApplyCreateBinding class allows you to access all the views in the
 * {@link R.layout#fragment_quick_apply_create fragment_quick_apply_create.xml} layout in
 * a type-safe way, as an alternative to calling `findViewById`.
 */
public final class FragmentQuickApplyCreateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView quickApplyCreateDescription;

  @NonNull
  public final TextView quickApplyCreateHeadline;

  @NonNull
  public final PrimaryButton quickApplyCreateProfileButton;

  @NonNull
  public final LinearLayout quickApplyCreateView;

  @NonNull
  public final LinearLayout quickApplyWhatIsFragmentContainer;

  /**
   * Only bind calls this, and only after every lookup has returned a view, so none of the public
   * fields is ever null.
   */
  private FragmentQuickApplyCreateBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView quickApplyCreateDescription, @NonNull TextView quickApplyCreateHeadline,
      @NonNull PrimaryButton quickApplyCreateProfileButton,
      @NonNull LinearLayout quickApplyCreateView,
      @NonNull LinearLayout quickApplyWhatIsFragmentContainer) {
    this.rootView = rootView;
    this.quickApplyCreateDescription = quickApplyCreateDescription;
    this.quickApplyCreateHeadline = quickApplyCreateHeadline;
    this.quickApplyCreateProfileButton = quickApplyCreateProfileButton;
    this.quickApplyCreateView = quickApplyCreateView;
    this.quickApplyWhatIsFragmentContainer = quickApplyWhatIsFragmentContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuickApplyCreateBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout parameters from a container and is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuickApplyCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the parent only supplies layout parameters;
    // attaching happens separately below, which means parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_quick_apply_create, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuickApplyCreateBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID before its lookup, so a break out of this labelled block leaves id
    // holding the first view that was not found. When several views are missing, the order of
    // these steps decides which one is reported.
    missingId: {
      id = dk.stepstone.StepStone.R.id.quick_apply_create_description;
      TextView quickApplyCreateDescription = ViewBindings.findChildViewById(rootView, id);
      if (quickApplyCreateDescription == null) {
        break missingId;
      }

      id = dk.stepstone.StepStone.R.id.quick_apply_create_headline;
      TextView quickApplyCreateHeadline = ViewBindings.findChildViewById(rootView, id);
      if (quickApplyCreateHeadline == null) {
        break missingId;
      }

      id = dk.stepstone.StepStone.R.id.quick_apply_create_profile_button;
      PrimaryButton quickApplyCreateProfileButton = ViewBindings.findChildViewById(rootView, id);
      if (quickApplyCreateProfileButton == null) {
        break missingId;
      }

      id = dk.stepstone.StepStone.R.id.quick_apply_create_view;
      LinearLayout quickApplyCreateView = ViewBindings.findChildViewById(rootView, id);
      if (quickApplyCreateView == null) {
        break missingId;
      }

      id = dk.stepstone.StepStone.R.id.quick_apply_what_is_fragment_container;
      LinearLayout quickApplyWhatIsFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (quickApplyWhatIsFragmentContainer == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout; any other root would
      // throw ClassCastException here instead of the missing-view error below.
      return new FragmentQuickApplyCreateBinding((ConstraintLayout) rootView,
          quickApplyCreateDescription, quickApplyCreateHeadline, quickApplyCreateProfileButton,
          quickApplyCreateView, quickApplyWhatIsFragmentContainer);
    }
    // getResourceName turns the numeric ID into its package:type/name form, so the exception
    // message names the missing view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
