/*
 * Holds the eight views of one application_thread_message_item row, along with the static inflate
 * and bind calls that create a binding for that layout. The fields give direct access to each
 * view, with no data expressions behind them. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to their siblings, which hand the layout id to
 * ViewDataBinding.
 */
package dk.obmenex.jobindex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import dk.obmenex.jobindex.R;

/**
 * Binds application_thread_message_item, one message in an application thread. It has no
 * variables; the adapter fills every view.
 */
public abstract class ApplicationThreadMessageItemBinding extends ViewDataBinding {
  @NonNull
  public final Button applicationOverviewAcceptAnonymous;

  @NonNull
  public final LinearLayout applicationOverviewItemApproveAnon;

  @NonNull
  public final TextView applicationOverviewItemDate;

  @NonNull
  public final TextView applicationOverviewItemMessage;

  @NonNull
  public final TextView applicationOverviewItemName;

  @NonNull
  public final ImageView applicationOverviewItemPortrait;

  @NonNull
  public final TextView applicationOverviewItemSubject;

  @NonNull
  public final Button applicationOverviewRejectAnonymous;

  /**
   * The views arrive in alphabetical order of field name, not in layout order. The subclass takes
   * the accept button from slot 7 and the reject button from slot 8, but the portrait from slot 1.
   * _localFieldCount is the count of observed fields, 0 there.
   */
  protected ApplicationThreadMessageItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button applicationOverviewAcceptAnonymous,
      LinearLayout applicationOverviewItemApproveAnon, TextView applicationOverviewItemDate,
      TextView applicationOverviewItemMessage, TextView applicationOverviewItemName,
      ImageView applicationOverviewItemPortrait, TextView applicationOverviewItemSubject,
      Button applicationOverviewRejectAnonymous) {
    super(_bindingComponent, _root, _localFieldCount);
    this.applicationOverviewAcceptAnonymous = applicationOverviewAcceptAnonymous;
    this.applicationOverviewItemApproveAnon = applicationOverviewItemApproveAnon;
    this.applicationOverviewItemDate = applicationOverviewItemDate;
    this.applicationOverviewItemMessage = applicationOverviewItemMessage;
    this.applicationOverviewItemName = applicationOverviewItemName;
    this.applicationOverviewItemPortrait = applicationOverviewItemPortrait;
    this.applicationOverviewItemSubject = applicationOverviewItemSubject;
    this.applicationOverviewRejectAnonymous = applicationOverviewRejectAnonymous;
  }

  /**
   * With attachToRoot false, a non-null root only supplies layout params and the caller attaches
   * the row; with true, the row is added to root at once.
   */
  @NonNull
  public static ApplicationThreadMessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ApplicationThreadMessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal returns the concrete binding for this layout id, already tied to the new
    // root.
    return ViewDataBinding.<ApplicationThreadMessageItemBinding>inflateInternal(inflater, R.layout.application_thread_message_item, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the row gets no layout params from one.
   */
  @NonNull
  public static ApplicationThreadMessageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ApplicationThreadMessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ApplicationThreadMessageItemBinding>inflateInternal(inflater, R.layout.application_thread_message_item, null, false, component);
  }

  /**
   * Uses the default component; the component overload does the lookup and the cast.
   */
  public static ApplicationThreadMessageItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ApplicationThreadMessageItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a application_thread_message_item layout.
    return (ApplicationThreadMessageItemBinding)bind(component, view, R.layout.application_thread_message_item);
  }
}
