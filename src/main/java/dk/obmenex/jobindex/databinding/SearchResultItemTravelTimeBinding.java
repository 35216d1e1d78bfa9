/*
 * Abstract binding for the travel-time layout that holds a JobsearchItem for a subclass to bind.
 * Its static inflate and bind methods pass the layout id to ViewDataBinding, using
 * DataBindingUtil's default component when none is given, and return the concrete instance; setJob
 * is left to that subclass.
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
import dk.obmenex.jobindex.data.JobsearchItem;

public abstract class SearchResultItemTravelTimeBinding extends ViewDataBinding {
  /**
   * Set by the subclass's setJob and returned as is by getJob.
   */
  @Bindable
  protected JobsearchItem mJob;

  protected SearchResultItemTravelTimeBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setJob(@Nullable JobsearchItem job);

  @Nullable
  public JobsearchItem getJob() {
    return mJob;
  }

  @NonNull
  public static SearchResultItemTravelTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument form with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchResultItemTravelTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SearchResultItemTravelTimeBinding>inflateInternal(inflater, R.layout.search_result_item_travel_time, root, attachToRoot, component);
  }

  @NonNull
  public static SearchResultItemTravelTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchResultItemTravelTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, so the caller adds the root itself.
    return ViewDataBinding.<SearchResultItemTravelTimeBinding>inflateInternal(inflater, R.layout.search_result_item_travel_time, null, false, component);
  }

  /**
   * Uses the default component, like the inflate overloads that take no component.
   */
  public static SearchResultItemTravelTimeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchResultItemTravelTimeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the binding the library returns for this view and layout id to this type.
    return (SearchResultItemTravelTimeBinding)bind(component, view, R.layout.search_result_item_travel_time);
  }
}
