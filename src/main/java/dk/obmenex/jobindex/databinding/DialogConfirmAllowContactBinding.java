/*
 * Wraps the dialog_confirm_allow_contact layout so callers get its root LinearLayout and the
 * remember CheckBox as typed fields. Either inflate overload builds the view tree and hands it to
 * bind, which looks up the checkbox once and fails fast when it is absent.
 */
package dk.obmenex.jobindex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.obmenex.jobindex.R;

public final class DialogConfirmAllowContactBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox remember;

  /**
   * Private, so instances come only from bind, which has already confirmed the checkbox exists.
   */
  private DialogConfirmAllowContactBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox remember) {
    this.rootView = rootView;
    this.remember = remember;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConfirmAllowContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConfirmAllowContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent still supplies layout parameters; the addView below does
    // the attaching, and a true flag with a null parent fails there.
    View root = inflater.inflate(R.layout.dialog_confirm_allow_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConfirmAllowContactBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.remember;
      CheckBox remember = ViewBindings.findChildViewById(rootView, id);
      if (remember == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new DialogConfirmAllowContactBinding((LinearLayout) rootView, remember);
    }
    // Reached only through the break, with id still holding the identifier that was not found, so
    // the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
