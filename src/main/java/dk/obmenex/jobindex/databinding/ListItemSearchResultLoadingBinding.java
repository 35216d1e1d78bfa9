/*
 * Plain view binding for the loading row of search results; it holds only the root LinearLayout of
 * list_item_search_result_loading, which inflate creates and bind wraps.
 */
package dk.obmenex.jobindex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import dk.obmenex.jobindex.R;

/**
 * A view binding for {@link LinearLayout} implementing the {@link ViewBinding} interface.
 */
public final class ListItemSearchResultLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ListItemSearchResultLoadingBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSearchResultLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSearchResultLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching and then added by hand, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_search_result_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSearchResultLoadingBinding bind(@NonNull View rootView) {
    // The annotation alone does not stop a null, so a null root fails here with the parameter name
    // in the NullPointerException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast requires the layout's root to be a LinearLayout; any other view throws
    // ClassCastException.
    return new ListItemSearchResultLoadingBinding((LinearLayout) rootView);
  }
}
