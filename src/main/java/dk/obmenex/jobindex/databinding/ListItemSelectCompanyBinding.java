/*
 * Abstract binding for the list_item_select_company layout that holds one bindable value, name,
 * which a subclass writes into the views when setName is called. The static inflate overloads
 * build the layout through ViewDataBinding.inflateInternal, and bind attaches to a view that
 * already exists. The shorter overloads pass DataBindingUtil.getDefaultComponent() to the longer
 * ones.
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

public abstract class ListItemSelectCompanyBinding extends ViewDataBinding {
  @Bindable
  protected String mName;

  protected ListItemSelectCompanyBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setName(@Nullable String name);

  @Nullable
  public String getName() {
    return mName;
  }

  @NonNull
  public static ListItemSelectCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemSelectCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root. With root null it is inflated
    // without parent layout parameters.
    return ViewDataBinding.<ListItemSelectCompanyBinding>inflateInternal(inflater, R.layout.list_item_select_company, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemSelectCompanyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemSelectCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null root and false flag give a view with no parent, which the caller must add to a
    // container itself.
    return ViewDataBinding.<ListItemSelectCompanyBinding>inflateInternal(inflater, R.layout.list_item_select_company, null, false, component);
  }

  public static ListItemSelectCompanyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemSelectCompanyBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from list_item_select_company.
    return (ListItemSelectCompanyBinding)bind(component, view, R.layout.list_item_select_company);
  }
}
