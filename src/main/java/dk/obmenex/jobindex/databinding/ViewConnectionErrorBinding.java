/*
 * Declares the typed handle for view_connection_error and exposes only the try-again button, so a
 * caller can attach a click listener. Every inflate and bind overload goes through ViewDataBinding
 * with R.layout.view_connection_error, and the overloads without a component use DataBindingUtil's
 * default. There is no bindable state, so a binding needs no setter calls before use.
 */
package dk.obmenex.jobindex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import dk.obmenex.jobindex.R;

/**
 * Binds view_connection_error, the notice shown when the server could not be reached. It has
 * no variables; the including screen wires tryAgain to its own reload.
 */
public abstract class ViewConnectionErrorBinding extends ViewDataBinding {
  /**
   * Set once by the constructor, from the view the subclass found by the try_again id.
   */
  @NonNull
  public final Button tryAgain;

  protected ViewConnectionErrorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button tryAgain) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tryAgain = tryAgain;
  }

  @NonNull
  public static ViewConnectionErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewConnectionErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If root is given, it supplies the inflated view's layout params, and attachToRoot decides
    // whether the view is also added to root.
    return ViewDataBinding.<ViewConnectionErrorBinding>inflateInternal(inflater, R.layout.view_connection_error, root, attachToRoot, component);
  }

  @NonNull
  public static ViewConnectionErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewConnectionErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the caller must add the returned root view to its own hierarchy.
    return ViewDataBinding.<ViewConnectionErrorBinding>inflateInternal(inflater, R.layout.view_connection_error, null, false, component);
  }

  public static ViewConnectionErrorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewConnectionErrorBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a view_connection_error layout.
    return (ViewConnectionErrorBinding)bind(component, view, R.layout.view_connection_error);
  }
}
