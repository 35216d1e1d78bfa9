/*
 * Gives an activity typed access to the views of its consents layout, which has a LinearLayout
 * root. Either inflate overload creates the view tree and passes it to bind. bind looks up each
 * required child by id and builds the binding only when all eight are present; otherwise it
 * throws, naming the first missing id. The binding only holds the views and does no updating of
 * its own.
 */
package dk.obmenex.jobindex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import dk.obmenex.jobindex.R;
import dk.obmenex.jobindex.ui.auth.views.PrimaryButton;

public final class ActivityConsentsBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the root view to this type, so a layout whose root is not a
   * LinearLayout fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PrimaryButton acceptAllButton;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final LinearLayout consentBottomContainer;

  @NonNull
  public final LinearLayout consentsLayoutBottom;

  @NonNull
  public final LinearLayout consentsLayoutTop;

  @NonNull
  public final TextView dummyView;

  @NonNull
  public final PrimaryButton secondaryButton;

  @NonNull
  public final Toolbar toolbar;

  private ActivityConsentsBinding(@NonNull LinearLayout rootView,
      @NonNull PrimaryButton acceptAllButton, @NonNull AppBarLayout appbar,
      @NonNull LinearLayout consentBottomContainer, @NonNull LinearLayout consentsLayoutBottom,
      @NonNull LinearLayout consentsLayoutTop, @NonNull TextView dummyView,
      @NonNull PrimaryButton secondaryButton, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.acceptAllButton = acceptAllButton;
    this.appbar = appbar;
    this.consentBottomContainer = consentBottomContainer;
    this.consentsLayoutBottom = consentsLayoutBottom;
    this.consentsLayoutTop = consentsLayoutTop;
    this.dummyView = dummyView;
    this.secondaryButton = secondaryButton;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConsentsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent means the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConsentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached and then added by hand; if attachToParent is true
    // with a null parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_consents, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConsentsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // Some ids are read from a second R class in another package and others from this app's R;
      // each must exist in the inflated tree under that exact id.
      id = dk.stepstone.StepStone.R.id.accept_all_button;
      PrimaryButton acceptAllButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptAllButton == null) {
        break missingId;
      }

      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.consent_bottom_container;
      LinearLayout consentBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (consentBottomContainer == null) {
        break missingId;
      }

      id = dk.stepstone.StepStone.R.id.consents_layout_bottom;
      LinearLayout consentsLayoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (consentsLayoutBottom == null) {
        break missingId;
      }

      id = dk.stepstone.StepStone.R.id.consents_layout_top;
      LinearLayout consentsLayoutTop = ViewBindings.findChildViewById(rootView, id);
      if (consentsLayoutTop == null) {
        break missingId;
      }

      id = R.id.dummyView;
      TextView dummyView = ViewBindings.findChildViewById(rootView, id);
      if (dummyView == null) {
        break missingId;
      }

      id = dk.stepstone.StepStone.R.id.secondary_button;
      PrimaryButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed, so every @NonNull field gets a real view.
      return new ActivityConsentsBinding((LinearLayout) rootView, acceptAllButton, appbar,
          consentBottomContainer, consentsLayoutBottom, consentsLayoutTop, dummyView,
          secondaryButton, toolbar);
    }
    // id still holds the last id tried, so the message names the first view not found; for
    // example, if the accept button is found but the app bar is not, the name is that of
    // R.id.appbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
