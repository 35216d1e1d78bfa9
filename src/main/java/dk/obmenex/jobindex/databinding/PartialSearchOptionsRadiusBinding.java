/*
 * Abstract data-binding base for the partial_search_options_radius layout: it holds that layout's
 * views and two bindable variables, a SearchData and a Play-services availability flag. Concrete
 * subclasses implement both setters and decide how the variables reach the views. The static
 * inflate and bind methods hand the layout ID to ViewDataBinding, which builds the binding for the
 * inflated view. The overloads without a component pass DataBindingUtil's default component to the
 * deprecated overloads that take it explicitly.
 */
package dk.obmenex.jobindex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import dk.obmenex.jobindex.R;
import dk.obmenex.jobindex.ui.search.EditSearchActivity;

public abstract class PartialSearchOptionsRadiusBinding extends ViewDataBinding {
  @NonNull
  public final EditText addressEditText;

  @NonNull
  public final Button chooseAddress;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final Barrier radiusBarrier;

  @NonNull
  public final SeekBar radiusSeekBar;

  @NonNull
  public final TextView radiusSeekLabel;

  @NonNull
  public final TextView radiusTextView;

  /**
   * Written by the subclasses' setSearch. Read by getSearch, by their executeBindings, and by
   * their inverse listeners, which write user edits back into it.
   */
  @Bindable
  protected EditSearchActivity.SearchData mSearch;

  /**
   * Written by the subclasses' setter; whether a change also schedules a rebind depends on the
   * subclass.
   */
  @Bindable
  protected boolean mPlayServicesIsAvailable;

  /**
   * _localFieldCount is the number of observable objects the binding watches; the subclasses pass
   * 1, for the search object.
   */
  protected PartialSearchOptionsRadiusBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText addressEditText, Button chooseAddress,
      ConstraintLayout constraintLayout, Barrier radiusBarrier, SeekBar radiusSeekBar,
      TextView radiusSeekLabel, TextView radiusTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addressEditText = addressEditText;
    this.chooseAddress = chooseAddress;
    this.constraintLayout = constraintLayout;
    this.radiusBarrier = radiusBarrier;
    this.radiusSeekBar = radiusSeekBar;
    this.radiusSeekLabel = radiusSeekLabel;
    this.radiusTextView = radiusTextView;
  }

  /**
   * Implementations register the object for change notifications, so replacing it also stops
   * observing the previous one.
   */
  public abstract void setSearch(@Nullable EditSearchActivity.SearchData search);

  @Nullable
  public EditSearchActivity.SearchData getSearch() {
    return mSearch;
  }

  public abstract void setPlayServicesIsAvailable(boolean playServicesIsAvailable);

  public boolean getPlayServicesIsAvailable() {
    return mPlayServicesIsAvailable;
  }

  @NonNull
  public static PartialSearchOptionsRadiusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PartialSearchOptionsRadiusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PartialSearchOptionsRadiusBinding>inflateInternal(inflater, R.layout.partial_search_options_radius, root, attachToRoot, component);
  }

  @NonNull
  public static PartialSearchOptionsRadiusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PartialSearchOptionsRadiusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PartialSearchOptionsRadiusBinding>inflateInternal(inflater, R.layout.partial_search_options_radius, null, false, component);
  }

  /**
   * Binds a view already inflated from this layout, using the default component.
   */
  public static PartialSearchOptionsRadiusBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PartialSearchOptionsRadiusBinding bind(@NonNull View view,
      @Nullable Object component) {
    // If the view was already bound, DataBindingUtil.bind returns the existing binding rather than
    // creating a new one.
    return (PartialSearchOptionsRadiusBinding)bind(component, view, R.layout.partial_search_options_radius);
  }
}
