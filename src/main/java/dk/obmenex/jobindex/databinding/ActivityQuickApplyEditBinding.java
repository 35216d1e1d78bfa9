/*
 * Declares typed fields for the activity_quick_apply_edit layout on top of ViewDataBinding: a
 * coordinator, a bottom sheet, an edit container, a fragment container, a toolbar and a
 * touch-outside view. The static inflate and bind methods never construct this abstract class.
 * They pass the layout id to ViewDataBinding and cast what comes back, while a subclass supplies
 * the views through the protected constructor. Overloads without a component use
 * DataBindingUtil.getDefaultComponent(), and those that take one are deprecated.
 */
package dk.obmenex.jobindex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import dk.obmenex.jobindex.R;

public abstract class ActivityQuickApplyEditBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bottomSheet;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final FrameLayout quickApplyEditContainer;

  @NonNull
  public final LinearLayout quickApplyEditFragmentContainer;

  @NonNull
  public final Toolbar quickApplyEditToolbar;

  @NonNull
  public final View touchOutside;

  /**
   * bottomSheet and quickApplyEditFragmentContainer are both LinearLayouts, so their order
   * matters: swapping them would still compile but bind each field to the other view.
   */
  protected ActivityQuickApplyEditBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout bottomSheet, CoordinatorLayout coordinator,
      FrameLayout quickApplyEditContainer, LinearLayout quickApplyEditFragmentContainer,
      Toolbar quickApplyEditToolbar, View touchOutside) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomSheet = bottomSheet;
    this.coordinator = coordinator;
    this.quickApplyEditContainer = quickApplyEditContainer;
    this.quickApplyEditFragmentContainer = quickApplyEditFragmentContainer;
    this.quickApplyEditToolbar = quickApplyEditToolbar;
    this.touchOutside = touchOutside;
  }

  /**
   * Forwards with the default component; root and attachToRoot keep their LayoutInflater meaning.
   */
  @NonNull
  public static ActivityQuickApplyEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Hands this layout id to ViewDataBinding.inflateInternal, which returns the binding already
   * typed as this class.
   */
  @NonNull
  @Deprecated
  public static ActivityQuickApplyEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityQuickApplyEditBinding>inflateInternal(inflater, R.layout.activity_quick_apply_edit, root, attachToRoot, component);
  }

  /**
   * Inflates with the default component, no parent and no attaching.
   */
  @NonNull
  public static ActivityQuickApplyEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching.
   */
  @NonNull
  @Deprecated
  public static ActivityQuickApplyEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityQuickApplyEditBinding>inflateInternal(inflater, R.layout.activity_quick_apply_edit, null, false, component);
  }

  @NonNull
  public static ActivityQuickApplyEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The base bind returns a ViewDataBinding for this layout id, which is then cast to this type.
   */
  @Deprecated
  public static ActivityQuickApplyEditBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityQuickApplyEditBinding)bind(component, view, R.layout.activity_quick_apply_edit);
  }
}
