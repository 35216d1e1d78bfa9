/*
 * Collects the login layout's nine named children into one holder: two buttons, email and password
 * EditTexts, a TextInputLayout, an ErrorView with its FrameLayout container, and title and
 * subtitle TextViews. inflate loads the layout without attaching it, attaches it to the parent
 * when requested, then delegates to bind. bind checks every child in declaration order and throws
 * on the first absent one. A returned binding therefore has all fields non-null and never changes
 * them afterwards.
 */
package dk.obmenex.jobindex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import dk.obmenex.jobindex.R;
import dk.obmenex.jobindex.ui.auth.views.ErrorView;
import dk.obmenex.jobindex.ui.auth.views.PrimaryButton;

/**
 * Instances hold no state beyond the final view references captured at bind time.
 */
public final class FragmentLoginBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button authLoginActionForgot;

  @NonNull
  public final PrimaryButton authLoginActionLogin;

  @NonNull
  public final EditText authLoginEmailField;

  @NonNull
  public final ErrorView authLoginError;

  @NonNull
  public final FrameLayout authLoginErrorContainer;

  @NonNull
  public final EditText authLoginPasswordField;

  @NonNull
  public final TextInputLayout authLoginPasswordLayout;

  @NonNull
  public final TextView authLoginSubtitle;

  @NonNull
  public final TextView authLoginTitle;

  /**
   * Only reachable from bind, after each argument has passed its null check.
   */
  private FragmentLoginBinding(@NonNull FrameLayout rootView,
      @NonNull Button authLoginActionForgot, @NonNull PrimaryButton authLoginActionLogin,
      @NonNull EditText authLoginEmailField, @NonNull ErrorView authLoginError,
      @NonNull FrameLayout authLoginErrorContainer, @NonNull EditText authLoginPasswordField,
      @NonNull TextInputLayout authLoginPasswordLayout, @NonNull TextView authLoginSubtitle,
      @NonNull TextView authLoginTitle) {
    this.rootView = rootView;
    this.authLoginActionForgot = authLoginActionForgot;
    this.authLoginActionLogin = authLoginActionLogin;
    this.authLoginEmailField = authLoginEmailField;
    this.authLoginError = authLoginError;
    this.authLoginErrorContainer = authLoginErrorContainer;
    this.authLoginPasswordField = authLoginPasswordField;
    this.authLoginPasswordLayout = authLoginPasswordLayout;
    this.authLoginSubtitle = authLoginSubtitle;
    this.authLoginTitle = authLoginTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the view is neither attached nor given layout parameters
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so LayoutInflater returns the layout root itself; a non-null
    // parent still lets the root's layout parameters be built for that parent.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the first missing view can be named in the error.
    int id;
    // Nine lookups run top to bottom. A layout missing both the password field and the title
    // reports only the password field, since its check breaks out first.
    missingId: {
      id = dk.stepstone.StepStone.R.id.auth_login_action_forgot;
      Button authLoginActionForgot = ViewBindings.findChildViewById(rootView, id);
      if (authLoginActionForgot == null) {
        break missingId;
      }

      id = dk.stepstone.StepStone.R.id.auth_login_action_login;
      PrimaryButton authLoginActionLogin = ViewBindings.findChildViewById(rootView, id);
      if (authLoginActionLogin == null) {
        break missingId;
      }

      id = dk.stepstone.StepStone.R.id.auth_login_email_field;
      EditText authLoginEmailField = ViewBindings.findChildViewById(rootView, id);
      if (authLoginEmailField == null) {
        break missingId;
      }

      id = dk.stepstone.StepStone.R.id.auth_login_error;
      ErrorView authLoginError = ViewBindings.findChildViewById(rootView, id);
      if (authLoginError == null) {
        break missingId;
      }

      id = R.id.auth_login_error_container;
      FrameLayout authLoginErrorContainer = ViewBindings.findChildViewById(rootView, id);
      if (authLoginErrorContainer == null) {
        break missingId;
      }

      id = dk.stepstone.StepStone.R.id.auth_login_password_field;
      EditText authLoginPasswordField = ViewBindings.findChildViewById(rootView, id);
      if (authLoginPasswordField == null) {
        break missingId;
      }

      id = R.id.auth_login_password_layout;
      TextInputLayout authLoginPasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (authLoginPasswordLayout == null) {
        break missingId;
      }

      id = dk.stepstone.StepStone.R.id.auth_login_subtitle;
      TextView authLoginSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (authLoginSubtitle == null) {
        break missingId;
      }

      id = dk.stepstone.StepStone.R.id.auth_login_title;
      TextView authLoginTitle = ViewBindings.findChildViewById(rootView, id);
      if (authLoginTitle == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the layout root must be a FrameLayout for
      // the cast to hold.
      return new FragmentLoginBinding((FrameLayout) rootView, authLoginActionForgot,
          authLoginActionLogin, authLoginEmailField, authLoginError, authLoginErrorContainer,
          authLoginPasswordField, authLoginPasswordLayout, authLoginSubtitle, authLoginTitle);
    }
    // id still holds the failing lookup's value, and getResourceName turns it into the full
    // package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
