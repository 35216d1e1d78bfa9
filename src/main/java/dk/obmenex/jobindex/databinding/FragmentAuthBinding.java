/*
 * Holds typed references to the views of the fragment_auth layout: two Buttons, two ImageButtons
 * and three LinearLayouts under a FrameLayout root. inflate creates the layout and passes its root
 * to bind. bind looks up each child by id and either builds the binding or throws an exception
 * naming the first id it could not find. Every field is set once in the constructor and never
 * reassigned.
 */
package dk.obmenex.jobindex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.obmenex.jobindex.R;

public final class FragmentAuthBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button authActionCreate;

  @NonNull
  public final ImageButton authActionFacebook;

  @NonNull
  public final ImageButton authActionGoogle;

  @NonNull
  public final Button authActionLogin;

  @NonNull
  public final LinearLayout bottomFrame;

  @NonNull
  public final LinearLayout centerFrame;

  @NonNull
  public final LinearLayout topFrame;

  private FragmentAuthBinding(@NonNull FrameLayout rootView, @NonNull Button authActionCreate,
      @NonNull ImageButton authActionFacebook, @NonNull ImageButton authActionGoogle,
      @NonNull Button authActionLogin, @NonNull LinearLayout bottomFrame,
      @NonNull LinearLayout centerFrame, @NonNull LinearLayout topFrame) {
    this.rootView = rootView;
    this.authActionCreate = authActionCreate;
    this.authActionFacebook = authActionFacebook;
    this.authActionGoogle = authActionGoogle;
    this.authActionLogin = authActionLogin;
    this.bottomFrame = bottomFrame;
    this.centerFrame = centerFrame;
    this.topFrame = topFrame;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so bind receives the layout's own root. The view
    // is then added to the parent, which must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAuthBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after a break it still names the view that was
    // missing.
    int id;
    // Each lookup breaks out of this labeled block on null, and the constructor is reached only
    // when all seven views are found. Order decides the error: if both auth_action_google and
    // top_frame are absent, the message names auth_action_google.
    missingId: {
      id = R.id.auth_action_create;
      Button authActionCreate = ViewBindings.findChildViewById(rootView, id);
      if (authActionCreate == null) {
        break missingId;
      }

      id = R.id.auth_action_facebook;
      ImageButton authActionFacebook = ViewBindings.findChildViewById(rootView, id);
      if (authActionFacebook == null) {
        break missingId;
      }

      id = R.id.auth_action_google;
      ImageButton authActionGoogle = ViewBindings.findChildViewById(rootView, id);
      if (authActionGoogle == null) {
        break missingId;
      }

      id = R.id.auth_action_login;
      Button authActionLogin = ViewBindings.findChildViewById(rootView, id);
      if (authActionLogin == null) {
        break missingId;
      }

      id = R.id.bottom_frame;
      LinearLayout bottomFrame = ViewBindings.findChildViewById(rootView, id);
      if (bottomFrame == null) {
        break missingId;
      }

      id = R.id.center_frame;
      LinearLayout centerFrame = ViewBindings.findChildViewById(rootView, id);
      if (centerFrame == null) {
        break missingId;
      }

      id = R.id.top_frame;
      LinearLayout topFrame = ViewBindings.findChildViewById(rootView, id);
      if (topFrame == null) {
        break missingId;
      }

      // The cast expects the layout's top view to be a FrameLayout; any other type throws
      // ClassCastException.
      return new FragmentAuthBinding((FrameLayout) rootView, authActionCreate, authActionFacebook,
          authActionGoogle, authActionLogin, bottomFrame, centerFrame, topFrame);
    }
    // getResourceName turns the numeric id back into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
