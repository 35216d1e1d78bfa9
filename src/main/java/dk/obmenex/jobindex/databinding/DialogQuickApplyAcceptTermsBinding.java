/*
 * Binds the dialog_quick_apply_accept_terms layout. inflate builds it, and bind collects the deny
 * and OK buttons and the terms text view, along with the LinearLayout root. Callers reach the
 * buttons and the text through the public fields; the binding holds no state beyond these view
 * references and does no work after bind.
 */
package dk.obmenex.jobindex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.obmenex.jobindex.R;

public final class DialogQuickApplyAcceptTermsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button quickApplyAcceptPopupButtonDeny;

  @NonNull
  public final Button quickApplyAcceptPopupButtonOk;

  @NonNull
  public final TextView quickApplyAcceptTerms;

  private DialogQuickApplyAcceptTermsBinding(@NonNull LinearLayout rootView,
      @NonNull Button quickApplyAcceptPopupButtonDeny, @NonNull Button quickApplyAcceptPopupButtonOk,
      @NonNull TextView quickApplyAcceptTerms) {
    this.rootView = rootView;
    this.quickApplyAcceptPopupButtonDeny = quickApplyAcceptPopupButtonDeny;
    this.quickApplyAcceptPopupButtonOk = quickApplyAcceptPopupButtonOk;
    this.quickApplyAcceptTerms = quickApplyAcceptTerms;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogQuickApplyAcceptTermsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogQuickApplyAcceptTermsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater sees the parent only to compute layout params, because attaching is left to the
    // branch below. That branch needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_quick_apply_accept_terms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogQuickApplyAcceptTermsBinding bind(@NonNull View rootView) {
    // Tracks the id of the child view being looked up, for the error message below.
    int id;
    // Deny, OK and terms are looked up in that order, and the first one absent stops the search.
    // So if both the OK button and the terms view were missing, only the OK button's id would be
    // reported.
    missingId: {
      id = R.id.quick_apply_accept_popup_button_deny;
      Button quickApplyAcceptPopupButtonDeny = ViewBindings.findChildViewById(rootView, id);
      if (quickApplyAcceptPopupButtonDeny == null) {
        break missingId;
      }

      id = R.id.quick_apply_accept_popup_button_ok;
      Button quickApplyAcceptPopupButtonOk = ViewBindings.findChildViewById(rootView, id);
      if (quickApplyAcceptPopupButtonOk == null) {
        break missingId;
      }

      id = R.id.quick_apply_accept_terms;
      TextView quickApplyAcceptTerms = ViewBindings.findChildViewById(rootView, id);
      if (quickApplyAcceptTerms == null) {
        break missingId;
      }

      return new DialogQuickApplyAcceptTermsBinding((LinearLayout) rootView,
          quickApplyAcceptPopupButtonDeny, quickApplyAcceptPopupButtonOk, quickApplyAcceptTerms);
    }
    // getResourceName gives the full package:type/name string for the id, and that string is
    // appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
