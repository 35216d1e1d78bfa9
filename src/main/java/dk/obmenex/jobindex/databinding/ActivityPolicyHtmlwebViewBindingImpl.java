/*
 * Concrete policy-screen binding. A static table gives each view id a slot; mapBindings fills
 * those slots from the inflated tree, and the constructor casts each slot to the type the abstract
 * parent expects. As the class holds no variables or observable fields, rebinding only manages a
 * dirty flag. Construction and invalidateAll set the flag and request a rebind, and
 * executeBindings clears it under the same lock.
 */
package dk.obmenex.jobindex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityPolicyHtmlwebViewBindingImpl extends ActivityPolicyHtmlwebViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to bindings-array indexes 1 to 8; index 0 is read separately as
        // mboundView0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(dk.stepstone.StepStone.R.id.coordinator, 1);
        sViewsWithIds.put(dk.obmenex.jobindex.R.id.appbar, 2);
        sViewsWithIds.put(dk.obmenex.jobindex.R.id.toolbar, 3);
        sViewsWithIds.put(dk.obmenex.jobindex.R.id.notification_text, 4);
        sViewsWithIds.put(dk.obmenex.jobindex.R.id.frameLayout, 5);
        sViewsWithIds.put(dk.stepstone.StepStone.R.id.policy_webview, 6);
        sViewsWithIds.put(dk.stepstone.StepStone.R.id.policy_action_accept, 7);
        sViewsWithIds.put(dk.stepstone.StepStone.R.id.policy_progress, 8);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ActivityPolicyHtmlwebViewBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the bindings array size: slot 0 plus the eight mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityPolicyHtmlwebViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Indexes must match the table above, e.g. coordinator at 1 and the web view at 6. A
        // mismatch would hand a view of the wrong type to the cast.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (dk.obmenex.jobindex.ui.auth.views.PrimaryButton) bindings[7]
            , (android.widget.ProgressBar) bindings[8]
            , (android.webkit.WebView) bindings[6]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the tag the root view carried for the mapping step.
        this.mboundView0.setTag(null);
        // Stores this binding on the root, so binding the same view again returns this instance.
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings.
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
            // With no bound expressions, executing only clears the flag, so hasPendingBindings
            // then returns false.
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll runs after this initializer
     * and sets it to 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
