/*
 * Declares the data-binding holder for the password screen, exposing its views as final public
 * fields. It extends ViewDataBinding rather than holding views directly, and it is abstract: the
 * concrete subclass finds the views and passes them to the protected constructor. The inflate and
 * bind overloads that take no component fill in DataBindingUtil's default and forward to
 * deprecated overloads. Those overloads hand the layout id to ViewDataBinding. Inflating therefore
 * yields whatever binding ViewDataBinding creates for this layout.
 */
package dk.obmenex.jobindex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

import dk.obmenex.jobindex.R;
import dk.obmenex.jobindex.ui.auth.views.ErrorView;

@SuppressWarnings("unchecked")
public abstract class ActivityPasswordBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final Button authPasswordAcitonLogout;

  @NonNull
  public final Button authPasswordActionCreate;

  @NonNull
  public final ErrorView authPasswordError;

  @NonNull
  public final FrameLayout authPasswordErrorContainer;

  @NonNull
  public final EditText authPasswordPasswordConfirmField;

  @NonNull
  public final EditText authPasswordPasswordField;

  @NonNull
  public final ProgressBar authPasswordProgress;

  @NonNull
  public final AppCompatCheckBox authPasswordTermsCheckbox;

  @NonNull
  public final TextView authPasswordTermsTextView;

  @NonNull
  public final TextView authPasswordTitle;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final LinearLayout termsContainer;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The first three arguments go to ViewDataBinding unchanged; _localFieldCount is the number of
   * observable fields it tracks. The rest are views already located by the subclass, stored in
   * final fields so they cannot be replaced after construction.
   */
  protected ActivityPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar, Button authPasswordAcitonLogout, Button authPasswordActionCreate,
      ErrorView authPasswordError, FrameLayout authPasswordErrorContainer,
      EditText authPasswordPasswordConfirmField, EditText authPasswordPasswordField,
      ProgressBar authPasswordProgress, AppCompatCheckBox authPasswordTermsCheckbox,
      TextView authPasswordTermsTextView, TextView authPasswordTitle,
      CoordinatorLayout coordinator, LinearLayout termsContainer, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.authPasswordAcitonLogout = authPasswordAcitonLogout;
    this.authPasswordActionCreate = authPasswordActionCreate;
    this.authPasswordError = authPasswordError;
    this.authPasswordErrorContainer = authPasswordErrorContainer;
    this.authPasswordPasswordConfirmField = authPasswordPasswordConfirmField;
    this.authPasswordPasswordField = authPasswordPasswordField;
    this.authPasswordProgress = authPasswordProgress;
    this.authPasswordTermsCheckbox = authPasswordTermsCheckbox;
    this.authPasswordTermsTextView = authPasswordTermsTextView;
    this.authPasswordTitle = authPasswordTitle;
    this.coordinator = coordinator;
    this.termsContainer = termsContainer;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout id and returns its binding; the type argument gives the
    // cast to this class.
    return ViewDataBinding.<ActivityPasswordBinding>inflateInternal(inflater, R.layout.activity_password, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Same default-component substitution as the three-argument form, but with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the view is created detached, with no container layout params.
    return ViewDataBinding.<ActivityPasswordBinding>inflateInternal(inflater, R.layout.activity_password, null, false, component);
  }

  public static ActivityPasswordBinding bind(@NonNull View view) {
    // Forwards with the default component, as the inflate overloads do.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPasswordBinding bind(@NonNull View view, @Nullable Object component) {
    // The protected ViewDataBinding.bind finds or creates the binding for this layout id on an
    // existing view; its result is the base type, hence the cast.
    return (ActivityPasswordBinding)bind(component, view, R.layout.activity_password);
  }
}
