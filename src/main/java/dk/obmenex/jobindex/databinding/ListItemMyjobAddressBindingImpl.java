/*
 * Implements the address list item binding, which has no variables and no observable fields, so
 * its only state is a dirty flag word. The constructor maps the inflated views into slots, tags
 * the root with this binding and marks everything dirty, which schedules a rebind. executeBindings
 * then only clears the flags, so hasPendingBindings is true from construction until the first
 * binding pass.
 */
package dk.obmenex.jobindex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import dk.obmenex.jobindex.R;

public class ListItemMyjobAddressBindingImpl extends ListItemMyjobAddressBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Puts the address view in slot 1 of the array mapBindings fills; slot 0 is the root,
        // which is why the array size below is 2.
        sViewsWithIds.put(R.id.my_job_address, 1);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public ListItemMyjobAddressBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree and returns the views in their slots, so
        // bindings[0] is the root and bindings[1] the address TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ListItemMyjobAddressBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing the root's tag drops the layout tag that mapBindings used to identify it,
        // leaving the tag free for later use.
        this.mboundView0.setTag(null);
        // setRootTag stores this binding on the root view so a later bind on the same view can
        // find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag this binding uses, meaning "rebind everything";
                // requestRebind then schedules executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag word counts as pending, including the all-ones initial value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is stored, because this binding declares none; the method returns true for
        // every id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false tells ViewDataBinding that no field change ever needs a rebind; the
        // local field count passed to the base class is 0.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole bind step here, since there are no expressions to
            // evaluate.
            mDirtyFlags = 0;
        }
    }
    /**
     * This initializer runs after super() returns but before the constructor body, so the 0x1 set
     * by invalidateAll in the constructor replaces this all-ones value.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
