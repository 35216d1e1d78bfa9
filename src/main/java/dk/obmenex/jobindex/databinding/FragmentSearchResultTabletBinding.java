/*
 * Wraps the fragment_search_result_tablet layout: a LinearLayout root that must contain an
 * appetizer_container FrameLayout and an intro ViewStub. inflate delegates to bind, which looks up
 * both views and throws if either is absent.
 */
package dk.obmenex.jobindex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.obmenex.jobindex.R;

public final class FragmentSearchResultTabletBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout appetizerContainer;

  @NonNull
  public final ViewStub intro;

  private FragmentSearchResultTabletBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout appetizerContainer, @NonNull ViewStub intro) {
    this.rootView = rootView;
    this.appetizerContainer = appetizerContainer;
    this.intro = intro;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchResultTabletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchResultTabletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added by hand only when attachToParent is true. A null
    // parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.fragment_search_result_tablet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchResultTabletBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // The lookups run in order, appetizer_container first and then intro. If both are missing, the
    // error names appetizer_container, because id is left at the first failed lookup. The root
    // must be a LinearLayout or the cast throws ClassCastException.
    missingId: {
      id = R.id.appetizer_container;
      FrameLayout appetizerContainer = ViewBindings.findChildViewById(rootView, id);
      if (appetizerContainer == null) {
        break missingId;
      }

      id = R.id.intro;
      ViewStub intro = ViewBindings.findChildViewById(rootView, id);
      if (intro == null) {
        break missingId;
      }

      return new FragmentSearchResultTabletBinding((LinearLayout) rootView, appetizerContainer,
          intro);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
