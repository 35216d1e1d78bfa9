/*
 * Concrete binding for the created-popup layout. The public constructor calls mapBindings to walk
 * the view tree into a 19-slot array, using sViewsWithIds to put each view with an id into a fixed
 * slot. The private constructor then casts each slot into the matching field of the parent class.
 * setVariable stores nothing and onFieldChange reports no change, so the dirty flag only records
 * whether a rebind was requested, and executeBindings merely clears it.
 */
package dk.obmenex.jobindex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;

import dk.obmenex.jobindex.R;
import dk.obmenex.jobindex.ui.auth.views.PrimaryButton;

public class ActivityQuickApplyCreatedPopupBindingImpl extends ActivityQuickApplyCreatedPopupBinding {

  /**
   * No included layouts are mapped, so mapBindings receives null for them.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its slot in the bindings array; slots 1 to 18 come from this table, and
   * slot 0, which no id uses, is the one later cast to the coordinator.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.touch_outside, 1);
    sViewsWithIds.put(dk.stepstone.StepStone.R.id.quick_apply_edit_container, 2);
    sViewsWithIds.put(R.id.toolbar, 3);
    sViewsWithIds.put(dk.stepstone.StepStone.R.id.bottom_sheet, 4);
    sViewsWithIds.put(dk.stepstone.StepStone.R.id.qap_imported_field_name, 5);
    sViewsWithIds.put(dk.stepstone.StepStone.R.id.qap_imported_field_contact, 6);
    sViewsWithIds.put(dk.stepstone.StepStone.R.id.qap_imported_field_education_level, 7);
    sViewsWithIds.put(dk.stepstone.StepStone.R.id.qap_imported_field_education_title, 8);
    sViewsWithIds.put(dk.stepstone.StepStone.R.id.qap_imported_field_latest_company, 9);
    sViewsWithIds.put(dk.stepstone.StepStone.R.id.qap_imported_field_latest_job_title, 10);
    sViewsWithIds.put(dk.stepstone.StepStone.R.id.qap_flexbox, 11);
    sViewsWithIds.put(dk.stepstone.StepStone.R.id.qap_field_latest_jobtitle, 12);
    sViewsWithIds.put(dk.stepstone.StepStone.R.id.qap_field_latest_company, 13);
    sViewsWithIds.put(dk.stepstone.StepStone.R.id.qap_field_education_title, 14);
    sViewsWithIds.put(dk.stepstone.StepStone.R.id.qap_field_education_level, 15);
    sViewsWithIds.put(dk.stepstone.StepStone.R.id.qap_field_name, 16);
    sViewsWithIds.put(dk.stepstone.StepStone.R.id.qap_field_contact, 17);
    sViewsWithIds.put(dk.stepstone.StepStone.R.id.quick_apply_review_and_edit, 18);
  }

  public ActivityQuickApplyCreatedPopupBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 19 is the array size: the 18 slots with ids plus slot 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
  }
  private ActivityQuickApplyCreatedPopupBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // 0 means no observable fields. The slot indices must agree with sViewsWithIds: for example
    // bindings[4] is bottom_sheet and goes to the LinearLayout parameter, and bindings[18] is
    // quick_apply_review_and_edit, cast to PrimaryButton.
    super(bindingComponent, root, 0
      , (LinearLayout) bindings[4]
      , (CoordinatorLayout) bindings[0]
      , (FrameLayout) bindings[17]
      , (FrameLayout) bindings[15]
      , (FrameLayout) bindings[14]
      , (FrameLayout) bindings[13]
      , (FrameLayout) bindings[12]
      , (FrameLayout) bindings[16]
      , (FlexboxLayout) bindings[11]
      , (TextView) bindings[6]
      , (TextView) bindings[7]
      , (TextView) bindings[8]
      , (TextView) bindings[9]
      , (TextView) bindings[10]
      , (TextView) bindings[5]
      , (FrameLayout) bindings[2]
      , (PrimaryButton) bindings[18]
      , (Toolbar) bindings[3]
      , (View) bindings[1]
      );
    // Clears whatever tag the coordinator carried from the layout once mapping is done.
    this.coordinator.setTag(null);
    // Stores this binding on the root view, so later lookups of the root's binding find this
    // instance.
    setRootTag(root);
    // Sets the dirty flag to 0x1 and schedules a rebind; this overwrites the all-ones initial
    // value, because field initializers run before this constructor body.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Every read and write of mDirtyFlags is guarded by this object's monitor, matching
    // hasPendingBindings and executeBindings.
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
    boolean variableSet = true;
        return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The constructor registers zero observable fields, so there is never a change to report.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
  /**
   * Starts with all 64 bits set; the constructor replaces this with 0x1 through invalidateAll.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
