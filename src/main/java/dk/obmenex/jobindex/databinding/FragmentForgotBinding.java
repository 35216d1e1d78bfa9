/*
 * Turns the inflated forgot layout into one object holding typed references to its six named
 * children: two PrimaryButtons, an EditText, an ErrorView, a FrameLayout container and a TextView
 * title. Both inflate overloads end in bind. bind looks each child up under the root and either
 * returns a fully populated holder or throws on the first id it cannot find. The fields are final
 * and set once in the private constructor, so a binding never points at a different view after
 * creation.
 */
package dk.obmenex.jobindex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.obmenex.jobindex.R;
import dk.obmenex.jobindex.ui.auth.views.ErrorView;
import dk.obmenex.jobindex.ui.auth.views.PrimaryButton;

public final class FragmentForgotBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PrimaryButton authForgotActionEmail;

  @NonNull
  public final PrimaryButton authForgotActionSms;

  @NonNull
  public final EditText authForgotEmailField;

  @NonNull
  public final ErrorView authForgotError;

  @NonNull
  public final FrameLayout authForgotErrorContainer;

  @NonNull
  public final TextView authForgotTitle;

  /**
   * Private, so bind is the only path to an instance, and bind has already checked every argument
   * for null.
   */
  private FragmentForgotBinding(@NonNull FrameLayout rootView,
      @NonNull PrimaryButton authForgotActionEmail, @NonNull PrimaryButton authForgotActionSms,
      @NonNull EditText authForgotEmailField, @NonNull ErrorView authForgotError,
      @NonNull FrameLayout authForgotErrorContainer, @NonNull TextView authForgotTitle) {
    this.rootView = rootView;
    this.authForgotActionEmail = authForgotActionEmail;
    this.authForgotActionSms = authForgotActionSms;
    this.authForgotEmailField = authForgotEmailField;
    this.authForgotError = authForgotError;
    this.authForgotErrorContainer = authForgotErrorContainer;
    this.authForgotTitle = authForgotTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentForgotBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is not attached and has no container to resolve its layout
    // parameters against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentForgotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToRoot false, because LayoutInflater would
    // otherwise return the parent instead of the layout root, and bind needs the root. Attaching
    // happens separately below.
    View root = inflater.inflate(R.layout.fragment_forgot, parent, false);
    // A true attachToParent requires a non-null parent, otherwise addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentForgotBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the first missing view can be named in the error.
    int id;
    missingId: {
      id = dk.stepstone.StepStone.R.id.auth_forgot_action_email;
      PrimaryButton authForgotActionEmail = ViewBindings.findChildViewById(rootView, id);
      if (authForgotActionEmail == null) {
        break missingId;
      }

      id = dk.stepstone.StepStone.R.id.auth_forgot_action_sms;
      PrimaryButton authForgotActionSms = ViewBindings.findChildViewById(rootView, id);
      if (authForgotActionSms == null) {
        break missingId;
      }

      id = dk.stepstone.StepStone.R.id.auth_forgot_email_field;
      EditText authForgotEmailField = ViewBindings.findChildViewById(rootView, id);
      if (authForgotEmailField == null) {
        break missingId;
      }

      id = dk.stepstone.StepStone.R.id.auth_forgot_error;
      ErrorView authForgotError = ViewBindings.findChildViewById(rootView, id);
      if (authForgotError == null) {
        break missingId;
      }

      id = R.id.auth_forgot_error_container;
      FrameLayout authForgotErrorContainer = ViewBindings.findChildViewById(rootView, id);
      if (authForgotErrorContainer == null) {
        break missingId;
      }

      id = dk.stepstone.StepStone.R.id.auth_forgot_title;
      TextView authForgotTitle = ViewBindings.findChildViewById(rootView, id);
      if (authForgotTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout; any other root type fails here with
      // ClassCastException.
      return new FragmentForgotBinding((FrameLayout) rootView, authForgotActionEmail,
          authForgotActionSms, authForgotEmailField, authForgotError, authForgotErrorContainer,
          authForgotTitle);
    }
    // Reached only through a break, so id holds the lookup that failed. For example, a layout
    // lacking only the title passes five checks, and the message names the title's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
