/*
 * Declares the binding for the saved searches screen. It exposes public references to an included
 * connection error binding, an add button, a refresh layout and the list, plus three observable
 * flags for login, error and emptiness. The flag setters are abstract: a generated subclass stores
 * the value, marks it dirty and schedules a rebind, while the getters here only read the protected
 * fields. Every inflate and bind overload ends in the data binding library, which picks the
 * concrete class from the layout resource.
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
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import dk.obmenex.jobindex.R;
import dk.obmenex.jobindex.ui.util.SwipeRefreshLayout;

public abstract class FragmentSavedSearchesBinding extends ViewDataBinding {
  @NonNull
  public final ViewConnectionErrorBinding connectionError;

  @NonNull
  public final FloatingActionButton fabAddJobagent;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView savedSearches;

  @Bindable
  protected boolean mIsLoggedIn;

  @Bindable
  protected boolean mHasError;

  @Bindable
  protected boolean mIsEmpty;

  protected FragmentSavedSearchesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewConnectionErrorBinding connectionError, FloatingActionButton fabAddJobagent,
      SwipeRefreshLayout refreshLayout, RecyclerView savedSearches) {
    super(_bindingComponent, _root, _localFieldCount);
    this.connectionError = connectionError;
    this.fabAddJobagent = fabAddJobagent;
    this.refreshLayout = refreshLayout;
    this.savedSearches = savedSearches;
  }

  /**
   * Implementations must update mIsLoggedIn themselves, since the getter below returns the field
   * directly.
   */
  public abstract void setIsLoggedIn(boolean isLoggedIn);

  public boolean getIsLoggedIn() {
    return mIsLoggedIn;
  }

  public abstract void setHasError(boolean hasError);

  public boolean getHasError() {
    return mHasError;
  }

  public abstract void setIsEmpty(boolean isEmpty);

  public boolean getIsEmpty() {
    return mIsEmpty;
  }

  @NonNull
  public static FragmentSavedSearchesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default DataBindingComponent, which may be null when none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSavedSearchesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and binds it; attachToRoot follows LayoutInflater rules,
    // so root may be null only when attachToRoot is false.
    return ViewDataBinding.<FragmentSavedSearchesBinding>inflateInternal(inflater, R.layout.fragment_saved_searches, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSavedSearchesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSavedSearchesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment.
    return ViewDataBinding.<FragmentSavedSearchesBinding>inflateInternal(inflater, R.layout.fragment_saved_searches, null, false, component);
  }

  public static FragmentSavedSearchesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSavedSearchesBinding bind(@NonNull View view, @Nullable Object component) {
    // The library binds the view to the class generated for fragment_saved_searches; the cast
    // narrows its generic result.
    return (FragmentSavedSearchesBinding)bind(component, view, R.layout.fragment_saved_searches);
  }
}
