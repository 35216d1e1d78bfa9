/*
 * Abstract binding for list_item_select_geo_area that holds three bindable values: a type string,
 * a name, and an int typeId. A subclass implements the setters that push these values to the
 * views, and the getters return the last stored values. The static inflate and bind overloads
 * create the binding or attach it to an existing view; the short forms supply
 * DataBindingUtil.getDefaultComponent().
 */
package dk.obmenex.jobindex.databinding;

import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import dk.obmenex.jobindex.R;

public abstract class ListItemSelectGeoAreaBinding extends ViewDataBinding {
  @Bindable
  protected String mType;

  @Bindable
  protected Spannable mName;

  @Bindable
  protected int mTypeId;

  protected ListItemSelectGeoAreaBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setType(@Nullable String type);

  @Nullable
  public String getType() {
    // Returns null until setType has been called.
    return mType;
  }

  public abstract void setName(@Nullable Spannable name);

  @Nullable
  public Spannable getName() {
    return mName;
  }

  public abstract void setTypeId(int typeId);

  public int getTypeId() {
    return mTypeId;
  }

  @NonNull
  public static ListItemSelectGeoAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemSelectGeoAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the layout to root. With root null it is inflated without parent
    // layout parameters.
    return ViewDataBinding.<ListItemSelectGeoAreaBinding>inflateInternal(inflater, R.layout.list_item_select_geo_area, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemSelectGeoAreaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemSelectGeoAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent; the caller must add the view to a container.
    return ViewDataBinding.<ListItemSelectGeoAreaBinding>inflateInternal(inflater, R.layout.list_item_select_geo_area, null, false, component);
  }

  public static ListItemSelectGeoAreaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemSelectGeoAreaBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated from list_item_select_geo_area.
    return (ListItemSelectGeoAreaBinding)bind(component, view, R.layout.list_item_select_geo_area);
  }
}
