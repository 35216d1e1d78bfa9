/*
 * Gives typed access to eight views of the application_send_coverletter_fragment layout: six
 * LinearLayouts, a Button and an EditText. This abstract class only stores the views and offers
 * the static factories; the Impl subclass locates the views and runs the binding cycle. Factories
 * without a component argument supply DataBindingUtil's default component and delegate to the
 * deprecated overloads, which hand the layout id to ViewDataBinding. The layout declares no
 * binding variables, so callers drive every view through these fields.
 */
package dk.obmenex.jobindex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import dk.obmenex.jobindex.R;

public abstract class ApplicationSendCoverletterFragmentBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout applicationSendCoverletterContainer;

  @NonNull
  public final LinearLayout applicationSendCoverletterFile;

  @NonNull
  public final LinearLayout applicationSendCoverletterFileBtn;

  @NonNull
  public final LinearLayout applicationSendCoverletterText;

  @NonNull
  public final Button applicationSendCoverletterTextBtn;

  @NonNull
  public final EditText applicationSendCoverletterTextInput;

  @NonNull
  public final LinearLayout applicationSendCoverletterToFileMode;

  @NonNull
  public final LinearLayout applicationSendCoverletterToTextMode;

  /**
   * Stores the views the subclass has already found. Parameter position, not name, decides which
   * view lands in which field, so the subclass must pass them in this order.
   */
  protected ApplicationSendCoverletterFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout applicationSendCoverletterContainer,
      LinearLayout applicationSendCoverletterFile,
      LinearLayout applicationSendCoverletterFileBtn, LinearLayout applicationSendCoverletterText,
      Button applicationSendCoverletterTextBtn, EditText applicationSendCoverletterTextInput,
      LinearLayout applicationSendCoverletterToFileMode,
      LinearLayout applicationSendCoverletterToTextMode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.applicationSendCoverletterContainer = applicationSendCoverletterContainer;
    this.applicationSendCoverletterFile = applicationSendCoverletterFile;
    this.applicationSendCoverletterFileBtn = applicationSendCoverletterFileBtn;
    this.applicationSendCoverletterText = applicationSendCoverletterText;
    this.applicationSendCoverletterTextBtn = applicationSendCoverletterTextBtn;
    this.applicationSendCoverletterTextInput = applicationSendCoverletterTextInput;
    this.applicationSendCoverletterToFileMode = applicationSendCoverletterToFileMode;
    this.applicationSendCoverletterToTextMode = applicationSendCoverletterToTextMode;
  }

  @NonNull
  public static ApplicationSendCoverletterFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated layout is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ApplicationSendCoverletterFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ApplicationSendCoverletterFragmentBinding>inflateInternal(inflater, R.layout.application_send_coverletter_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ApplicationSendCoverletterFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ApplicationSendCoverletterFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates the layout with no parent and without attaching it.
    return ViewDataBinding.<ApplicationSendCoverletterFragmentBinding>inflateInternal(inflater, R.layout.application_send_coverletter_fragment, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout rather than creating a new one.
   */
  public static ApplicationSendCoverletterFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ApplicationSendCoverletterFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast expects the binding produced for application_send_coverletter_fragment.
    return (ApplicationSendCoverletterFragmentBinding)bind(component, view, R.layout.application_send_coverletter_fragment);
  }
}
