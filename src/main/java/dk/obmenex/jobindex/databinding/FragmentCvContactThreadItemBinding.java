/*
 * Declares the views and two nullable Boolean variables of a message item layout, plus static
 * factories that inflate or bind that layout. The overloads without a component pass
 * DataBindingUtil's default component on to the deprecated overloads, which ask ViewDataBinding to
 * build the binding for the fixed layout resource; the result is cast to this type, whose subclass
 * implements the two setters. The getters return whatever the setters last stored, null until
 * then.
 */
package dk.obmenex.jobindex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import dk.obmenex.jobindex.R;

public abstract class FragmentCvContactThreadItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout cvContactItem;

  @NonNull
  public final TextView messageContent;

  @NonNull
  public final TextView messageDate;

  @NonNull
  public final TextView messageSender;

  @NonNull
  public final TextView senderCompanyName;

  @NonNull
  public final CircleImageView senderPhoto;

  @NonNull
  public final LinearLayout toggleCompact;

  @NonNull
  public final TextView typeMessage;

  /**
   * Written by the subclass setter; null is allowed and is read as false when binding.
   */
  @Bindable
  protected Boolean mIsCompact;

  @Bindable
  protected Boolean mEnableCompact;

  /**
   * The subclass passes views it has already located in the layout; _localFieldCount is the number
   * of observed fields it tracks.
   */
  protected FragmentCvContactThreadItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout cvContactItem, TextView messageContent, TextView messageDate,
      TextView messageSender, TextView senderCompanyName, CircleImageView senderPhoto,
      LinearLayout toggleCompact, TextView typeMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvContactItem = cvContactItem;
    this.messageContent = messageContent;
    this.messageDate = messageDate;
    this.messageSender = messageSender;
    this.senderCompanyName = senderCompanyName;
    this.senderPhoto = senderPhoto;
    this.toggleCompact = toggleCompact;
    this.typeMessage = typeMessage;
  }

  public abstract void setIsCompact(@Nullable Boolean isCompact);

  @Nullable
  public Boolean getIsCompact() {
    return mIsCompact;
  }

  public abstract void setEnableCompact(@Nullable Boolean enableCompact);

  @Nullable
  public Boolean getEnableCompact() {
    return mEnableCompact;
  }

  @NonNull
  public static FragmentCvContactThreadItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCvContactThreadItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates without a parent and without attaching, so the caller is responsible for placing
    // the root view.
    return (FragmentCvContactThreadItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_cv_contact_thread_item, null, false, bindingComponent);
  }

  @NonNull
  public static FragmentCvContactThreadItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCvContactThreadItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // With a non-null root and attachToRoot true, the new view is added to root before the binding
    // is returned.
    return (FragmentCvContactThreadItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_cv_contact_thread_item, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentCvContactThreadItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCvContactThreadItemBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Binds an already inflated view of this layout instead of inflating a new one.
    return (FragmentCvContactThreadItemBinding)bind(bindingComponent, view, R.layout.fragment_cv_contact_thread_item);
  }
}
