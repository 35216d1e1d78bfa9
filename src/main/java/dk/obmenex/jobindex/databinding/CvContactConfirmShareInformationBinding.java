/*
 * Holds typed references to the seven views of the share-confirmation layout and the static
 * factories that create or attach a binding for it. Every inflate overload ends in inflateInternal
 * and every bind overload in the base bind, each with
 * R.layout.cv_contact_confirm_share_information, so all routes resolve the same layout. The
 * overloads without a component argument fill in DataBindingUtil's default component. The
 * constructor only stores the views that the implementing subclass passes in.
 */
package dk.obmenex.jobindex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import dk.obmenex.jobindex.R;

/**
 * Binds cv_contact_confirm_share_information, where the user confirms sharing contact details
 * with an employer and may add a message. It has no variables.
 */
public abstract class CvContactConfirmShareInformationBinding extends ViewDataBinding {
  @NonNull
  public final Button confirmButton;

  @NonNull
  public final TextView feedbackDescription;

  @NonNull
  public final TextView feedbackHeader;

  @NonNull
  public final EditText feedbackMessageInput;

  @NonNull
  public final TextView feedbackSubheader;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView userInformation;

  /**
   * Called by the implementing subclass with views it has already found in the inflated tree. The
   * local field count goes to the base class, which uses it to size its tracking of observed
   * objects.
   */
  protected CvContactConfirmShareInformationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button confirmButton, TextView feedbackDescription,
      TextView feedbackHeader, EditText feedbackMessageInput, TextView feedbackSubheader,
      Toolbar toolbar, TextView userInformation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmButton = confirmButton;
    this.feedbackDescription = feedbackDescription;
    this.feedbackHeader = feedbackHeader;
    this.feedbackMessageInput = feedbackMessageInput;
    this.feedbackSubheader = feedbackSubheader;
    this.toolbar = toolbar;
    this.userInformation = userInformation;
  }

  /**
   * Uses the default component. With attachToRoot true the new tree is added to root; with false,
   * root only supplies layout parameters.
   */
  @NonNull
  public static CvContactConfirmShareInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CvContactConfirmShareInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CvContactConfirmShareInformationBinding>inflateInternal(inflater, R.layout.cv_contact_confirm_share_information, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so no container's layout parameters are applied
   * to the root view.
   */
  @NonNull
  public static CvContactConfirmShareInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CvContactConfirmShareInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CvContactConfirmShareInformationBinding>inflateInternal(inflater, R.layout.cv_contact_confirm_share_information, null, false, component);
  }

  /**
   * Wraps a view that is already inflated instead of inflating a new one, using the default
   * component.
   */
  public static CvContactConfirmShareInformationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CvContactConfirmShareInformationBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a cv_contact_confirm_share_information layout.
    return (CvContactConfirmShareInformationBinding)bind(component, view, R.layout.cv_contact_confirm_share_information);
  }
}
