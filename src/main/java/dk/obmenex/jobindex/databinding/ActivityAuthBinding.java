/*
 * Holds typed references to the views of activity_auth and gives the static ways to get a binding
 * for it: inflate a new view tree, or wrap one that is already inflated. Every overload without a
 * component passes DataBindingUtil.getDefaultComponent() to its sibling. That sibling hands the
 * layout id to ViewDataBinding, which creates the concrete subclass for it.
 */
package dk.obmenex.jobindex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

import dk.obmenex.jobindex.R;

/**
 * Field holder for activity_auth: the app bar, the container the auth fragments are shown in and
 * the progress view over it.
 */
public abstract class ActivityAuthBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final FrameLayout authFragmentContainer;

  @NonNull
  public final ProgressBar authProgress;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The subclass passes each view already cast from its slot array, with the parameters in
   * alphabetical order of field name rather than slot order. _localFieldCount is the number of
   * observable fields the subclass watches.
   */
  protected ActivityAuthBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar, FrameLayout authFragmentContainer, ProgressBar authProgress,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.authFragmentContainer = authFragmentContainer;
    this.authProgress = authProgress;
    this.toolbar = toolbar;
  }

  /**
   * With attachToRoot false, a non-null root only supplies layout params; with true, the new tree
   * is added to root.
   */
  @NonNull
  public static ActivityAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAuthBinding>inflateInternal(inflater, R.layout.activity_auth, root, attachToRoot, component);
  }

  /**
   * Same as passing a null root and false, so the returned tree has no parent.
   */
  @NonNull
  public static ActivityAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAuthBinding>inflateInternal(inflater, R.layout.activity_auth, null, false, component);
  }

  /**
   * The view must be the root of an inflated activity_auth layout; the component overload casts
   * the result to this type.
   */
  public static ActivityAuthBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAuthBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityAuthBinding)bind(component, view, R.layout.activity_auth);
  }
}
