/*
 * Gives typed access to the views of the activity_quick_apply_handicap layout, whose root is a
 * LinearLayout: an app bar, a container, a read-more PrimaryButton and a toolbar. Both inflate
 * overloads go through bind, which finds each view by id beneath the root and calls the private
 * constructor only when all four were found. The first missing id is turned into its resource name
 * and reported in a NullPointerException, so a layout change that drops or renames one of these
 * views fails at bind time rather than on later use.
 */
package dk.obmenex.jobindex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import dk.obmenex.jobindex.R;
import dk.obmenex.jobindex.ui.auth.views.PrimaryButton;

public final class ActivityQuickApplyHandicapBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final LinearLayout quickApplyHandicapContainer;

  @NonNull
  public final PrimaryButton quickApplyHandicapReadMore;

  @NonNull
  public final Toolbar toolbar;

  private ActivityQuickApplyHandicapBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull LinearLayout quickApplyHandicapContainer,
      @NonNull PrimaryButton quickApplyHandicapReadMore, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.quickApplyHandicapContainer = quickApplyHandicapContainer;
    this.quickApplyHandicapReadMore = quickApplyHandicapReadMore;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, leaving the root detached and without container layout params.
   */
  @NonNull
  public static ActivityQuickApplyHandicapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets the parent for layout params only; when attachToParent is true this method
   * adds the view itself, which requires parent to be non-null.
   */
  @NonNull
  public static ActivityQuickApplyHandicapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_quick_apply_handicap, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookup order (appbar, container, read-more button, toolbar) decides which id is reported
   * when several are missing. The root must be a LinearLayout for the final cast to succeed.
   */
  @NonNull
  public static ActivityQuickApplyHandicapBinding bind(@NonNull View rootView) {
    // Each id is set before its lookup so the error below names the missing view.
    int id;
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      // This id and the next are taken from a second R class in another package rather than the
      // app's own R.
      id = dk.stepstone.StepStone.R.id.quick_apply_handicap_container;
      LinearLayout quickApplyHandicapContainer = ViewBindings.findChildViewById(rootView, id);
      if (quickApplyHandicapContainer == null) {
        break missingId;
      }

      id = dk.stepstone.StepStone.R.id.quick_apply_handicap_read_more;
      PrimaryButton quickApplyHandicapReadMore = ViewBindings.findChildViewById(rootView, id);
      if (quickApplyHandicapReadMore == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityQuickApplyHandicapBinding((LinearLayout) rootView, appbar,
          quickApplyHandicapContainer, quickApplyHandicapReadMore, toolbar);
    }
    // getResourceName expands the failed lookup's int into a package:type/entry string for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
