/*
 * Binds the activity_quick_apply_container layout, whose root is a LinearLayout, to typed fields
 * for its app bar, fragment placeholder and toolbar. inflate builds the view tree and passes it to
 * bind. bind checks that all three views exist below the root before the private constructor
 * stores them. A missing view ends in a NullPointerException carrying that view's resource name.
 */
package dk.obmenex.jobindex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import dk.obmenex.jobindex.R;

public final class ActivityQuickApplyContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final FrameLayout quickApplyContainerFragmentPlaceholder;

  @NonNull
  public final Toolbar toolbar;

  private ActivityQuickApplyContainerBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appbar,
      @NonNull FrameLayout quickApplyContainerFragmentPlaceholder, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.quickApplyContainerFragmentPlaceholder = quickApplyContainerFragmentPlaceholder;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQuickApplyContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null, because addView is called on it directly;
   * the inflater itself is told never to attach.
   */
  @NonNull
  public static ActivityQuickApplyContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_quick_apply_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups happen in field order, so if appbar and toolbar were both absent the message would
   * name appbar, since it is searched first. A root that is not a LinearLayout fails at the cast,
   * not at a lookup.
   */
  @NonNull
  public static ActivityQuickApplyContainerBinding bind(@NonNull View rootView) {
    // Each id is set before its lookup so the error below names the missing view.
    int id;
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.quick_apply_container_fragment_placeholder;
      FrameLayout quickApplyContainerFragmentPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (quickApplyContainerFragmentPlaceholder == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityQuickApplyContainerBinding((LinearLayout) rootView, appbar,
          quickApplyContainerFragmentPlaceholder, toolbar);
    }
    // Only reached when a lookup returned null, so id still holds the id of that lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
