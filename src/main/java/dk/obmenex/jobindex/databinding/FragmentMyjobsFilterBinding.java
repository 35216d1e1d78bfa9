/*
 * Declares the bound view holder for the fragment_myjobs_filter layout, exposing a sorting
 * Spinner, its LinearLayout container and one bindable input, the job-count string. setJobCount is
 * left to a subclass, while getJobCount reads the protected field that setter writes. All inflate
 * and bind overloads go through ViewDataBinding with this layout id. The ones without a component
 * argument use DataBindingUtil's default component.
 */
package dk.obmenex.jobindex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import dk.obmenex.jobindex.R;

public abstract class FragmentMyjobsFilterBinding extends ViewDataBinding {
  @NonNull
  public final Spinner myJobSortingSpinner;

  @NonNull
  public final LinearLayout myJobSortingSpinnerContainer;

  @Bindable
  protected String mJobCount;

  protected FragmentMyjobsFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Spinner myJobSortingSpinner, LinearLayout myJobSortingSpinnerContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.myJobSortingSpinner = myJobSortingSpinner;
    this.myJobSortingSpinnerContainer = myJobSortingSpinnerContainer;
  }

  /**
   * FragmentMyjobsBindingImpl calls this during its binding pass whenever its own jobCount changes
   * or it is fully refreshed.
   */
  public abstract void setJobCount(String jobCount);

  public String getJobCount() {
    return mJobCount;
  }

  @NonNull
  public static FragmentMyjobsFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyjobsFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMyjobsFilterBinding>inflateInternal(inflater, R.layout.fragment_myjobs_filter, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMyjobsFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyjobsFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMyjobsFilterBinding>inflateInternal(inflater, R.layout.fragment_myjobs_filter, null, false, component);
  }

  @NonNull
  public static FragmentMyjobsFilterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyjobsFilterBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the binding created for this layout id being a subtype of this class.
    return (FragmentMyjobsFilterBinding)bind(component, view, R.layout.fragment_myjobs_filter);
  }
}
