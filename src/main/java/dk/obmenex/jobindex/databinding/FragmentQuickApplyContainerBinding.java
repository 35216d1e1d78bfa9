/*
 * Holds the views of the quick-apply container: a ConstraintLayout root with a progress bar, a
 * LinearLayout container, and an included login-required layout exposed as its own
 * ViewLoginRequiredBinding. bind looks up the three children by id, binds the included view as
 * soon as it is found, and throws NullPointerException naming the first absent id. inflate
 * inflates without attaching, optionally adds the root to parent, then calls bind.
 */
package dk.obmenex.jobindex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.obmenex.jobindex.R;

public final class FragmentQuickApplyContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding rather than a View; its own views come from ViewLoginRequiredBinding.bind on
   * the included root.
   */
  @NonNull
  public final ViewLoginRequiredBinding loginRequiredFragmentContainer;

  @NonNull
  public final LinearLayout quickApplyFragmentContainer;

  @NonNull
  public final ProgressBar waitingProgressbar;

  private FragmentQuickApplyContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewLoginRequiredBinding loginRequiredFragmentContainer,
      @NonNull LinearLayout quickApplyFragmentContainer,
      @NonNull ProgressBar waitingProgressbar) {
    this.rootView = rootView;
    this.loginRequiredFragmentContainer = loginRequiredFragmentContainer;
    this.quickApplyFragmentContainer = quickApplyFragmentContainer;
    this.waitingProgressbar = waitingProgressbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuickApplyContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuickApplyContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_quick_apply_container, parent, false);
    // Attaches by hand because the inflater was told not to; parent must be non-null when this is
    // true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuickApplyContainerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.login_required_fragment_container;
      View loginRequiredFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (loginRequiredFragmentContainer == null) {
        break missingId;
      }
      // The included layout is bound before the remaining lookups, and whatever
      // ViewLoginRequiredBinding.bind throws for its own views propagates out of this method.
      ViewLoginRequiredBinding binding_loginRequiredFragmentContainer = ViewLoginRequiredBinding.bind(loginRequiredFragmentContainer);

      id = R.id.quick_apply_fragment_container;
      LinearLayout quickApplyFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (quickApplyFragmentContainer == null) {
        break missingId;
      }

      id = R.id.waiting_progressbar;
      ProgressBar waitingProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (waitingProgressbar == null) {
        break missingId;
      }

      return new FragmentQuickApplyContainerBinding((ConstraintLayout) rootView,
          binding_loginRequiredFragmentContainer, quickApplyFragmentContainer, waitingProgressbar);
    }
    // id still holds the lookup that failed, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
