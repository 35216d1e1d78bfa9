/*
 * Wraps a layout whose root is a LinearLayout holding a RecyclerView, with no data binding:
 * inflate builds the views and bind looks the RecyclerView up by id. bind throws a
 * NullPointerException naming the id's resource when that child is absent.
 */
package dk.obmenex.jobindex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.obmenex.jobindex.R;

public final class FragmentCvContactThreadRecyclerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView threadRecycler;

  private FragmentCvContactThreadRecyclerBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView threadRecycler) {
    this.rootView = rootView;
    this.threadRecycler = threadRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCvContactThreadRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCvContactThreadRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and adding afterwards keeps root as the layout's own root, which bind
    // expects; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_cv_contact_thread_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCvContactThreadRecyclerBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labelled block to the error path below, while success
    // returns from inside it.
    missingId: {
      id = R.id.thread_recycler;
      RecyclerView threadRecycler = ViewBindings.findChildViewById(rootView, id);
      if (threadRecycler == null) {
        break missingId;
      }

      // The cast requires rootView to be the layout's LinearLayout root.
      return new FragmentCvContactThreadRecyclerBinding((LinearLayout) rootView, threadRecycler);
    }
    // getResourceName turns the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
