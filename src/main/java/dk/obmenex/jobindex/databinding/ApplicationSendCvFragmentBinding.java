/*
 * Gives typed access to eight views of the application_send_cv_fragment layout: seven
 * LinearLayouts and one Button. This abstract class stores the views and provides the inflate and
 * bind factories, while the Impl subclass finds the views by id and runs the binding cycle.
 * Overloads without a component argument use DataBindingUtil's default component and delegate to
 * the deprecated overloads that name the layout. The layout has no binding variables, so all view
 * changes are made directly through these fields.
 */
package dk.obmenex.jobindex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import dk.obmenex.jobindex.R;

public abstract class ApplicationSendCvFragmentBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout applicationImportCv;

  @NonNull
  public final Button applicationImportCvBtn;

  @NonNull
  public final LinearLayout applicationSendCvContainer;

  @NonNull
  public final LinearLayout applicationSendCvFile;

  @NonNull
  public final LinearLayout applicationSendCvFileBtn;

  @NonNull
  public final LinearLayout applicationSendCvFileHolder;

  @NonNull
  public final LinearLayout applicationSendCvToFileMode;

  @NonNull
  public final LinearLayout applicationSendCvToImportMode;

  /**
   * Stores views the subclass has already located. Because the parameters are matched by position,
   * the subclass's argument order determines which view each field holds.
   */
  protected ApplicationSendCvFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout applicationImportCv, Button applicationImportCvBtn,
      LinearLayout applicationSendCvContainer, LinearLayout applicationSendCvFile,
      LinearLayout applicationSendCvFileBtn, LinearLayout applicationSendCvFileHolder,
      LinearLayout applicationSendCvToFileMode, LinearLayout applicationSendCvToImportMode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.applicationImportCv = applicationImportCv;
    this.applicationImportCvBtn = applicationImportCvBtn;
    this.applicationSendCvContainer = applicationSendCvContainer;
    this.applicationSendCvFile = applicationSendCvFile;
    this.applicationSendCvFileBtn = applicationSendCvFileBtn;
    this.applicationSendCvFileHolder = applicationSendCvFileHolder;
    this.applicationSendCvToFileMode = applicationSendCvToFileMode;
    this.applicationSendCvToImportMode = applicationSendCvToImportMode;
  }

  @NonNull
  public static ApplicationSendCvFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated layout is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ApplicationSendCvFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ApplicationSendCvFragmentBinding>inflateInternal(inflater, R.layout.application_send_cv_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ApplicationSendCvFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ApplicationSendCvFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates the layout with no parent and without attaching it.
    return ViewDataBinding.<ApplicationSendCvFragmentBinding>inflateInternal(inflater, R.layout.application_send_cv_fragment, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout rather than creating a new one.
   */
  public static ApplicationSendCvFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ApplicationSendCvFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast expects the binding produced for application_send_cv_fragment.
    return (ApplicationSendCvFragmentBinding)bind(component, view, R.layout.application_send_cv_fragment);
  }
}
