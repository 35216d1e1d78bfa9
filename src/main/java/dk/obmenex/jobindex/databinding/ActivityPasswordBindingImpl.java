/*
 * Concrete password-screen binding. It maps the inflated view tree to numbered slots by id and
 * passes each slot, cast to its view type, to the abstract parent. No variable or observable field
 * is bound in this class, so the dirty-flag cycle is minimal. Construction and invalidateAll set a
 * flag and request a rebind, and executeBindings only clears the flag. All reads and writes of
 * mDirtyFlags are done while holding this object's monitor.
 */
package dk.obmenex.jobindex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityPasswordBindingImpl extends ActivityPasswordBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its index in the bindings array. Index 0 is not in this map; it is
        // read below as mboundView0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(dk.stepstone.StepStone.R.id.coordinator, 1);
        sViewsWithIds.put(dk.obmenex.jobindex.R.id.appbar, 2);
        sViewsWithIds.put(dk.obmenex.jobindex.R.id.toolbar, 3);
        sViewsWithIds.put(dk.stepstone.StepStone.R.id.auth_password_title, 4);
        sViewsWithIds.put(dk.obmenex.jobindex.R.id.auth_password_error_container, 5);
        sViewsWithIds.put(dk.stepstone.StepStone.R.id.auth_password_error, 6);
        sViewsWithIds.put(dk.stepstone.StepStone.R.id.auth_password_password_field, 7);
        sViewsWithIds.put(dk.stepstone.StepStone.R.id.auth_password_password_confirm_field, 8);
        sViewsWithIds.put(dk.stepstone.StepStone.R.id.termsContainer, 9);
        sViewsWithIds.put(dk.stepstone.StepStone.R.id.auth_password_terms_checkbox, 10);
        sViewsWithIds.put(dk.stepstone.StepStone.R.id.auth_password_terms_textView, 11);
        sViewsWithIds.put(dk.stepstone.StepStone.R.id.auth_password_action_create, 12);
        sViewsWithIds.put(dk.stepstone.StepStone.R.id.auth_password_aciton_logout, 13);
        sViewsWithIds.put(dk.stepstone.StepStone.R.id.auth_password_progress, 14);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ActivityPasswordBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the bindings array size: slot 0 plus the fourteen ids mapped above at indexes 1 to
        // 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityPasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each index must match sViewsWithIds, e.g. appbar at 2, toolbar at 3 and the logout
        // button at 13. The 0 is the local field count, since no observable fields are tracked.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[2]
            , (android.widget.Button) bindings[13]
            , (android.widget.Button) bindings[12]
            , (dk.obmenex.jobindex.ui.auth.views.ErrorView) bindings[6]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.EditText) bindings[8]
            , (android.widget.EditText) bindings[7]
            , (android.widget.ProgressBar) bindings[14]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[4]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[9]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the tag the root view carried for the mapping step.
        this.mboundView0.setTag(null);
        // Stores this binding on the root, so a later bind on the same view returns this instance
        // instead of building another.
        setRootTag(root);
        // Sets the dirty flag and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Locks on this binding, the same monitor hasPendingBindings and executeBindings use for
        // mDirtyFlags.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag means a rebind is still owed, e.g. 0x1 right after invalidateAll.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no bound expressions to evaluate, so executing bindings only resets the
            // flag, after which hasPendingBindings reports false.
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set. The initializer runs before the constructor body, whose
     * invalidateAll then narrows the value to the single bit 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
