/*
 * Declares the typed handle for the dialog_cv_contact_thread data-binding layout: six action
 * buttons exposed as fields, plus four bindable values (a CvContact and three nullable Booleans)
 * that decide what the dialog shows. The setters are abstract here and implemented by the concrete
 * binding, which stores each value and schedules a rebind; the getters only return the last value
 * stored. The static inflate and bind overloads all pass this layout id to ViewDataBinding, and
 * the shorter ones fill in DataBindingUtil's default component.
 */
package dk.obmenex.jobindex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import dk.obmenex.jobindex.R;
import dk.obmenex.jobindex.data.CvContact;

public abstract class DialogCvContactThreadBinding extends ViewDataBinding {
  @NonNull
  public final Button applyForJob;

  @NonNull
  public final Button blockCompany;

  @NonNull
  public final Button closeMenu;

  @NonNull
  public final Button retractFeedback;

  @NonNull
  public final Button sendMessage;

  @NonNull
  public final Button unblockCompany;

  /**
   * Stored by the concrete setter before it marks the binding dirty, and null until set; each
   * rebind reads it again from this field.
   */
  @Bindable
  protected CvContact mCvContact;

  /**
   * Kept boxed so null can be told apart: the concrete binding unboxes null as false where a
   * primitive is needed, but also tests newFeedbackStatus for null on its own.
   */
  @Bindable
  protected Boolean mIsBlocked;

  @Bindable
  protected Boolean mAnonymous;

  @Bindable
  protected Boolean mNewFeedbackStatus;

  /**
   * _localFieldCount tells the base class how many observable fields to track; the concrete
   * subclass passes 1, used for cvContact.
   */
  protected DialogCvContactThreadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button applyForJob, Button blockCompany, Button closeMenu, Button retractFeedback,
      Button sendMessage, Button unblockCompany) {
    super(_bindingComponent, _root, _localFieldCount);
    this.applyForJob = applyForJob;
    this.blockCompany = blockCompany;
    this.closeMenu = closeMenu;
    this.retractFeedback = retractFeedback;
    this.sendMessage = sendMessage;
    this.unblockCompany = unblockCompany;
  }

  public abstract void setCvContact(@Nullable CvContact cvContact);

  @Nullable
  public CvContact getCvContact() {
    return mCvContact;
  }

  public abstract void setIsBlocked(@Nullable Boolean isBlocked);

  @Nullable
  public Boolean getIsBlocked() {
    return mIsBlocked;
  }

  public abstract void setAnonymous(@Nullable Boolean anonymous);

  @Nullable
  public Boolean getAnonymous() {
    return mAnonymous;
  }

  public abstract void setNewFeedbackStatus(@Nullable Boolean newFeedbackStatus);

  @Nullable
  public Boolean getNewFeedbackStatus() {
    return mNewFeedbackStatus;
  }

  @NonNull
  public static DialogCvContactThreadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the root must be non-null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCvContactThreadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding created for it, cast to this
    // type.
    return ViewDataBinding.<DialogCvContactThreadBinding>inflateInternal(inflater, R.layout.dialog_cv_contact_thread, root, attachToRoot, component);
  }

  @NonNull
  public static DialogCvContactThreadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCvContactThreadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated without a parent, so the caller attaches the returned root itself.
    return ViewDataBinding.<DialogCvContactThreadBinding>inflateInternal(inflater, R.layout.dialog_cv_contact_thread, null, false, component);
  }

  @NonNull
  public static DialogCvContactThreadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCvContactThreadBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view; the cast holds only if the view came from
    // dialog_cv_contact_thread.
    return (DialogCvContactThreadBinding)bind(component, view, R.layout.dialog_cv_contact_thread);
  }
}
