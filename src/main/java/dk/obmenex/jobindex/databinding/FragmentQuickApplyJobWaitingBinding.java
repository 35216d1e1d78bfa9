/*
 * Binds the quick-apply waiting layout, a ConstraintLayout holding a text view and a progress bar,
 * to a holder with one field per view. Instances come only from inflate or bind, and bind checks
 * that both views exist before the private constructor runs.
 */
package dk.obmenex.jobindex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.obmenex.jobindex.R;

/**
 * The FragmentQuickApplyJobWaitingBinding class allows you to access all the views in the
 * {@link R.layout#fragment_quick_apply_job_waiting fragment_quick_apply_job_waiting.xml} layout in
 * a type-safe way, as an alternative to calling `findViewById`.
 */
public final class FragmentQuickApplyJobWaitingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView quickApplySendToAts;

  @NonNull
  public final ProgressBar waitingProgressbar;

  private FragmentQuickApplyJobWaitingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView quickApplySendToAts, @NonNull ProgressBar waitingProgressbar) {
    this.rootView = rootView;
    this.quickApplySendToAts = quickApplySendToAts;
    this.waitingProgressbar = waitingProgressbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuickApplyJobWaitingBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form passes a null parent, leaving the inflated root detached and
    // without parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuickApplyJobWaitingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; a true attachToParent calls addView on parent,
    // which must then be non-null.
    View root = inflater.inflate(R.layout.fragment_quick_apply_job_waiting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuickApplyJobWaitingBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each of the two lookups, so a break always leaves it holding the first view
    // that was not found. For example, if the text view is missing, the progress bar lookup never
    // runs.
    missingId: {
      id = dk.stepstone.StepStone.R.id.quick_apply_send_to_ats;
      TextView quickApplySendToAts = ViewBindings.findChildViewById(rootView, id);
      if (quickApplySendToAts == null) {
        break missingId;
      }

      id = dk.stepstone.StepStone.R.id.waiting_progressbar;
      ProgressBar waitingProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (waitingProgressbar == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout throws ClassCastException if the layout's root
      // element has another type.
      return new FragmentQuickApplyJobWaitingBinding((ConstraintLayout) rootView,
          quickApplySendToAts, waitingProgressbar);
    }
    // The numeric ID is resolved to its resource name so the thrown message identifies which view
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
