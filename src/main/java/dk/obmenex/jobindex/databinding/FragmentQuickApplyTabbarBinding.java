/*
 * Binds the quick-apply tab bar layout, whose root is a ConstraintLayout, to typed fields. Inflate
 * builds the tree and passes the root to bind. Bind checks five child views in order, then wraps
 * the root itself as a sixth field and constructs the instance, or throws naming the first missing
 * ID.
 */
package dk.obmenex.jobindex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import dk.obmenex.jobindex.R;

public final class FragmentQuickApplyTabbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final TextView bottomNavigationSeparator;

  @NonNull
  public final LinearLayout quickApplyEditFragmentContainer;

  @NonNull
  public final LinearLayout quickApplyOverviewFragmentContainer;

  @NonNull
  public final RelativeLayout quickApplyTabbarLayout;

  /**
   * Same object as rootView, because bind fills it by casting the root rather than by a child
   * lookup; getRoot and this field return the same view.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  private FragmentQuickApplyTabbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomNavigationView bottomNavigation,
      @NonNull TextView bottomNavigationSeparator,
      @NonNull LinearLayout quickApplyEditFragmentContainer,
      @NonNull LinearLayout quickApplyOverviewFragmentContainer,
      @NonNull RelativeLayout quickApplyTabbarLayout, @NonNull ConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.bottomNavigationSeparator = bottomNavigationSeparator;
    this.quickApplyEditFragmentContainer = quickApplyEditFragmentContainer;
    this.quickApplyOverviewFragmentContainer = quickApplyOverviewFragmentContainer;
    this.quickApplyTabbarLayout = quickApplyTabbarLayout;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuickApplyTabbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null because addView is called on it directly.
   * Inflating with attach false keeps the returned view as the layout root that bind expects.
   */
  @NonNull
  public static FragmentQuickApplyTabbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_quick_apply_tabbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuickApplyTabbarBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id, so breaking out of this labelled block leaves the
    // failed ID ready for the error message below.
    missingId: {
      id = dk.stepstone.StepStone.R.id.bottom_navigation;
      BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      // This ID and quick_apply_tabbar_layout come from the imported R class; the other three
      // lookups use the fully qualified R class of another package.
      id = R.id.bottom_navigation_separator;
      TextView bottomNavigationSeparator = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationSeparator == null) {
        break missingId;
      }

      id = dk.stepstone.StepStone.R.id.quick_apply_edit_fragment_container;
      LinearLayout quickApplyEditFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (quickApplyEditFragmentContainer == null) {
        break missingId;
      }

      id = dk.stepstone.StepStone.R.id.quick_apply_overview_fragment_container;
      LinearLayout quickApplyOverviewFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (quickApplyOverviewFragmentContainer == null) {
        break missingId;
      }

      id = R.id.quick_apply_tabbar_layout;
      RelativeLayout quickApplyTabbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (quickApplyTabbarLayout == null) {
        break missingId;
      }

      // RootLayout is the root view itself, so no lookup or null check is needed. The cast throws
      // ClassCastException only if the root is not a ConstraintLayout.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      return new FragmentQuickApplyTabbarBinding((ConstraintLayout) rootView, bottomNavigation,
          bottomNavigationSeparator, quickApplyEditFragmentContainer,
          quickApplyOverviewFragmentContainer, quickApplyTabbarLayout, rootLayout);
    }
    // For example, if bottom_navigation_separator is missing, id holds its ID and getResourceName
    // produces the "package:id/name" text appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
