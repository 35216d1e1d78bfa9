/*
 * Typed wrapper for the sort spinner item layout, whose root is itself a TextView, so no child
 * lookups are needed. inflate builds the view and can attach it to a parent, and bind casts the
 * root.
 */
package dk.obmenex.jobindex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import dk.obmenex.jobindex.R;

public final class MyjobSortSpinnerItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private MyjobSortSpinnerItemBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static MyjobSortSpinnerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyjobSortSpinnerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached so that the returned view is the TextView, not the parent;
    // attaching happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.myjob_sort_spinner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyjobSortSpinnerItemBinding bind(@NonNull View rootView) {
    // A null root is rejected with a NullPointerException naming the parameter; a root that is not
    // a TextView fails the cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new MyjobSortSpinnerItemBinding((TextView) rootView);
  }
}
