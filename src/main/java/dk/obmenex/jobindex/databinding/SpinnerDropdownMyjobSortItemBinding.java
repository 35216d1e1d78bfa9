/*
 * Wraps a layout made of a single TextView, exposed both as the root and as text1. bind checks the
 * view for null and then casts it, and inflate always binds right after inflating.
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

public final class SpinnerDropdownMyjobSortItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Same object as rootView; bind passes the one view twice.
   */
  @NonNull
  public final TextView text1;

  private SpinnerDropdownMyjobSortItemBinding(@NonNull TextView rootView,
      @NonNull TextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerDropdownMyjobSortItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerDropdownMyjobSortItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so layout parameters can come from parent; attaching is done with
    // addView when asked.
    View root = inflater.inflate(R.layout.spinner_dropdown_myjob_sort_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerDropdownMyjobSortItemBinding bind(@NonNull View rootView) {
    // A null view fails here with a message naming the argument, before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView fails this cast with a ClassCastException.
    TextView text1 = (TextView) rootView;

    return new SpinnerDropdownMyjobSortItemBinding((TextView) rootView, text1);
  }
}
