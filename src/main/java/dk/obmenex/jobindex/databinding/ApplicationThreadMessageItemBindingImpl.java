/*
 * Builds the binding for one application thread message row. mapBindings walks the inflated tree
 * and puts the root and the eight id views into a nine-slot array, and the private constructor
 * casts each slot into its base field. There are no variables or observed fields, so mDirtyFlags
 * is the only state. invalidateAll sets it, requestRebind schedules executeBindings, and that pass
 * only clears it.
 */
package dk.obmenex.jobindex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import dk.obmenex.jobindex.R;

public class ApplicationThreadMessageItemBindingImpl extends ApplicationThreadMessageItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.application_overview_item_portrait, 1);
        sViewsWithIds.put(R.id.application_overview_item_name, 2);
        sViewsWithIds.put(R.id.application_overview_item_date, 3);
        sViewsWithIds.put(R.id.application_overview_item_subject, 4);
        sViewsWithIds.put(R.id.application_overview_item_message, 5);
        sViewsWithIds.put(R.id.application_overview_item_approve_anon, 6);
        sViewsWithIds.put(R.id.application_overview_accept_anonymous, 7);
        sViewsWithIds.put(R.id.application_overview_reject_anonymous, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * The root must come from this layout, so that each slot below holds the view type it is cast
     * to.
     */
    public ApplicationThreadMessageItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The root is slot 0 and the eight views with ids follow in layout order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ApplicationThreadMessageItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each index must agree with the static block: accept 7, approve container 6, date 3,
        // message 5, name 2, portrait 1, subject 4 and reject 8. Local field count 0 means no
        // fields are observed.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.Button) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag; setRootTag then attaches this binding to the root view.
        this.mboundView0.setTag(null);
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
            // Stays true from construction or invalidateAll until executeBindings runs and clears
            // the flag.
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
        // No fields are registered, so a change never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The layout binds no expressions, so a pass only clears the flag.
            mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
