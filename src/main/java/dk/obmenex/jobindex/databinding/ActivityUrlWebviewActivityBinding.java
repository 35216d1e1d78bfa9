/*
 * Exposes the app bar, toolbar and web view of activity_url_webview_activity, along with the
 * static inflate and bind calls that produce a binding for it. Each overload without a component
 * supplies DataBindingUtil.getDefaultComponent() and forwards. The component overloads pass the
 * layout id to ViewDataBinding, which creates the concrete binding for it.
 */
package dk.obmenex.jobindex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

import dk.obmenex.jobindex.R;

/**
 * Field holder for activity_url_webview_activity. A subclass passes every view to the constructor
 * once, and the final fields never change after that.
 */
@SuppressWarnings("unchecked")
public abstract class ActivityUrlWebviewActivityBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final WebView urlWebview;

  /**
   * _localFieldCount counts the observable fields the subclass watches.
   * ActivityUrlWebviewActivityBindingImpl passes 0.
   */
  protected ActivityUrlWebviewActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appbar, Toolbar toolbar, WebView urlWebview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.toolbar = toolbar;
    this.urlWebview = urlWebview;
  }

  /**
   * If attachToRoot is true, the inflated tree is added to root; otherwise root, when given, only
   * shapes the layout params.
   */
  @NonNull
  public static ActivityUrlWebviewActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUrlWebviewActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The generic argument only types the result; the layout id decides which binding is built.
    return ViewDataBinding.<ActivityUrlWebviewActivityBinding>inflateInternal(inflater, R.layout.activity_url_webview_activity, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the caller places the returned root itself.
   */
  @NonNull
  public static ActivityUrlWebviewActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUrlWebviewActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityUrlWebviewActivityBinding>inflateInternal(inflater, R.layout.activity_url_webview_activity, null, false, component);
  }

  /**
   * The view must already be the root of an inflated activity_url_webview_activity layout; the
   * result is cast to this type.
   */
  public static ActivityUrlWebviewActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUrlWebviewActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityUrlWebviewActivityBinding)bind(component, view, R.layout.activity_url_webview_activity);
  }
}
