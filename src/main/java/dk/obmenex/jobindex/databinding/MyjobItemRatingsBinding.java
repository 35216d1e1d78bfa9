/*
 * Declares the data-binding contract for one ratings row: a single bindable Rating value plus
 * static factories that inflate or bind the myjob_item_ratings layout. setRating is abstract so
 * that the generated subclass controls how a change schedules a view refresh, while getRating just
 * returns the stored field. The factory forms without a component argument supply the library's
 * default binding component and delegate to the deprecated forms that take one explicitly.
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
import dk.obmenex.jobindex.data.Rating;

public abstract class MyjobItemRatingsBinding extends ViewDataBinding {
  @Bindable
  protected Rating mRating;

  /**
   * No view references are passed up, so this type exposes no views beyond the root.
   */
  protected MyjobItemRatingsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setRating(@Nullable Rating rating);

  @Nullable
  public Rating getRating() {
    return mRating;
  }

  @NonNull
  public static MyjobItemRatingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MyjobItemRatingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MyjobItemRatingsBinding>inflateInternal(inflater, R.layout.myjob_item_ratings, root, attachToRoot, component);
  }

  @NonNull
  public static MyjobItemRatingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MyjobItemRatingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and no attach, so the root carries no layout params from a parent.
    return ViewDataBinding.<MyjobItemRatingsBinding>inflateInternal(inflater, R.layout.myjob_item_ratings, null, false, component);
  }

  @NonNull
  public static MyjobItemRatingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MyjobItemRatingsBinding bind(@NonNull View view, @Nullable Object component) {
    // The library chooses the concrete class from the layout id; the cast relies on that class
    // extending this one.
    return (MyjobItemRatingsBinding)bind(component, view, R.layout.myjob_item_ratings);
  }
}
