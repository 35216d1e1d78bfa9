/*
 * Declares the data-binding contract for the expandable_category_entry layout. It exposes the
 * layout's checkbox and holds two bindable values: the Category shown and whether it is selected.
 * Setters are abstract so the concrete binding can track changes and rebind. The static inflate
 * and bind methods go through ViewDataBinding for this layout.
 */
package dk.obmenex.jobindex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import dk.obmenex.jobindex.R;
import dk.obmenex.jobindex.data.Category;

public abstract class ExpandableCategoryEntryBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkedView;

  /**
   * May be null; the concrete binding then shows a null name and a count of zero.
   */
  @Bindable
  protected Category mSubcat;

  @Bindable
  protected boolean mIsSelected;

  protected ExpandableCategoryEntryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CheckBox checkedView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkedView = checkedView;
  }

  /**
   * Implementations store the value and schedule a rebind, so the views reflect it only after
   * executeBindings runs.
   */
  public abstract void setSubcat(@Nullable Category subcat);

  @Nullable
  public Category getSubcat() {
    return mSubcat;
  }

  public abstract void setIsSelected(boolean isSelected);

  public boolean getIsSelected() {
    return mIsSelected;
  }

  @NonNull
  public static ExpandableCategoryEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil; the four-argument form with an explicit
    // component is deprecated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ExpandableCategoryEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ExpandableCategoryEntryBinding>inflateInternal(inflater, R.layout.expandable_category_entry, root, attachToRoot, component);
  }

  @NonNull
  public static ExpandableCategoryEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ExpandableCategoryEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ExpandableCategoryEntryBinding>inflateInternal(inflater, R.layout.expandable_category_entry, null, false, component);
  }

  @NonNull
  public static ExpandableCategoryEntryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ExpandableCategoryEntryBinding bind(@NonNull View view, @Nullable Object component) {
    return (ExpandableCategoryEntryBinding)bind(component, view, R.layout.expandable_category_entry);
  }
}
