/*
 * Declares the data-binding contract for the dialog_selectgeoarea layout. Public fields expose the
 * search field, clear icon, progress bar, result list, no-results text and the cancel and OK
 * buttons, while two bindable flags, noResults and showBottomButtons, drive what is shown. Setters
 * are abstract so the concrete binding can mark the state dirty and schedule a rebind; getters
 * just return the stored flags. The static inflate and bind methods go through ViewDataBinding and
 * DataBindingUtil, which create the concrete instance for this layout.
 */
package dk.obmenex.jobindex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import dk.obmenex.jobindex.R;
import dk.obmenex.jobindex.ui.search.views.AnimatedProgressBar;

public abstract class DialogSelectgeoareaBinding extends ViewDataBinding {
  @NonNull
  public final Button cancel;

  @NonNull
  public final ImageView clearSearchText;

  @NonNull
  public final TextView noResultsView;

  @NonNull
  public final Button ok;

  @NonNull
  public final AnimatedProgressBar progress;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final EditText searchText;

  /**
   * Read by the concrete binding when it rebinds. It is changed through setNoResults so that the
   * change is tracked.
   */
  @Bindable
  protected boolean mNoResults;

  @Bindable
  protected boolean mShowBottomButtons;

  protected DialogSelectgeoareaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button cancel, ImageView clearSearchText, TextView noResultsView, Button ok,
      AnimatedProgressBar progress, RecyclerView recyclerView, EditText searchText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancel = cancel;
    this.clearSearchText = clearSearchText;
    this.noResultsView = noResultsView;
    this.ok = ok;
    this.progress = progress;
    this.recyclerView = recyclerView;
    this.searchText = searchText;
  }

  /**
   * Implementations store the flag and request a rebind. The getter below returns the stored value
   * even before that rebind has run.
   */
  public abstract void setNoResults(boolean noResults);

  public boolean getNoResults() {
    return mNoResults;
  }

  public abstract void setShowBottomButtons(boolean showBottomButtons);

  public boolean getShowBottomButtons() {
    return mShowBottomButtons;
  }

  @NonNull
  public static DialogSelectgeoareaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSelectgeoareaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and builds its binding through the given component;
    // attachToRoot decides whether the new view is added to root.
    return ViewDataBinding.<DialogSelectgeoareaBinding>inflateInternal(inflater, R.layout.dialog_selectgeoarea, root, attachToRoot, component);
  }

  @NonNull
  public static DialogSelectgeoareaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSelectgeoareaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogSelectgeoareaBinding>inflateInternal(inflater, R.layout.dialog_selectgeoarea, null, false, component);
  }

  @NonNull
  public static DialogSelectgeoareaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSelectgeoareaBinding bind(@NonNull View view, @Nullable Object component) {
    // The framework's bind returns the instance created for this layout, which is cast here to the
    // abstract type.
    return (DialogSelectgeoareaBinding)bind(component, view, R.layout.dialog_selectgeoarea);
  }
}
