/*
 * Gives typed access to the four views of activity_addisplay that have ids and to the three bound
 * variables, whose setters a subclass supplies, as ActivityAddisplayBindingImpl does. Each inflate
 * overload ends in inflateInternal with the activity_addisplay layout. The overloads without a
 * component pass DataBindingUtil's default component, and the inflater-only forms pass no parent
 * and no attaching. bind wraps an already inflated view the same way. The getters only return what
 * a setter last stored.
 */
package dk.obmenex.jobindex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import dk.obmenex.jobindex.R;

/**
 * Binds activity_addisplay, the full job ad in a WebView. The variables drive the notice shown
 * while a PDF link is handed to another app: isPdfFile shows it, message is its text and
 * hasError marks a failed hand-over.
 */
public abstract class ActivityAddisplayBinding extends ViewDataBinding {
  @NonNull
  public final ImageView pdfIcon;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final WebView webview;

  /**
   * Stored by the subclass setter before it marks the binding dirty, and read back by getIsPdfFile
   * and by the binding pass.
   */
  @Bindable
  protected boolean mIsPdfFile;

  @Bindable
  protected String mMessage;

  @Bindable
  protected boolean mHasError;

  /**
   * Only a subclass creates it, after the views have been found; the count of watched fields goes
   * straight to ViewDataBinding.
   */
  protected ActivityAddisplayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView pdfIcon, ProgressBar progressbar, Toolbar toolbar, WebView webview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pdfIcon = pdfIcon;
    this.progressbar = progressbar;
    this.toolbar = toolbar;
    this.webview = webview;
  }

  public abstract void setIsPdfFile(boolean isPdfFile);

  public boolean getIsPdfFile() {
    return mIsPdfFile;
  }

  public abstract void setMessage(@Nullable String message);

  @Nullable
  public String getMessage() {
    return mMessage;
  }

  public abstract void setHasError(boolean hasError);

  public boolean getHasError() {
    return mHasError;
  }

  @NonNull
  public static ActivityAddisplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form with the default component, so callers need not pick one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddisplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAddisplayBinding>inflateInternal(inflater, R.layout.activity_addisplay, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAddisplayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddisplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root view is not attached and takes no layout parameters from a
    // parent.
    return ViewDataBinding.<ActivityAddisplayBinding>inflateInternal(inflater, R.layout.activity_addisplay, null, false, component);
  }

  public static ActivityAddisplayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddisplayBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a activity_addisplay layout.
    return (ActivityAddisplayBinding)bind(component, view, R.layout.activity_addisplay);
  }
}
