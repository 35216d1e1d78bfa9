/*
 * Exposes the two action icons of the list_item_saved_search layout and holds three bindable
 * variables for a subclass to turn into view updates: a list of description lines, a name and a
 * has-job-agent flag. Instances come from inflate or bind, both tied to the same layout resource.
 * The setters are abstract, and the getters return the stored fields unchanged.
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

import java.util.List;

/**
 * Only the two icons are public fields; the other bound views are held privately by the subclass.
 */
public abstract class ListItemSavedSearchBinding extends ViewDataBinding {
  @NonNull
  public final ImageView actionEditJobagent;

  @NonNull
  public final ImageView actionJobagent;

  /**
   * Kept as a list rather than one string, because each entry becomes one line in the bound text.
   */
  @Bindable
  protected List<String> mDescription;

  @Bindable
  protected String mName;

  @Bindable
  protected boolean mHasJobagent;

  /**
   * Stores the icons in the order actionEditJobagent, then actionJobagent; the subclass must pass
   * them in that order.
   */
  protected ListItemSavedSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView actionEditJobagent, ImageView actionJobagent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionEditJobagent = actionEditJobagent;
    this.actionJobagent = actionJobagent;
  }

  public abstract void setDescription(@Nullable List<String> description);

  @Nullable
  public List<String> getDescription() {
    return mDescription;
  }

  public abstract void setName(@Nullable String name);

  @Nullable
  public String getName() {
    return mName;
  }

  public abstract void setHasJobagent(boolean hasJobagent);

  public boolean getHasJobagent() {
    return mHasJobagent;
  }

  /**
   * Inflates under an optional parent with the default binding component; attachToRoot decides
   * whether the new view is added to root.
   */
  @NonNull
  public static ListItemSavedSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemSavedSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemSavedSearchBinding>inflateInternal(inflater, R.layout.list_item_saved_search, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemSavedSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemSavedSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListItemSavedSearchBinding>inflateInternal(inflater, R.layout.list_item_saved_search, null, false, component);
  }

  /**
   * Builds a binding for a view that was already inflated from list_item_saved_search rather than
   * creating a new tree.
   */
  public static ListItemSavedSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemSavedSearchBinding bind(@NonNull View view, @Nullable Object component) {
    return (ListItemSavedSearchBinding)bind(component, view, R.layout.list_item_saved_search);
  }
}
