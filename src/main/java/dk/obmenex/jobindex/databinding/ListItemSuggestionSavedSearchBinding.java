/*
 * Declares the binding for a saved-search suggestion row whose only variable is the description
 * text. mDescription holds the current value for getDescription, while setDescription is left to
 * the implementing class. The inflate and bind overloads obtain a binding for
 * R.layout.list_item_suggestion_saved_search and fill in DataBindingUtil's default component where
 * none is given. No views are exposed as fields.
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

/**
 * Binds list_item_suggestion_saved_search, one saved search offered on the search form. The
 * description variable is the search's criteria joined into one line.
 */
public abstract class ListItemSuggestionSavedSearchBinding extends ViewDataBinding {
  @Bindable
  protected String mDescription;

  protected ListItemSuggestionSavedSearchBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    // Receives no view references, so the row's views can be reached only through getRoot.
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setDescription(@Nullable String description);

  @Nullable
  public String getDescription() {
    return mDescription;
  }

  /**
   * Inflates under root and adds the row to it only when attachToRoot is true.
   */
  @NonNull
  public static ListItemSuggestionSavedSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemSuggestionSavedSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemSuggestionSavedSearchBinding>inflateInternal(inflater, R.layout.list_item_suggestion_saved_search, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemSuggestionSavedSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemSuggestionSavedSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListItemSuggestionSavedSearchBinding>inflateInternal(inflater, R.layout.list_item_suggestion_saved_search, null, false, component);
  }

  /**
   * Wraps an existing row view with the default component instead of inflating one.
   */
  public static ListItemSuggestionSavedSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemSuggestionSavedSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a list_item_suggestion_saved_search layout.
    return (ListItemSuggestionSavedSearchBinding)bind(component, view, R.layout.list_item_suggestion_saved_search);
  }
}
