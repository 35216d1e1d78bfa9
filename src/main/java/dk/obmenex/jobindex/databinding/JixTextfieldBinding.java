/*
 * Inflates or binds a text field layout whose LinearLayout root holds a label, an input EditText,
 * a help text and an alerts TextView. inflate creates the tree and optionally attaches it, then
 * bind resolves every child by id and either returns a binding holding all of them or throws a
 * NullPointerException naming the first missing id. The root doubles as jixTextfieldContainer, so
 * no separate container view is looked up.
 */
package dk.obmenex.jobindex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.obmenex.jobindex.R;

public final class JixTextfieldBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView jixTextfieldAlerts;

  @NonNull
  public final LinearLayout jixTextfieldContainer;

  @NonNull
  public final TextView jixTextfieldHelptext;

  @NonNull
  public final EditText jixTextfieldInput;

  @NonNull
  public final TextView jixTextfieldLabel;

  private JixTextfieldBinding(@NonNull LinearLayout rootView,
      @NonNull TextView jixTextfieldAlerts, @NonNull LinearLayout jixTextfieldContainer,
      @NonNull TextView jixTextfieldHelptext, @NonNull EditText jixTextfieldInput,
      @NonNull TextView jixTextfieldLabel) {
    this.rootView = rootView;
    this.jixTextfieldAlerts = jixTextfieldAlerts;
    this.jixTextfieldContainer = jixTextfieldContainer;
    this.jixTextfieldHelptext = jixTextfieldHelptext;
    this.jixTextfieldInput = jixTextfieldInput;
    this.jixTextfieldLabel = jixTextfieldLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JixTextfieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JixTextfieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater the parent without attaching yields correct layout params while
    // returning the field's own root; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.jix_textfield, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JixTextfieldBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The alerts view is checked first, so it is the id reported whenever it is missing, even if
      // later children are missing too.
      TextView jixTextfieldAlerts = ViewBindings.findChildViewById(rootView, R.id.jix_textfield_alerts);
      if (jixTextfieldAlerts == null) {
        id = R.id.jix_textfield_alerts;
        break missingId;
      }

      // This cast of the root sits after the alerts check, so a missing alerts view is reported
      // before a wrong root type would raise ClassCastException.
      LinearLayout jixTextfieldContainer = (LinearLayout) rootView;

      TextView jixTextfieldHelptext = ViewBindings.findChildViewById(rootView, R.id.jix_textfield_helptext);
      if (jixTextfieldHelptext == null) {
        id = R.id.jix_textfield_helptext;
        break missingId;
      }

      // The lookup's result is cast to EditText on assignment, so a view that carries this id but
      // is of another type throws ClassCastException rather than being reported as missing.
      EditText jixTextfieldInput = ViewBindings.findChildViewById(rootView, R.id.jix_textfield_input);
      if (jixTextfieldInput == null) {
        id = R.id.jix_textfield_input;
        break missingId;
      }

      TextView jixTextfieldLabel = ViewBindings.findChildViewById(rootView, R.id.jix_textfield_label);
      if (jixTextfieldLabel == null) {
        id = R.id.jix_textfield_label;
        break missingId;
      }

      return new JixTextfieldBinding((LinearLayout) rootView, jixTextfieldAlerts,
          jixTextfieldContainer, jixTextfieldHelptext, jixTextfieldInput, jixTextfieldLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resolved "package:id/name" string for the first child not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
