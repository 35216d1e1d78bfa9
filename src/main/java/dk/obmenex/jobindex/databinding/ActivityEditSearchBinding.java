/*
 * Holds typed references to the views of the edit-search layout, whose root is a DrawerLayout.
 * Both inflate overloads inflate the layout and then call bind. Callers with a view that is
 * already inflated can call bind directly. bind looks up each required child by id and builds the
 * immutable holder, throwing if any child is missing. The root also serves as menuDrawerLayout, so
 * that field and getRoot return the same object.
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

import dk.obmenex.jobindex.R;

public final class ActivityEditSearchBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final FrameLayout activityLoaded;

  @NonNull
  public final ViewStub activityLoading;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final FloatingActionButton fabPerformSearch;

  /**
   * Not found by a child lookup: bind fills it with the root itself, so it is the same instance
   * that getRoot returns.
   */
  @NonNull
  public final DrawerLayout menuDrawerLayout;

  @NonNull
  public final Toolbar toolbar;

  private ActivityEditSearchBinding(@NonNull DrawerLayout rootView,
      @NonNull FrameLayout activityLoaded, @NonNull ViewStub activityLoading,
      @NonNull AppBarLayout appbar, @NonNull CoordinatorLayout coordinator,
      @NonNull FloatingActionButton fabPerformSearch, @NonNull DrawerLayout menuDrawerLayout,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.activityLoaded = activityLoaded;
    this.activityLoading = activityLoading;
    this.appbar = appbar;
    this.coordinator = coordinator;
    this.fabPerformSearch = fabPerformSearch;
    this.menuDrawerLayout = menuDrawerLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the root by hand only when asked. This
    // keeps the returned view as the inflated root rather than the parent, which is what bind
    // needs.
    View root = inflater.inflate(R.layout.activity_edit_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditSearchBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Labelled block: any failed lookup breaks out to the error path below, and the return inside
    // runs only when every lookup succeeds.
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

      // This id comes from a different R class than the other lookups, so the layout's coordinator
      // must carry that resource's id.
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

      // No lookup here; the root is cast directly, so a root that is not a DrawerLayout fails with
      // ClassCastException rather than the missing-view error.
      DrawerLayout menuDrawerLayout = (DrawerLayout) rootView;

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityEditSearchBinding((DrawerLayout) rootView, activityLoaded, activityLoading,
          appbar, coordinator, fabPerformSearch, menuDrawerLayout, toolbar);
    }
    // getResourceName turns the int id into its full resource name, so the message names the
    // missing view (for example toolbar) instead of showing a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
