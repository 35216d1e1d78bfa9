/*
 * Holds typed references to the views of the activity_quick_apply_accept layout, whose root is a
 * FrameLayout. Both inflate overloads inflate that layout and pass the result to bind. bind looks
 * up five child views by id and builds an instance only when every one is present; otherwise it
 * throws, naming the first id it could not find. The public fields are final and set once in the
 * private constructor, so a binding always refers to the view tree it was built from.
 */
package dk.obmenex.jobindex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import dk.obmenex.jobindex.R;

public final class ActivityQuickApplyAcceptBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final FrameLayout qaDisabledOverlay;

  @NonNull
  public final ProgressBar qaOverviewspinner;

  @NonNull
  public final FrameLayout quickApplyAcceptFragmentPlaceholder;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Reached only from bind, after every lookup has returned a non-null view.
   */
  private ActivityQuickApplyAcceptBinding(@NonNull FrameLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull FrameLayout qaDisabledOverlay,
      @NonNull ProgressBar qaOverviewspinner,
      @NonNull FrameLayout quickApplyAcceptFragmentPlaceholder, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.qaDisabledOverlay = qaDisabledOverlay;
    this.qaOverviewspinner = qaOverviewspinner;
    this.quickApplyAcceptFragmentPlaceholder = quickApplyAcceptFragmentPlaceholder;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ActivityQuickApplyAcceptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only so it can derive layout params; attaching is done here
   * with addView, so attachToParent true with a null parent throws NullPointerException.
   */
  @NonNull
  public static ActivityQuickApplyAcceptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_quick_apply_accept, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in a fixed order: appbar, qa_disabled_overlay, qa_overviewspinner, the fragment
   * placeholder, then toolbar; the first missing one decides the error text. rootView must itself
   * be a FrameLayout, or the cast at the end throws ClassCastException.
   */
  @NonNull
  public static ActivityQuickApplyAcceptBinding bind(@NonNull View rootView) {
    // Each id is set before its lookup so the error below names the missing view.
    int id;
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.qa_disabled_overlay;
      FrameLayout qaDisabledOverlay = ViewBindings.findChildViewById(rootView, id);
      if (qaDisabledOverlay == null) {
        break missingId;
      }

      id = R.id.qa_overviewspinner;
      ProgressBar qaOverviewspinner = ViewBindings.findChildViewById(rootView, id);
      if (qaOverviewspinner == null) {
        break missingId;
      }

      // This id comes from a second R class in another package, not from the app's own R.
      id = dk.stepstone.StepStone.R.id.quick_apply_accept_fragment_placeholder;
      FrameLayout quickApplyAcceptFragmentPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (quickApplyAcceptFragmentPlaceholder == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityQuickApplyAcceptBinding((FrameLayout) rootView, appbar, qaDisabledOverlay,
          qaOverviewspinner, quickApplyAcceptFragmentPlaceholder, toolbar);
    }
    // Only reached through a break; getResourceName expands the int id into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
