/*
 * Binds the dialog_push_popup layout. inflate builds the layout, and bind finds the application
 * layout container, the save button and the applications and messages switches by id, keeping them
 * with the LinearLayout root. Every field is set once in the private constructor, so a returned
 * binding always holds all four child views; if one is missing, bind throws instead.
 */
package dk.obmenex.jobindex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;

import dk.obmenex.jobindex.R;

public final class DialogPushPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout pushPopupApplicationLayout;

  @NonNull
  public final Button pushPopupSaveButton;

  @NonNull
  public final SwitchMaterial pushPopupSwitchApplications;

  @NonNull
  public final SwitchMaterial pushPopupSwitchMessages;

  private DialogPushPopupBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout pushPopupApplicationLayout, @NonNull Button pushPopupSaveButton,
      @NonNull SwitchMaterial pushPopupSwitchApplications,
      @NonNull SwitchMaterial pushPopupSwitchMessages) {
    this.rootView = rootView;
    this.pushPopupApplicationLayout = pushPopupApplicationLayout;
    this.pushPopupSaveButton = pushPopupSaveButton;
    this.pushPopupSwitchApplications = pushPopupSwitchApplications;
    this.pushPopupSwitchMessages = pushPopupSwitchMessages;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPushPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPushPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to compute layout params. When attachToParent is true, the root is
    // added to parent explicitly, so parent must then be non-null; otherwise the root stays
    // detached.
    View root = inflater.inflate(R.layout.dialog_push_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPushPopupBinding bind(@NonNull View rootView) {
    // Tracks the id of the child view being looked up, for the error message below.
    int id;
    // Lookups run in field order. The first one that returns null breaks here with id holding its
    // id, which getResourceName turns into the name used in the NullPointerException message. If
    // all four are found, the root is cast to LinearLayout and the binding is built.
    missingId: {
      id = R.id.push_popup_application_layout;
      LinearLayout pushPopupApplicationLayout = ViewBindings.findChildViewById(rootView, id);
      if (pushPopupApplicationLayout == null) {
        break missingId;
      }

      id = R.id.push_popup_save_button;
      Button pushPopupSaveButton = ViewBindings.findChildViewById(rootView, id);
      if (pushPopupSaveButton == null) {
        break missingId;
      }

      id = R.id.push_popup_switch_applications;
      SwitchMaterial pushPopupSwitchApplications = ViewBindings.findChildViewById(rootView, id);
      if (pushPopupSwitchApplications == null) {
        break missingId;
      }

      id = R.id.push_popup_switch_messages;
      SwitchMaterial pushPopupSwitchMessages = ViewBindings.findChildViewById(rootView, id);
      if (pushPopupSwitchMessages == null) {
        break missingId;
      }

      return new DialogPushPopupBinding((LinearLayout) rootView, pushPopupApplicationLayout,
          pushPopupSaveButton, pushPopupSwitchApplications, pushPopupSwitchMessages);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
