/*
 * Gives typed access to the views of the application_overview_fragment layout: a RecyclerView, a
 * SwipeRefreshLayout, a LinearLayout with its TextView, and a TabLayout. It also holds the
 * bindable isLoggedIn value. This abstract class stores the views and the getter, while the Impl
 * subclass supplies setIsLoggedIn and the logic that applies changes. Each factory without a
 * component argument fills in DataBindingUtil's default component and delegates to the matching
 * deprecated overload. That overload hands R.layout.application_overview_fragment to
 * ViewDataBinding, so the view fields can be used once a factory has returned.
 */
package dk.obmenex.jobindex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import dk.obmenex.jobindex.R;
import dk.obmenex.jobindex.ui.util.SwipeRefreshLayout;

public abstract class ApplicationOverviewFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView applicationOverviewRecyclerview;

  @NonNull
  public final SwipeRefreshLayout applicationOverviewRefresher;

  @NonNull
  public final LinearLayout noMessages;

  @NonNull
  public final TextView noMessagesText;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Backing value for the bindable isLoggedIn variable. Only the subclass's setIsLoggedIn writes
   * it, so each change also schedules a rebind, and getIsLoggedIn reads it back unchanged.
   */
  @Bindable
  protected boolean mIsLoggedIn;

  /**
   * Receives views the subclass has already located and stores them. _localFieldCount is passed to
   * ViewDataBinding unchanged.
   */
  protected ApplicationOverviewFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView applicationOverviewRecyclerview,
      SwipeRefreshLayout applicationOverviewRefresher, LinearLayout noMessages,
      TextView noMessagesText, TabLayout tabLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.applicationOverviewRecyclerview = applicationOverviewRecyclerview;
    this.applicationOverviewRefresher = applicationOverviewRefresher;
    this.noMessages = noMessages;
    this.noMessagesText = noMessagesText;
    this.tabLayout = tabLayout;
  }

  /**
   * The subclass implements this and also marks the binding dirty, so the login prompt's
   * visibility is recomputed on the next pass.
   */
  public abstract void setIsLoggedIn(boolean isLoggedIn);

  public boolean getIsLoggedIn() {
    return mIsLoggedIn;
  }

  /**
   * With attachToRoot true, the inflated layout is added to root.
   */
  @NonNull
  public static ApplicationOverviewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ApplicationOverviewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ApplicationOverviewFragmentBinding>inflateInternal(inflater, R.layout.application_overview_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ApplicationOverviewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ApplicationOverviewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ApplicationOverviewFragmentBinding>inflateInternal(inflater, R.layout.application_overview_fragment, null, false, component);
  }

  /**
   * Wraps a view already inflated from application_overview_fragment instead of inflating a new
   * one. The cast in the two-argument overload expects the binding for that layout.
   */
  public static ApplicationOverviewFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ApplicationOverviewFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ApplicationOverviewFragmentBinding)bind(component, view, R.layout.application_overview_fragment);
  }
}
