/*
 * Abstract binding for list_item_select_company_selected that exposes the delete icon and the
 * FrameLayout around it as public fields. It holds two bindable values, name and typeId, whose
 * setters a subclass implements; the getters return the last stored values. The static inflate and
 * bind overloads create the binding or attach it to a view, and the short forms pass
 * DataBindingUtil.getDefaultComponent().
 */
package dk.obmenex.jobindex.databinding;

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

public abstract class ListItemSelectCompanySelectedBinding extends ViewDataBinding {
  @NonNull
  public final ImageView deleteImageView;

  @NonNull
  public final FrameLayout deleteImageViewTouchArea;

  @Bindable
  protected String mName;

  @Bindable
  protected int mTypeId;

  protected ListItemSelectCompanySelectedBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView deleteImageView, FrameLayout deleteImageViewTouchArea) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deleteImageView = deleteImageView;
    this.deleteImageViewTouchArea = deleteImageViewTouchArea;
  }

  public abstract void setName(@Nullable String name);

  @Nullable
  public String getName() {
    return mName;
  }

  public abstract void setTypeId(int typeId);

  public int getTypeId() {
    return mTypeId;
  }

  @NonNull
  public static ListItemSelectCompanySelectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemSelectCompanySelectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the layout to root. With root null the layout gets no parent layout
    // parameters.
    return ViewDataBinding.<ListItemSelectCompanySelectedBinding>inflateInternal(inflater, R.layout.list_item_select_company_selected, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemSelectCompanySelectedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemSelectCompanySelectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent; the caller adds the view to a container.
    return ViewDataBinding.<ListItemSelectCompanySelectedBinding>inflateInternal(inflater, R.layout.list_item_select_company_selected, null, false, component);
  }

  public static ListItemSelectCompanySelectedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemSelectCompanySelectedBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated from list_item_select_company_selected.
    return (ListItemSelectCompanySelectedBinding)bind(component, view, R.layout.list_item_select_company_selected);
  }
}
