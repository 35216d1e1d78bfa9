/*
 * Completes the design-system binding for a layout with nineteen bound views. The public
 * constructor has the library scan the root tree into a nineteen-slot array. The private
 * constructor passes the slots to the superclass fields and keeps the root LinearLayout. A dirty
 * flag records whether a bind pass is owed, and since the layout has no variables, a bind pass
 * changes no views and only clears the flag.
 */
package dk.obmenex.jobindex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import dk.obmenex.jobindex.R;

public class ActivityDesignSystemBindingImpl extends ActivityDesignSystemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root, which has no entry here; the eighteen ids take slots 1 to 18, with
        // one id coming from a second R class.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.jix_textfield_filled_from_xml, 2);
        sViewsWithIds.put(R.id.jix_textfield_not_filled, 3);
        sViewsWithIds.put(R.id.jix_textfield_filled_from_activity, 4);
        sViewsWithIds.put(R.id.submit_textfield, 5);
        sViewsWithIds.put(R.id.radio_button, 6);
        sViewsWithIds.put(R.id.radio_button_1, 7);
        sViewsWithIds.put(R.id.radio_button_2, 8);
        sViewsWithIds.put(R.id.company_logo_default_a, 9);
        sViewsWithIds.put(R.id.company_logo_default_b, 10);
        sViewsWithIds.put(R.id.company_logo_default_c, 11);
        sViewsWithIds.put(R.id.company_logo_large, 12);
        sViewsWithIds.put(R.id.company_logo_custom_lage, 13);
        sViewsWithIds.put(R.id.company_logo_custom_default, 14);
        sViewsWithIds.put(R.id.company_logo_custom_text, 15);
        sViewsWithIds.put(R.id.company_logo_custom_button, 16);
        sViewsWithIds.put(dk.stepstone.StepStone.R.id.jix_file_container, 17);
        sViewsWithIds.put(R.id.jix_icon_samples, 18);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * All bits set at first, so hasPendingBindings is true before invalidateAll runs; any nonzero
     * value means a bind pass is owed.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityDesignSystemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ActivityDesignSystemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are taken out of order because the superclass parameters are alphabetical; for
        // example, companyLogoCustomButton comes from slot 16, and toolbar, the last parameter,
        // comes from slot 1.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[16]
            , (dk.obmenex.jobindex.ui.components.JixCompanyLogo) bindings[14]
            , (dk.obmenex.jobindex.ui.components.JixCompanyLogo) bindings[13]
            , (dk.obmenex.jobindex.ui.components.JixTextField) bindings[15]
            , (dk.obmenex.jobindex.ui.components.JixCompanyLogo) bindings[9]
            , (dk.obmenex.jobindex.ui.components.JixCompanyLogo) bindings[10]
            , (dk.obmenex.jobindex.ui.components.JixCompanyLogo) bindings[11]
            , (dk.obmenex.jobindex.ui.components.JixCompanyLogo) bindings[12]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[18]
            , (dk.obmenex.jobindex.ui.components.JixTextField) bindings[4]
            , (dk.obmenex.jobindex.ui.components.JixTextField) bindings[2]
            , (dk.obmenex.jobindex.ui.components.JixTextField) bindings[3]
            , (android.widget.RadioGroup) bindings[6]
            , (android.widget.RadioButton) bindings[7]
            , (android.widget.RadioButton) bindings[8]
            , (android.widget.Button) bindings[5]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            );
        // The root is held in its own field; clearing its tag and then calling setRootTag ties the
        // root view to this binding.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only bit 0 is used; requestRebind then schedules executeBindings, which resets the
            // flag to 0.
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
        // The layout has no variables, so any id and value are ignored and true is returned.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing under the same lock used by invalidateAll and hasPendingBindings keeps the flag
        // consistent across threads.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
