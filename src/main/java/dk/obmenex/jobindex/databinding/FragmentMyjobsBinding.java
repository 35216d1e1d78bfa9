/*
 * Declares the bound view holder for the fragment_myjobs layout. It exposes two included child
 * bindings, a shadow view and a TabLayout, plus two observable inputs: a login flag and a
 * job-count string. The setters are abstract, so the concrete subclass decides how a change marks
 * views dirty and reaches them, while the getters read the protected fields it writes. Every
 * inflate and bind overload ends in ViewDataBinding's inflateInternal or bind with this layout's
 * id. The overloads without a component argument supply DataBindingUtil's default component.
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

import com.google.android.material.tabs.TabLayout;

import dk.obmenex.jobindex.R;

public abstract class FragmentMyjobsBinding extends ViewDataBinding {
  @NonNull
  public final FragmentMyjobsFilterBinding myjobsFilter;

  @NonNull
  public final FragmentMyjobsListBinding myjobsListPart;

  @NonNull
  public final View myjobsShadow;

  @NonNull
  public final TabLayout tabLayout;

  @Bindable
  protected boolean mIsLoggedIn;

  @Bindable
  protected String mJobCount;

  protected FragmentMyjobsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FragmentMyjobsFilterBinding myjobsFilter, FragmentMyjobsListBinding myjobsListPart,
      View myjobsShadow, TabLayout tabLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.myjobsFilter = myjobsFilter;
    this.myjobsListPart = myjobsListPart;
    this.myjobsShadow = myjobsShadow;
    this.tabLayout = tabLayout;
  }

  public abstract void setIsLoggedIn(boolean isLoggedIn);

  public boolean getIsLoggedIn() {
    return mIsLoggedIn;
  }

  public abstract void setJobCount(String jobCount);

  public String getJobCount() {
    return mJobCount;
  }

  @NonNull
  public static FragmentMyjobsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyjobsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMyjobsBinding>inflateInternal(inflater, R.layout.fragment_myjobs, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMyjobsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyjobsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMyjobsBinding>inflateInternal(inflater, R.layout.fragment_myjobs, null, false, component);
  }

  @NonNull
  public static FragmentMyjobsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyjobsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the binding created for this layout id being a FragmentMyjobsBinding
    // subtype.
    return (FragmentMyjobsBinding)bind(component, view, R.layout.fragment_myjobs);
  }
}
