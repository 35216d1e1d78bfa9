/*
 * Exposes the single suggestion TextView of the row and the static ways to get a binding for it.
 * The inflate overloads create a new view tree, and the bind overloads wrap one that already
 * exists. All of them pass R.layout.list_item_suggestion down, and the variants without a
 * component fill in DataBindingUtil's default component.
 */
package dk.obmenex.jobindex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import dk.obmenex.jobindex.R;

/**
 * Binds list_item_suggestion, one suggestion row. It has no variables; the adapter sets the
 * text of suggestionText.
 */
public abstract class ListItemSuggestionBinding extends ViewDataBinding {
  @NonNull
  public final TextView suggestionText;

  /**
   * The subclass passes in the TextView found in the inflated tree. The field is final, so it
   * stays the same for the binding's lifetime.
   */
  protected ListItemSuggestionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView suggestionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.suggestionText = suggestionText;
  }

  /**
   * With attachToRoot true the row is added to root; with false, root only supplies layout
   * parameters.
   */
  @NonNull
  public static ListItemSuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemSuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemSuggestionBinding>inflateInternal(inflater, R.layout.list_item_suggestion, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent and without attaching, using the default component.
   */
  @NonNull
  public static ListItemSuggestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemSuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListItemSuggestionBinding>inflateInternal(inflater, R.layout.list_item_suggestion, null, false, component);
  }

  public static ListItemSuggestionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemSuggestionBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a list_item_suggestion layout.
    return (ListItemSuggestionBinding)bind(component, view, R.layout.list_item_suggestion);
  }
}
