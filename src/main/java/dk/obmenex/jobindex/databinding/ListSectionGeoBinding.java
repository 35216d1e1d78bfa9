/*
 * Declares the typed handle for list_section_geo: the arrow view as a field, the two bindable
 * values with getters, and abstract setters. A concrete subclass fills in the setters to mark the
 * value dirty and rebind. The static inflate and bind methods all lead to ViewDataBinding with
 * R.layout.list_section_geo, and the overloads without a component pass DataBindingUtil's default
 * one.
 */
package dk.obmenex.jobindex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import dk.obmenex.jobindex.R;

/**
 * Binds list_section_geo, a section header in the area and company pickers. name is the header
 * text and showArrow shows searchwordsArrow, whose image the adapter sets.
 */
public abstract class ListSectionGeoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView searchwordsArrow;

  /**
   * Written only through setName, which the subclass links to id 46. getName returns the last
   * value stored, or null until one is set.
   */
  @Bindable
  protected String mName;

  /**
   * Defaults to false, so the arrow stays hidden until setShowArrow(true) is followed by a rebind
   * pass.
   */
  @Bindable
  protected boolean mShowArrow;

  protected ListSectionGeoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView searchwordsArrow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchwordsArrow = searchwordsArrow;
  }

  public abstract void setName(@Nullable String name);

  @Nullable
  public String getName() {
    return mName;
  }

  public abstract void setShowArrow(boolean showArrow);

  public boolean getShowArrow() {
    return mShowArrow;
  }

  @NonNull
  public static ListSectionGeoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListSectionGeoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If root is given, it supplies layout params for the inflated view, and attachToRoot decides
    // whether the view is also added to root.
    return ViewDataBinding.<ListSectionGeoBinding>inflateInternal(inflater, R.layout.list_section_geo, root, attachToRoot, component);
  }

  @NonNull
  public static ListSectionGeoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListSectionGeoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller adds the returned view itself, and no parent layout
    // params are applied to it.
    return ViewDataBinding.<ListSectionGeoBinding>inflateInternal(inflater, R.layout.list_section_geo, null, false, component);
  }

  public static ListSectionGeoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListSectionGeoBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a list_section_geo layout.
    return (ListSectionGeoBinding)bind(component, view, R.layout.list_section_geo);
  }
}
