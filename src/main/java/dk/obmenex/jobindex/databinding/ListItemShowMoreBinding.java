/*
 * Binding for list_item_show_more with no bindable values and no view fields; it only offers ways
 * to create or attach the binding. The inflate overloads build the layout through
 * ViewDataBinding.inflateInternal, and bind wraps a view that already exists. The short forms pass
 * DataBindingUtil.getDefaultComponent() to the longer ones.
 */
package dk.obmenex.jobindex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import dk.obmenex.jobindex.R;

public abstract class ListItemShowMoreBinding extends ViewDataBinding {
  protected ListItemShowMoreBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ListItemShowMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemShowMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the layout to root. With root null it is inflated without parent
    // layout parameters.
    return ViewDataBinding.<ListItemShowMoreBinding>inflateInternal(inflater, R.layout.list_item_show_more, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemShowMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemShowMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent; the caller must add the returned root view to a container.
    return ViewDataBinding.<ListItemShowMoreBinding>inflateInternal(inflater, R.layout.list_item_show_more, null, false, component);
  }

  public static ListItemShowMoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemShowMoreBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from list_item_show_more.
    return (ListItemShowMoreBinding)bind(component, view, R.layout.list_item_show_more);
  }
}
