/*
 * Gives typed access to the views of the dialog_myjob_notes layout. An inflate call builds the
 * layout and hands its root to bind, which looks up the notes text field and the cancel and OK
 * buttons by id and keeps them with the root. Callers read the public fields and get the
 * LinearLayout root through getRoot. bind fails fast rather than returning a partly filled object.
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

import com.google.android.material.textfield.TextInputEditText;

import dk.obmenex.jobindex.R;

public final class DialogMyjobNotesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText myjobsEditNotes;

  @NonNull
  public final Button myjobsNotesCancel;

  @NonNull
  public final Button myjobsNotesOk;

  private DialogMyjobNotesBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText myjobsEditNotes, @NonNull Button myjobsNotesCancel,
      @NonNull Button myjobsNotesOk) {
    this.rootView = rootView;
    this.myjobsEditNotes = myjobsEditNotes;
    this.myjobsNotesCancel = myjobsNotesCancel;
    this.myjobsNotesOk = myjobsNotesOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMyjobNotesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMyjobNotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with false so the inflater can take layout params from it without
    // attaching. Attaching is done by hand below, so when attachToParent is true, parent must not
    // be null.
    View root = inflater.inflate(R.layout.dialog_myjob_notes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMyjobNotesBinding bind(@NonNull View rootView) {
    // Tracks the id of the child view being looked up, for the error message below.
    int id;
    // Each lookup that finds nothing breaks out of this block with id still holding that view's
    // id, so the exception names the first missing view. The cast of rootView requires the layout
    // root to be a LinearLayout.
    missingId: {
      id = R.id.myjobs_edit_notes;
      TextInputEditText myjobsEditNotes = ViewBindings.findChildViewById(rootView, id);
      if (myjobsEditNotes == null) {
        break missingId;
      }

      id = R.id.myjobs_notes_cancel;
      Button myjobsNotesCancel = ViewBindings.findChildViewById(rootView, id);
      if (myjobsNotesCancel == null) {
        break missingId;
      }

      id = R.id.myjobs_notes_ok;
      Button myjobsNotesOk = ViewBindings.findChildViewById(rootView, id);
      if (myjobsNotesOk == null) {
        break missingId;
      }

      return new DialogMyjobNotesBinding((LinearLayout) rootView, myjobsEditNotes,
          myjobsNotesCancel, myjobsNotesOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
