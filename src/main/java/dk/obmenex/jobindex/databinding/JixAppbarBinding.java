/*
 * Inflates or binds the app bar layout and exposes its AppBarLayout root and the toolbar inside it
 * as typed fields. Both inflate overloads end in bind, which either builds the binding or throws,
 * naming the toolbar id if that child is absent.
 */
package dk.obmenex.jobindex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import dk.obmenex.jobindex.R;

public final class JixAppbarBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  /**
   * Refers to the same object as rootView, because bind casts the root itself instead of searching
   * for a child.
   */
  @NonNull
  public final AppBarLayout jixAppbarContainer;

  @NonNull
  public final Toolbar toolbar;

  private JixAppbarBinding(@NonNull AppBarLayout rootView,
      @NonNull AppBarLayout jixAppbarContainer, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.jixAppbarContainer = jixAppbarContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JixAppbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JixAppbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params for that
    // parent while still returning the inflated view; attaching here would return the parent
    // instead, so the view is added by hand below, and parent must then be non-null.
    View root = inflater.inflate(R.layout.jix_appbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JixAppbarBinding bind(@NonNull View rootView) {
    AppBarLayout jixAppbarContainer = (AppBarLayout) rootView;

    int id;
    missingId: {
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        id = R.id.toolbar;
        break missingId;
      }

      return new JixAppbarBinding((AppBarLayout) rootView, jixAppbarContainer, toolbar);
    }
    // The id is turned into its full "package:id/name" resource name, so the exception says which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
