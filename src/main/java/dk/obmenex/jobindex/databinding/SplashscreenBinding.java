/*
 * Abstract data binding base for the splash screen layout, keeping four views and a bindable
 * showSpinner flag. The subclass fills the view fields through this constructor and implements
 * setShowSpinner. The static inflate and bind methods pass the layout id to ViewDataBinding, using
 * the default component when none is given.
 */
package dk.obmenex.jobindex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import dk.obmenex.jobindex.R;

public abstract class SplashscreenBinding extends ViewDataBinding {
  /**
   * The view fields are final and set once, through the constructor the subclass calls.
   */
  @NonNull
  public final ImageView jobindexlogo;

  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final TextView loading;

  @NonNull
  public final ProgressBar spinner;

  /**
   * Starts false; set through the subclass's setShowSpinner and read back by getShowSpinner.
   */
  @Bindable
  protected boolean mShowSpinner;

  /**
   * _localFieldCount is the number of observable slots the subclass will use, passed straight to
   * ViewDataBinding.
   */
  protected SplashscreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView jobindexlogo, RelativeLayout layout, TextView loading, ProgressBar spinner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.jobindexlogo = jobindexlogo;
    this.layout = layout;
    this.loading = loading;
    this.spinner = spinner;
  }

  /**
   * Left to the concrete subclass; this class only holds the value.
   */
  public abstract void setShowSpinner(boolean showSpinner);

  public boolean getShowSpinner() {
    return mShowSpinner;
  }

  @NonNull
  public static SplashscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SplashscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Overload that takes an explicit component; the forms without one call it with the default
    // component.
    return ViewDataBinding.<SplashscreenBinding>inflateInternal(inflater, R.layout.splashscreen, root, attachToRoot, component);
  }

  @NonNull
  public static SplashscreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SplashscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SplashscreenBinding>inflateInternal(inflater, R.layout.splashscreen, null, false, component);
  }

  /**
   * Returns the binding for an already inflated splash screen view, using the default component.
   */
  public static SplashscreenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SplashscreenBinding bind(@NonNull View view, @Nullable Object component) {
    return (SplashscreenBinding)bind(component, view, R.layout.splashscreen);
  }
}
