/*
 * Declares the binding for the search appetizer layout. It exposes public references to a bottom
 * LinearLayout, an included buttons binding, an expired notification card, loading views and a
 * WebView, plus two observable flags, showQuickApply and isArchived. A generated subclass
 * implements the abstract setters by storing the flag and scheduling a rebind, and the getters
 * here read the protected fields directly. All inflate and bind overloads resolve through the data
 * binding library against fragment_search_appetizer.
 */
package dk.obmenex.jobindex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import dk.obmenex.jobindex.R;

public abstract class FragmentSearchAppetizerBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bottomView;

  /**
   * A nested binding for the included buttons layout; its views are reached through this object,
   * not through fields of this class.
   */
  @NonNull
  public final AppetizerButtonsBinding buttonContainer;

  @NonNull
  public final CardView expiredNotification;

  @NonNull
  public final LinearLayout fragmentSearchAppetizer;

  @NonNull
  public final TextView loadingmessage;

  @NonNull
  public final RelativeLayout progress;

  @NonNull
  public final ProgressBar progressProgressbar;

  @NonNull
  public final RelativeLayout searchAppetizer;

  @NonNull
  public final WebView webview;

  @Bindable
  protected boolean mShowQuickApply;

  @Bindable
  protected boolean mIsArchived;

  protected FragmentSearchAppetizerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout bottomView, AppetizerButtonsBinding buttonContainer,
      CardView expiredNotification, LinearLayout fragmentSearchAppetizer, TextView loadingmessage,
      RelativeLayout progress, ProgressBar progressProgressbar, RelativeLayout searchAppetizer,
      WebView webview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomView = bottomView;
    this.buttonContainer = buttonContainer;
    this.expiredNotification = expiredNotification;
    this.fragmentSearchAppetizer = fragmentSearchAppetizer;
    this.loadingmessage = loadingmessage;
    this.progress = progress;
    this.progressProgressbar = progressProgressbar;
    this.searchAppetizer = searchAppetizer;
    this.webview = webview;
  }

  /**
   * Implementations must store the value in mShowQuickApply, because getShowQuickApply reads that
   * field.
   */
  public abstract void setShowQuickApply(boolean showQuickApply);

  public boolean getShowQuickApply() {
    return mShowQuickApply;
  }

  /**
   * Implementations must store the value in mIsArchived, which getIsArchived returns as is.
   */
  public abstract void setIsArchived(boolean isArchived);

  public boolean getIsArchived() {
    return mIsArchived;
  }

  @NonNull
  public static FragmentSearchAppetizerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent configured for the app, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSearchAppetizerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null only when attachToRoot is false, following LayoutInflater rules.
    return ViewDataBinding.<FragmentSearchAppetizerBinding>inflateInternal(inflater, R.layout.fragment_search_appetizer, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSearchAppetizerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSearchAppetizerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller adds the root to a container.
    return ViewDataBinding.<FragmentSearchAppetizerBinding>inflateInternal(inflater, R.layout.fragment_search_appetizer, null, false, component);
  }

  public static FragmentSearchAppetizerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSearchAppetizerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The library binds the view to the class generated for this layout; the cast narrows the
    // generic result.
    return (FragmentSearchAppetizerBinding)bind(component, view, R.layout.fragment_search_appetizer);
  }
}
