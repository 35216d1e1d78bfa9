/*
 * Holds the six views of activity_company_profile as final fields and offers the inflate and bind
 * entry points for that layout. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to their component-taking siblings. Those siblings give
 * the layout id to ViewDataBinding, which creates the concrete binding.
 */
package dk.obmenex.jobindex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import dk.obmenex.jobindex.R;
import dk.obmenex.jobindex.ui.util.NonSwipeableViewPager;

/**
 * Binds activity_company_profile: a toolbar and tabs over a pager of profile pages, with a
 * progress bar shown until the profile has loaded. It has no variables.
 */
public abstract class ActivityCompanyProfileBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final NonSwipeableViewPager pager;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Each field is assigned once from the views a subclass passes in. The parameters run in
   * alphabetical order of field name, so a subclass must match each view to the right parameter.
   * _localFieldCount is the number of observable fields the subclass watches.
   */
  protected ActivityCompanyProfileBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appbar, CoordinatorLayout coordinator,
      NonSwipeableViewPager pager, ProgressBar progressbar, TabLayout tabLayout, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.coordinator = coordinator;
    this.pager = pager;
    this.progressbar = progressbar;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
  }

  /**
   * With attachToRoot false, root only supplies layout params; with true, the new tree is added to
   * root.
   */
  @NonNull
  public static ActivityCompanyProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCompanyProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id decides which concrete binding ViewDataBinding returns; the generic argument
    // only types the result.
    return ViewDataBinding.<ActivityCompanyProfileBinding>inflateInternal(inflater, R.layout.activity_company_profile, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, leaving the caller to place the returned root.
   */
  @NonNull
  public static ActivityCompanyProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCompanyProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCompanyProfileBinding>inflateInternal(inflater, R.layout.activity_company_profile, null, false, component);
  }

  /**
   * Wraps a view that is already the inflated root of this layout, using the default component.
   */
  public static ActivityCompanyProfileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCompanyProfileBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a activity_company_profile layout.
    return (ActivityCompanyProfileBinding)bind(component, view, R.layout.activity_company_profile);
  }
}
