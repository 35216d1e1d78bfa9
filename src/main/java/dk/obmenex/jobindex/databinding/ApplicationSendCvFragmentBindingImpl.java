/*
 * Locates the eight mapped views of the CV layout in a single tree walk and passes them to the
 * abstract parent. The rest is dirty-flag bookkeeping for a binding with no variables. mDirtyFlags
 * starts as all ones, invalidateAll sets it to 0x1, and executeBindings resets it to zero without
 * updating any view. hasPendingBindings therefore returns true only until a pass has run.
 */
package dk.obmenex.jobindex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import dk.obmenex.jobindex.R;

public class ApplicationSendCvFragmentBindingImpl extends ApplicationSendCvFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The layout includes no other layouts, so mapBindings receives null for them.
        sIncludes = null;
        // Assigns each id a slot from 1 to 8, with slot 0 reserved for the root; for example, the
        // import button is slot 7 and the import section slot 5.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.application_send_cv_container, 1);
        sViewsWithIds.put(R.id.application_send_cv_file, 2);
        sViewsWithIds.put(R.id.application_send_cv_file_btn, 3);
        sViewsWithIds.put(R.id.application_send_cv_to_import_mode, 4);
        sViewsWithIds.put(R.id.application_import_cv, 5);
        sViewsWithIds.put(R.id.application_send_cv_file_holder, 6);
        sViewsWithIds.put(R.id.application_import_cv_btn, 7);
        sViewsWithIds.put(R.id.application_send_cv_to_file_mode, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public ApplicationSendCvFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root plus the eight mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ApplicationSendCvFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the parent's parameter order: slot 5 comes first as
        // applicationImportCv, and slot 4 comes last as applicationSendCvToImportMode.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.Button) bindings[7]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[4]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Records this binding as the tag of the root view.
        setRootTag(root);
        // Queues the first pass, which only clears the flag.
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
        // Resetting the flag is the entire pass, since no view values are bound from expressions.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
