/*
 * Holds typed references to the views of the fragment_create layout under a FrameLayout root: a
 * PrimaryButton, an EditText, an ErrorView inside its own FrameLayout container, and two
 * TextViews. inflate builds the layout detached and passes the root to bind, attaching it to the
 * parent afterwards when asked. bind resolves each id in order and either returns a fully
 * populated binding or throws an exception naming the first absent id. All fields are final and
 * assigned only in the private constructor.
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

public final class FragmentCreateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PrimaryButton authCreateActionCreate;

  @NonNull
  public final EditText authCreateEmailField;

  @NonNull
  public final ErrorView authCreateError;

  @NonNull
  public final FrameLayout authCreateErrorContainer;

  @NonNull
  public final TextView authCreateSubtitle;

  @NonNull
  public final TextView authCreateTitle;

  private FragmentCreateBinding(@NonNull FrameLayout rootView,
      @NonNull PrimaryButton authCreateActionCreate, @NonNull EditText authCreateEmailField,
      @NonNull ErrorView authCreateError, @NonNull FrameLayout authCreateErrorContainer,
      @NonNull TextView authCreateSubtitle, @NonNull TextView authCreateTitle) {
    this.rootView = rootView;
    this.authCreateActionCreate = authCreateActionCreate;
    this.authCreateEmailField = authCreateEmailField;
    this.authCreateError = authCreateError;
    this.authCreateErrorContainer = authCreateErrorContainer;
    this.authCreateSubtitle = authCreateSubtitle;
    this.authCreateTitle = authCreateTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done manually below, so a null parent with attachToParent true fails at
    // addView.
    View root = inflater.inflate(R.layout.fragment_create, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreateBinding bind(@NonNull View rootView) {
    // Tracks the id under lookup so the message after the block can report exactly which view was
    // absent.
    int id;
    // Leaving this block by break skips the return and reaches the throw. Falling through to the
    // return happens only when all six lookups succeed.
    missingId: {
      id = R.id.auth_create_action_create;
      PrimaryButton authCreateActionCreate = ViewBindings.findChildViewById(rootView, id);
      if (authCreateActionCreate == null) {
        break missingId;
      }

      id = R.id.auth_create_email_field;
      EditText authCreateEmailField = ViewBindings.findChildViewById(rootView, id);
      if (authCreateEmailField == null) {
        break missingId;
      }

      id = R.id.auth_create_error;
      // ErrorView and PrimaryButton are app types. A view with the right id but a different class
      // throws ClassCastException at the assignment instead of the missing-id error.
      ErrorView authCreateError = ViewBindings.findChildViewById(rootView, id);
      if (authCreateError == null) {
        break missingId;
      }

      id = R.id.auth_create_error_container;
      FrameLayout authCreateErrorContainer = ViewBindings.findChildViewById(rootView, id);
      if (authCreateErrorContainer == null) {
        break missingId;
      }

      id = R.id.auth_create_subtitle;
      TextView authCreateSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (authCreateSubtitle == null) {
        break missingId;
      }

      id = R.id.auth_create_title;
      TextView authCreateTitle = ViewBindings.findChildViewById(rootView, id);
      if (authCreateTitle == null) {
        break missingId;
      }

      // The cast expects the layout's top view to be a FrameLayout.
      return new FragmentCreateBinding((FrameLayout) rootView, authCreateActionCreate,
          authCreateEmailField, authCreateError, authCreateErrorContainer, authCreateSubtitle,
          authCreateTitle);
    }
    // getResourceName maps the failing id back to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
