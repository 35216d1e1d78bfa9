/*
 * Declares the typed view fields for the activity_quick_apply_created_popup layout on top of the
 * AndroidX data binding base class ViewDataBinding. The class is abstract, so its static inflate
 * and bind methods never construct it themselves. Instead they give the layout id to
 * ViewDataBinding and cast the binding that comes back, while a subclass supplies every view
 * through the protected constructor. Overloads without a component argument use
 * DataBindingUtil.getDefaultComponent(), and the overloads that take a component are marked
 * deprecated.
 */
package dk.obmenex.jobindex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;

import dk.obmenex.jobindex.R;
import dk.obmenex.jobindex.ui.auth.views.PrimaryButton;

public abstract class ActivityQuickApplyCreatedPopupBinding extends ViewDataBinding {
  /**
   * Each view field is final and assigned exactly once in the constructor, so a binding keeps
   * pointing at the views it was created with.
   */
  @NonNull
  public final LinearLayout bottomSheet;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final FrameLayout qapFieldContact;

  @NonNull
  public final FrameLayout qapFieldEducationLevel;

  @NonNull
  public final FrameLayout qapFieldEducationTitle;

  @NonNull
  public final FrameLayout qapFieldLatestCompany;

  @NonNull
  public final FrameLayout qapFieldLatestJobtitle;

  @NonNull
  public final FrameLayout qapFieldName;

  @NonNull
  public final FlexboxLayout qapFlexbox;

  @NonNull
  public final TextView qapImportedFieldContact;

  @NonNull
  public final TextView qapImportedFieldEducationLevel;

  @NonNull
  public final TextView qapImportedFieldEducationTitle;

  @NonNull
  public final TextView qapImportedFieldLatestCompany;

  @NonNull
  public final TextView qapImportedFieldLatestJobTitle;

  @NonNull
  public final TextView qapImportedFieldName;

  @NonNull
  public final FrameLayout quickApplyEditContainer;

  @NonNull
  public final PrimaryButton quickApplyReviewAndEdit;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View touchOutside;

  /**
   * _localFieldCount is the number of observable fields the base class tracks; the subclass shown
   * passes 0. Many parameters share a type (six FrameLayouts, six TextViews), so swapping two
   * would still compile but point the fields at the wrong views; argument order must match the
   * field list.
   */
  protected ActivityQuickApplyCreatedPopupBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout bottomSheet, CoordinatorLayout coordinator,
      FrameLayout qapFieldContact, FrameLayout qapFieldEducationLevel,
      FrameLayout qapFieldEducationTitle, FrameLayout qapFieldLatestCompany,
      FrameLayout qapFieldLatestJobtitle, FrameLayout qapFieldName, FlexboxLayout qapFlexbox,
      TextView qapImportedFieldContact, TextView qapImportedFieldEducationLevel,
      TextView qapImportedFieldEducationTitle, TextView qapImportedFieldLatestCompany,
      TextView qapImportedFieldLatestJobTitle, TextView qapImportedFieldName,
      FrameLayout quickApplyEditContainer, PrimaryButton quickApplyReviewAndEdit, Toolbar toolbar,
      View touchOutside) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomSheet = bottomSheet;
    this.coordinator = coordinator;
    this.qapFieldContact = qapFieldContact;
    this.qapFieldEducationLevel = qapFieldEducationLevel;
    this.qapFieldEducationTitle = qapFieldEducationTitle;
    this.qapFieldLatestCompany = qapFieldLatestCompany;
    this.qapFieldLatestJobtitle = qapFieldLatestJobtitle;
    this.qapFieldName = qapFieldName;
    this.qapFlexbox = qapFlexbox;
    this.qapImportedFieldContact = qapImportedFieldContact;
    this.qapImportedFieldEducationLevel = qapImportedFieldEducationLevel;
    this.qapImportedFieldEducationTitle = qapImportedFieldEducationTitle;
    this.qapImportedFieldLatestCompany = qapImportedFieldLatestCompany;
    this.qapImportedFieldLatestJobTitle = qapImportedFieldLatestJobTitle;
    this.qapImportedFieldName = qapImportedFieldName;
    this.quickApplyEditContainer = quickApplyEditContainer;
    this.quickApplyReviewAndEdit = quickApplyReviewAndEdit;
    this.toolbar = toolbar;
    this.touchOutside = touchOutside;
  }

  /**
   * Forwards with the default component. As with LayoutInflater, root supplies layout params and,
   * when attachToRoot is true, receives the inflated view as a child.
   */
  @NonNull
  public static ActivityQuickApplyCreatedPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Delegates to ViewDataBinding.inflateInternal with this layout id; the explicit type argument
   * fixes the static type of the returned binding.
   */
  @NonNull
  @Deprecated
  public static ActivityQuickApplyCreatedPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityQuickApplyCreatedPopupBinding>inflateInternal(inflater, R.layout.activity_quick_apply_created_popup, root, attachToRoot, component);
  }

  /**
   * Inflates with the default component, no parent and no attaching.
   */
  @NonNull
  public static ActivityQuickApplyCreatedPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the four-argument form with root null and attachToRoot false.
   */
  @NonNull
  @Deprecated
  public static ActivityQuickApplyCreatedPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityQuickApplyCreatedPopupBinding>inflateInternal(inflater, R.layout.activity_quick_apply_created_popup, null, false, component);
  }

  /**
   * Binds an already inflated view instead of inflating a new one, using the default component.
   */
  @NonNull
  public static ActivityQuickApplyCreatedPopupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The base bind returns a plain ViewDataBinding for the given layout id; the cast narrows it to
   * this class.
   */
  @Deprecated
  public static ActivityQuickApplyCreatedPopupBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityQuickApplyCreatedPopupBinding)bind(component, view, R.layout.activity_quick_apply_created_popup);
  }
}
