/*
 * Concrete binding for the edit layout. mapBindings fills a 6-slot array from the view tree using
 * sViewsWithIds, and the private constructor casts each slot into the parent's fields. With no
 * variables and no observed fields, the dirty flag only records that a rebind was requested, and
 * executeBindings just clears it.
 */
package dk.obmenex.jobindex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import dk.obmenex.jobindex.R;

public class ActivityQuickApplyEditBindingImpl extends ActivityQuickApplyEditBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Five ids take slots 1 to 5; slot 0, absent from this table, is the one cast to the
   * coordinator.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.touch_outside, 1);
    sViewsWithIds.put(dk.stepstone.StepStone.R.id.quick_apply_edit_container, 2);
    sViewsWithIds.put(dk.stepstone.StepStone.R.id.bottom_sheet, 3);
    sViewsWithIds.put(R.id.quick_apply_edit_toolbar, 4);
    sViewsWithIds.put(dk.stepstone.StepStone.R.id.quick_apply_edit_fragment_container, 5);
  }

  public ActivityQuickApplyEditBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 6 is the five slots with ids plus slot 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private ActivityQuickApplyEditBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot 3 (bottom_sheet) and slot 5 (the fragment container) are both LinearLayouts, so only
    // these indices keep them apart.
    super(bindingComponent, root, 0
      , (LinearLayout) bindings[3]
      , (CoordinatorLayout) bindings[0]
      , (FrameLayout) bindings[2]
      , (LinearLayout) bindings[5]
      , (Toolbar) bindings[4]
      , (View) bindings[1]
      );
    // Clears the coordinator's tag before the binding is stored on the root and a rebind is
    // requested.
    this.coordinator.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Both arguments are ignored; the result is true for any id.
    boolean variableSet = true;
        return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields were registered, so no change is ever reported.
    return false;
  }

  @Override
  protected void executeBindings() {
    // Resetting to 0 is the only work done; hasPendingBindings then reports false.
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
  /**
   * All bits are set at first; invalidateAll in the constructor changes this to 0x1.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
