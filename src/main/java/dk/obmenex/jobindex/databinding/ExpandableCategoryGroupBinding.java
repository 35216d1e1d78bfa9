/*
 * Declares the binding for the expandable_category_group layout. It exposes three public TextViews
 * (count, description, title) and two bindable values: a SuperCategory and a selected Integer.
 * Instances come from the static inflate and bind factories, which pass this layout's id to
 * ViewDataBinding and return the concrete subclass built for it. Callers then push data through
 * setSupercat and setSelected, whose implementations decide how the views are refreshed. The
 * getters only return the last stored values.
 */
package dk.obmenex.jobindex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import dk.obmenex.jobindex.R;
import dk.obmenex.jobindex.data.SuperCategory;

public abstract class ExpandableCategoryGroupBinding extends ViewDataBinding {
  @NonNull
  public final TextView count;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView title;

  /**
   * Last value given to setSupercat; it may be null, and the subclass reads it when the views are
   * refreshed.
   */
  @Bindable
  protected SuperCategory mSupercat;

  /**
   * Kept boxed so it can be null; the subclass treats null like zero when it decides the count's
   * visibility.
   */
  @Bindable
  protected Integer mSelected;

  protected ExpandableCategoryGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView count, TextView description, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.count = count;
    this.description = description;
    this.title = title;
  }

  public abstract void setSupercat(@Nullable SuperCategory supercat);

  @Nullable
  public SuperCategory getSupercat() {
    return mSupercat;
  }

  public abstract void setSelected(@Nullable Integer selected);

  @Nullable
  public Integer getSelected() {
    return mSelected;
  }

  @NonNull
  public static ExpandableCategoryGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the process-wide default binding component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ExpandableCategoryGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates expandable_category_group and returns the binding that was built
    // for it.
    return ViewDataBinding.<ExpandableCategoryGroupBinding>inflateInternal(inflater, R.layout.expandable_category_group, root, attachToRoot, component);
  }

  @NonNull
  public static ExpandableCategoryGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ExpandableCategoryGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with no parent and attachToRoot false, so the caller must add
    // the returned root view itself.
    return ViewDataBinding.<ExpandableCategoryGroupBinding>inflateInternal(inflater, R.layout.expandable_category_group, null, false, component);
  }

  public static ExpandableCategoryGroupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ExpandableCategoryGroupBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind returns the base type; the cast expects the view to have been inflated
    // from expandable_category_group.
    return (ExpandableCategoryGroupBinding)bind(component, view, R.layout.expandable_category_group);
  }
}
