/*
 * Inflates or binds a list screen layout in a FrameLayout root holding a ListView, a not-logged-in
 * ScrollView with a title, message and login button, and an included connection error view. bind
 * resolves each child in turn and throws a NullPointerException naming the first one absent; the
 * included view is wrapped in its own ViewConnectionErrorBinding rather than kept as a raw view.
 * Callers get every state view from one binding and can switch which one is visible through these
 * fields.
 */
package dk.obmenex.jobindex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.obmenex.jobindex.R;

public final class JsonlistfragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ListView list;

  @NonNull
  public final Button loginbutton;

  @NonNull
  public final ViewConnectionErrorBinding noconnection;

  @NonNull
  public final ScrollView notLoggedIn;

  @NonNull
  public final TextView notLoggedinMessage;

  @NonNull
  public final TextView notLoggedinTitle;

  private JsonlistfragmentBinding(@NonNull FrameLayout rootView, @NonNull ListView list,
      @NonNull Button loginbutton, @NonNull ViewConnectionErrorBinding noconnection,
      @NonNull ScrollView notLoggedIn, @NonNull TextView notLoggedinMessage,
      @NonNull TextView notLoggedinTitle) {
    this.rootView = rootView;
    this.list = list;
    this.loginbutton = loginbutton;
    this.noconnection = noconnection;
    this.notLoggedIn = notLoggedIn;
    this.notLoggedinMessage = notLoggedinMessage;
    this.notLoggedinTitle = notLoggedinTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JsonlistfragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JsonlistfragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching keeps layout params correct while returning
    // the FrameLayout itself for bind.
    View root = inflater.inflate(R.layout.jsonlistfragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JsonlistfragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The list is found by the platform id android.R.id.list, not an app id, so the layout must
      // give its ListView that platform id and the error message names an android resource.
      ListView list = ViewBindings.findChildViewById(rootView, android.R.id.list);
      if (list == null) {
        id = android.R.id.list;
        break missingId;
      }

      Button loginbutton = ViewBindings.findChildViewById(rootView, R.id.loginbutton);
      if (loginbutton == null) {
        id = R.id.loginbutton;
        break missingId;
      }

      // The included layout is first found as a plain View by its include id, so a missing include
      // is reported here rather than by the nested binding.
      View noconnection = ViewBindings.findChildViewById(rootView, R.id.noconnection);
      if (noconnection == null) {
        id = R.id.noconnection;
        break missingId;
      }
      // Delegates to the nested binding's own bind, so the noconnection field exposes that
      // binding's typed views instead of the raw included root.
      ViewConnectionErrorBinding binding_noconnection = ViewConnectionErrorBinding.bind(noconnection);

      // A view with this id that is not a ScrollView throws ClassCastException on assignment
      // instead of producing a missing-id message.
      ScrollView notLoggedIn = ViewBindings.findChildViewById(rootView, R.id.not_logged_in);
      if (notLoggedIn == null) {
        id = R.id.not_logged_in;
        break missingId;
      }

      TextView notLoggedinMessage = ViewBindings.findChildViewById(rootView, R.id.not_loggedin_message);
      if (notLoggedinMessage == null) {
        id = R.id.not_loggedin_message;
        break missingId;
      }

      TextView notLoggedinTitle = ViewBindings.findChildViewById(rootView, R.id.not_loggedin_title);
      if (notLoggedinTitle == null) {
        id = R.id.not_loggedin_title;
        break missingId;
      }

      // Construction happens only after all six lookups succeed, so a returned binding never holds
      // a null field.
      return new JsonlistfragmentBinding((FrameLayout) rootView, list, loginbutton,
          binding_noconnection, notLoggedIn, notLoggedinMessage, notLoggedinTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception names only the first missing view; later children were not checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
