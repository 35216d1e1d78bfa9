/*
 * Abstract data-binding base for the search_result_item_ratings layout, with one bindable Rating
 * variable and no view fields. Subclasses implement setRating, and getRating returns the stored
 * value. The overloads without a component pass DataBindingUtil's default component to the
 * deprecated ones that take it explicitly. Every inflate and bind call hands this layout's ID to
 * ViewDataBinding.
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

public abstract class SearchResultItemRatingsBinding extends ViewDataBinding {
  @Bindable
  protected Rating mRating;

  /**
   * _localFieldCount is the number of observable objects a subclass will watch.
   */
  protected SearchResultItemRatingsBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implementations store the rating and decide how it reaches the views.
   */
  public abstract void setRating(@Nullable Rating rating);

  @Nullable
  public Rating getRating() {
    return mRating;
  }

  @NonNull
  public static SearchResultItemRatingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchResultItemRatingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SearchResultItemRatingsBinding>inflateInternal(inflater, R.layout.search_result_item_ratings, root, attachToRoot, component);
  }

  @NonNull
  public static SearchResultItemRatingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchResultItemRatingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SearchResultItemRatingsBinding>inflateInternal(inflater, R.layout.search_result_item_ratings, null, false, component);
  }

  /**
   * Binds a view already inflated from this layout, using the default component.
   */
  public static SearchResultItemRatingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchResultItemRatingsBinding bind(@NonNull View view, @Nullable Object component) {
    // If the view is already bound, DataBindingUtil.bind returns that existing binding instead of
    // creating a new one.
    return (SearchResultItemRatingsBinding)bind(component, view, R.layout.search_result_item_ratings);
  }
}
