/*
 * Wraps the fab_search layout, whose root view is itself the floating action button, so getRoot
 * and searchresultFab return the same object. inflate always inflates without attaching and then
 * adds the view to the parent when asked. bind rejects a null view and casts it.
 */
package dk.obmenex.jobindex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import dk.obmenex.jobindex.R;

public final class FabSearchBinding implements ViewBinding {
  @NonNull
  private final FloatingActionButton rootView;

  @NonNull
  public final FloatingActionButton searchresultFab;

  private FabSearchBinding(@NonNull FloatingActionButton rootView,
      @NonNull FloatingActionButton searchresultFab) {
    this.rootView = rootView;
    this.searchresultFab = searchresultFab;
  }

  @Override
  @NonNull
  public FloatingActionButton getRoot() {
    return rootView;
  }

  @NonNull
  public static FabSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FabSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view. Attachment happens below, and it
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fab_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FabSearchBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There are no children to look up, so the root is cast directly. A root that is not a
    // FloatingActionButton makes the cast throw.
    FloatingActionButton searchresultFab = (FloatingActionButton) rootView;

    return new FabSearchBinding((FloatingActionButton) rootView, searchresultFab);
  }
}
