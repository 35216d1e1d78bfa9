/*
 * Declares the typed handle for view_login_required: it has no view fields and one bindable
 * string, whose setter a subclass fills in. getText returns the last value stored, or null before
 * any set. The inflate and bind overloads all reach ViewDataBinding with
 * R.layout.view_login_required, and the overloads without a component use DataBindingUtil's
 * default one.
 */
package dk.obmenex.jobindex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import dk.obmenex.jobindex.R;

/**
 * Binds view_login_required, the prompt shown in place of a screen that needs a logged-in user.
 * Its only variable is the prompt text, which each including screen sets.
 */
public abstract class ViewLoginRequiredBinding extends ViewDataBinding {
  /**
   * Written by the subclass's setText, which also marks it dirty. Assigning it directly would not
   * by itself schedule a rebind, so the view would not change.
   */
  @Bindable
  protected String mText;

  protected ViewLoginRequiredBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setText(@Nullable String text);

  @Nullable
  public String getText() {
    return mText;
  }

  @NonNull
  public static ViewLoginRequiredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewLoginRequiredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If root is given, it supplies the inflated view's layout params, and attachToRoot decides
    // whether the view is also added to root.
    return ViewDataBinding.<ViewLoginRequiredBinding>inflateInternal(inflater, R.layout.view_login_required, root, attachToRoot, component);
  }

  @NonNull
  public static ViewLoginRequiredBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewLoginRequiredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the caller adds the returned view to its own hierarchy.
    return ViewDataBinding.<ViewLoginRequiredBinding>inflateInternal(inflater, R.layout.view_login_required, null, false, component);
  }

  public static ViewLoginRequiredBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewLoginRequiredBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a view_login_required layout, such as an include of it.
    return (ViewLoginRequiredBinding)bind(component, view, R.layout.view_login_required);
  }
}
