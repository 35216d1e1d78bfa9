/*
 * Abstract binding for list_item_select_geo_area_selected that exposes the delete icon and its
 * FrameLayout touch area as public final fields. It holds two bindable values, a Spannable name
 * and an int typeId, whose setters a subclass implements; the getters return the last stored
 * values. The static inflate and bind overloads create the binding or attach it to a view, with
 * the short forms passing DataBindingUtil.getDefaultComponent().
 */
package dk.obmenex.jobindex.databinding;

import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import dk.obmenex.jobindex.R;

public abstract class ListItemSelectGeoAreaSelectedBinding extends ViewDataBinding {
  @NonNull
  public final ImageView deleteImageView;

  @NonNull
  public final FrameLayout deleteImageViewTouchArea;

  @Bindable
  protected Spannable mName;

  @Bindable
  protected int mTypeId;

  protected ListItemSelectGeoAreaSelectedBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView deleteImageView, FrameLayout deleteImageViewTouchArea) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deleteImageView = deleteImageView;
    this.deleteImageViewTouchArea = deleteImageViewTouchArea;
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
  public static ListItemSelectGeoAreaSelectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemSelectGeoAreaSelectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the layout to root. With root null the layout has no parent layout
    // parameters.
    return ViewDataBinding.<ListItemSelectGeoAreaSelectedBinding>inflateInternal(inflater, R.layout.list_item_select_geo_area_selected, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemSelectGeoAreaSelectedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemSelectGeoAreaSelectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent; the caller adds the view itself.
    return ViewDataBinding.<ListItemSelectGeoAreaSelectedBinding>inflateInternal(inflater, R.layout.list_item_select_geo_area_selected, null, false, component);
  }

  public static ListItemSelectGeoAreaSelectedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemSelectGeoAreaSelectedBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated from list_item_select_geo_area_selected.
    return (ListItemSelectGeoAreaSelectedBinding)bind(component, view, R.layout.list_item_select_geo_area_selected);
  }
}
