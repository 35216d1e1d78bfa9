/*
 * Declares the data-binding holder for the policy screen, exposing its views as final public
 * fields. It is abstract: a subclass locates the views and passes them to the protected
 * constructor. The inflate and bind overloads without a component supply DataBindingUtil's default
 * and forward to deprecated overloads. Those overloads hand the layout id to ViewDataBinding.
 */
package dk.obmenex.jobindex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

import dk.obmenex.jobindex.R;
import dk.obmenex.jobindex.ui.auth.views.PrimaryButton;

@SuppressWarnings("unchecked")
public abstract class ActivityPolicyHtmlwebViewBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  /**
   * Typed as a LinearLayout despite its name, so code using it must treat it as a LinearLayout,
   * not a CoordinatorLayout.
   */
  @NonNull
  public final LinearLayout coordinator;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final TextView notificationText;

  @NonNull
  public final PrimaryButton policyActionAccept;

  @NonNull
  public final ProgressBar policyProgress;

  @NonNull
  public final WebView policyWebview;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Component, root and local field count go to ViewDataBinding unchanged; the remaining views are
   * stored once in final fields.
   */
  protected ActivityPolicyHtmlwebViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appbar, LinearLayout coordinator, FrameLayout frameLayout,
      TextView notificationText, PrimaryButton policyActionAccept, ProgressBar policyProgress,
      WebView policyWebview, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.coordinator = coordinator;
    this.frameLayout = frameLayout;
    this.notificationText = notificationText;
    this.policyActionAccept = policyActionAccept;
    this.policyProgress = policyProgress;
    this.policyWebview = policyWebview;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityPolicyHtmlwebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component for callers that pass none.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPolicyHtmlwebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout id and returns its binding, typed by the explicit type
    // argument.
    return ViewDataBinding.<ActivityPolicyHtmlwebViewBinding>inflateInternal(inflater, R.layout.activity_policy_htmlweb_view, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPolicyHtmlwebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPolicyHtmlwebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attach false creates the view detached.
    return ViewDataBinding.<ActivityPolicyHtmlwebViewBinding>inflateInternal(inflater, R.layout.activity_policy_htmlweb_view, null, false, component);
  }

  public static ActivityPolicyHtmlwebViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPolicyHtmlwebViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind returns the base type for this layout id, so the result is cast back to
    // this class.
    return (ActivityPolicyHtmlwebViewBinding)bind(component, view, R.layout.activity_policy_htmlweb_view);
  }
}
