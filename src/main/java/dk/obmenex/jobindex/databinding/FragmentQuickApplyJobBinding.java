/*
 * Holds typed references to the app bar, toolbar, web view and waiting placeholder of the
 * quick-apply job layout, whose root is a LinearLayout. inflate builds the view tree and hands it
 * to bind. bind resolves each required child by ID and either creates the holder or throws, naming
 * the first view it could not find. The holder only keeps references and adds no behaviour beyond
 * getRoot.
 */
package dk.obmenex.jobindex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import dk.obmenex.jobindex.R;

/**
 * The FragmentQuickApplyJobBinding class allows you to access all the views in the
 * {@link R.layout#fragment_quick_apply_job fragment_quick_apply_job.xml} layout in
 * a type-safe way, as an alternative to calling `findViewById`.
 */
public final class FragmentQuickApplyJobBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final WebView jobWebview;

  @NonNull
  public final FrameLayout quickApplyWaitingPlaceholder;

  @NonNull
  public final Toolbar toolbar;

  private FragmentQuickApplyJobBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull WebView jobWebview,
      @NonNull FrameLayout quickApplyWaitingPlaceholder, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.jobWebview = jobWebview;
    this.quickApplyWaitingPlaceholder = quickApplyWaitingPlaceholder;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuickApplyJobBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates with no parent, so the root stays detached and gets no
    // parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuickApplyJobBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater; it is done by addView below, so a true
    // attachToParent with a null parent fails there.
    View root = inflater.inflate(R.layout.fragment_quick_apply_job, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuickApplyJobBinding bind(@NonNull View rootView) {
    int id;
    // The four lookups run in a fixed order, and id is overwritten before each one. For example,
    // if only the web view is missing, the appbar lookup succeeds, the second break fires, and id
    // still holds the web view's ID for the message.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = dk.stepstone.StepStone.R.id.job_webview;
      WebView jobWebview = ViewBindings.findChildViewById(rootView, id);
      if (jobWebview == null) {
        break missingId;
      }

      id = dk.stepstone.StepStone.R.id.quick_apply_waiting_placeholder;
      FrameLayout quickApplyWaitingPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (quickApplyWaitingPlaceholder == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout with a different root type fails here with
      // ClassCastException.
      return new FragmentQuickApplyJobBinding((LinearLayout) rootView, appbar, jobWebview,
          quickApplyWaitingPlaceholder, toolbar);
    }
    // Any missing view is reported as a NullPointerException whose message carries the resource
    // name looked up from id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
