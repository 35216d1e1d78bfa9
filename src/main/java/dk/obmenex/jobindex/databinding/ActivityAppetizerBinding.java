/*
 * Gives typed access to the four views of activity_appetizer that have ids and to its root
 * coordinator, with no bound variables, getters or setters. Every inflate overload ends in
 * inflateInternal with the activity_appetizer layout, using DataBindingUtil's default component
 * when the caller passes none. The inflater-only forms attach to no parent. bind wraps an existing
 * root view instead of inflating one.
 */
package dk.obmenex.jobindex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import dk.obmenex.jobindex.R;

/**
 * Binds activity_appetizer, the job preview sheet that slides up over the previous screen. It
 * has no variables; the activity moves appetizerContainer and listens to bottomSheet.
 */
public abstract class ActivityAppetizerBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout appetizerContainer;

  @NonNull
  public final LinearLayout bottomSheet;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final Toolbar searchAppetizerToolbar;

  @NonNull
  public final View touchOutside;

  /**
   * Only a subclass builds it, with the views already found; the fields are final, so they keep
   * these views for the binding's life.
   */
  protected ActivityAppetizerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout appetizerContainer, LinearLayout bottomSheet, CoordinatorLayout coordinator,
      Toolbar searchAppetizerToolbar, View touchOutside) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appetizerContainer = appetizerContainer;
    this.bottomSheet = bottomSheet;
    this.coordinator = coordinator;
    this.searchAppetizerToolbar = searchAppetizerToolbar;
    this.touchOutside = touchOutside;
  }

  @NonNull
  public static ActivityAppetizerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAppetizerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAppetizerBinding>inflateInternal(inflater, R.layout.activity_appetizer, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAppetizerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAppetizerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and false, so the inflated tree stays detached until the caller adds it.
    return ViewDataBinding.<ActivityAppetizerBinding>inflateInternal(inflater, R.layout.activity_appetizer, null, false, component);
  }

  public static ActivityAppetizerBinding bind(@NonNull View view) {
    // Binds an already inflated root, with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAppetizerBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a activity_appetizer layout.
    return (ActivityAppetizerBinding)bind(component, view, R.layout.activity_appetizer);
  }
}
