/*
 * Exposes the header views of list_item_search_result_header, namely a description text, the row
 * that holds it and the job-agent switch. It also holds three bindable booleans: whether editing
 * is allowed, whether a job agent exists and whether one is being saved. A subclass implements the
 * setters and pushes the values into the views, and callers get an instance through inflate or
 * bind, which share the same layout resource.
 */
package dk.obmenex.jobindex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import dk.obmenex.jobindex.R;

/**
 * The view fields are fixed at construction, and the three booleans stay false until a setter
 * assigns them.
 */
public abstract class ListItemSearchResultHeaderBinding extends ViewDataBinding {
  @NonNull
  public final TextView description;

  @NonNull
  public final LinearLayout descriptionRow;

  @NonNull
  public final Switch toggleJobagent;

  @Bindable
  protected boolean mCanEdit;

  @Bindable
  protected boolean mHasJobagent;

  @Bindable
  protected boolean mSavingJobagent;

  /**
   * The views arrive in the order description, descriptionRow, toggleJobagent, and the subclass
   * must pass them in that order.
   */
  protected ListItemSearchResultHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView description, LinearLayout descriptionRow,
      Switch toggleJobagent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.description = description;
    this.descriptionRow = descriptionRow;
    this.toggleJobagent = toggleJobagent;
  }

  public abstract void setCanEdit(boolean canEdit);

  public boolean getCanEdit() {
    return mCanEdit;
  }

  public abstract void setHasJobagent(boolean hasJobagent);

  public boolean getHasJobagent() {
    return mHasJobagent;
  }

  public abstract void setSavingJobagent(boolean savingJobagent);

  public boolean getSavingJobagent() {
    return mSavingJobagent;
  }

  /**
   * Inflates under an optional parent with the default binding component; attachToRoot decides
   * whether the new view is added to root.
   */
  @NonNull
  public static ListItemSearchResultHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemSearchResultHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemSearchResultHeaderBinding>inflateInternal(inflater, R.layout.list_item_search_result_header, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and does not attach, leaving placement to the caller.
   */
  @NonNull
  public static ListItemSearchResultHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemSearchResultHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListItemSearchResultHeaderBinding>inflateInternal(inflater, R.layout.list_item_search_result_header, null, false, component);
  }

  /**
   * Wraps a view already inflated from the header layout instead of inflating a new one.
   */
  public static ListItemSearchResultHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemSearchResultHeaderBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ListItemSearchResultHeaderBinding)bind(component, view, R.layout.list_item_search_result_header);
  }
}
