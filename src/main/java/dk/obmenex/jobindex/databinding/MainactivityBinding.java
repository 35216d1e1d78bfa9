/*
 * Holds typed references to the views of the main screen layout, whose root is a drawer layout.
 * The inflate methods build the view tree from the layout resource and pass the root to bind. Bind
 * looks up each required child by id in a fixed order and throws as soon as one is absent, so an
 * instance exists only when every field is non-null. The root view is also stored as the menu
 * drawer field, so both references point to the same object.
 */
package dk.obmenex.jobindex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;

import dk.obmenex.jobindex.R;

public final class MainactivityBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; bind stores the same object in
   * menuDrawerLayout as well.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final FrameLayout activityLoaded;

  /**
   * Holds the stub itself, not whatever view would replace it when the stub is inflated.
   */
  @NonNull
  public final ViewStub activityLoading;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final FloatingActionButton fabPerformSearch;

  /**
   * Not looked up by id: bind casts the root view into this field, so it is the same object as the
   * root.
   */
  @NonNull
  public final DrawerLayout menuDrawerLayout;

  @NonNull
  public final NavigationView navView;

  @NonNull
  public final Toolbar toolbar;

  private MainactivityBinding(@NonNull DrawerLayout rootView, @NonNull FrameLayout activityLoaded,
      @NonNull ViewStub activityLoading, @NonNull AppBarLayout appbar,
      @NonNull CoordinatorLayout coordinator, @NonNull FloatingActionButton fabPerformSearch,
      @NonNull DrawerLayout menuDrawerLayout, @NonNull NavigationView navView,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.activityLoaded = activityLoaded;
    this.activityLoading = activityLoading;
    this.appbar = appbar;
    this.coordinator = coordinator;
    this.fabPerformSearch = fabPerformSearch;
    this.menuDrawerLayout = menuDrawerLayout;
    this.navView = navView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainactivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainactivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached so that the returned view is the layout's own root rather than the
    // parent; attaching is done below and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.mainactivity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainactivityBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each failed lookup breaks out while id still holds the id that failed, so the
    // code after the block can name it in the error.
    missingId: {
      id = R.id.activity_loaded;
      FrameLayout activityLoaded = ViewBindings.findChildViewById(rootView, id);
      if (activityLoaded == null) {
        break missingId;
      }

      id = R.id.activity_loading;
      ViewStub activityLoading = ViewBindings.findChildViewById(rootView, id);
      if (activityLoading == null) {
        break missingId;
      }

      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      // The coordinator id is defined in the StepStone resource package.
      id = dk.stepstone.StepStone.R.id.coordinator;
      CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
      if (coordinator == null) {
        break missingId;
      }

      id = R.id.fab_perform_search;
      FloatingActionButton fabPerformSearch = ViewBindings.findChildViewById(rootView, id);
      if (fabPerformSearch == null) {
        break missingId;
      }

      // The root must be a DrawerLayout; any other root fails here with ClassCastException rather
      // than with the missing-view error.
      DrawerLayout menuDrawerLayout = (DrawerLayout) rootView;

      id = R.id.nav_view;
      NavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new MainactivityBinding((DrawerLayout) rootView, activityLoaded, activityLoading,
          appbar, coordinator, fabPerformSearch, menuDrawerLayout, navView, toolbar);
    }
    // getResourceName turns the failing numeric id into its full package:type/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
