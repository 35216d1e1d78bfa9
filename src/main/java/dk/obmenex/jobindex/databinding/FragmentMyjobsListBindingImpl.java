/*
 * Concrete binding for the my-jobs list layout. It locates the root FrameLayout and the four
 * id-tagged views through mapBindings and passes them to the parent class. It accepts a logged-in
 * flag through setVariable or setIsLoggedIn but writes it to no view, so executeBindings only
 * clears the dirty bits that invalidateAll set.
 */
package dk.obmenex.jobindex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import dk.obmenex.jobindex.R;
import dk.obmenex.jobindex.ui.util.SwipeRefreshLayout;

public class FragmentMyjobsListBindingImpl extends FragmentMyjobsListBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Each id maps to the slot the private constructor casts: 1 is the refresher, 2 the
        // recycler, 3 the empty-state layout, 4 its text. Slot 0 is the root.
        sViewsWithIds.put(R.id.my_jobs_refresher, 1);
        sViewsWithIds.put(R.id.myjobs_recycler, 2);
        sViewsWithIds.put(R.id.no_messages, 3);
        sViewsWithIds.put(R.id.no_messages_text, 4);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentMyjobsListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentMyjobsListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (SwipeRefreshLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        // Only id 35 is accepted. The Boolean is unboxed, so a null value throws
        // NullPointerException and a non-Boolean value throws ClassCastException.
        if (35 == variableId) {
            setIsLoggedIn((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsLoggedIn(boolean isLoggedIn) {
        // Only stores the value for getIsLoggedIn; no dirty bit or rebind is requested, since no
        // view here reads it.
        this.mIsLoggedIn = isLoggedIn;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is enough to make hasPendingBindings return false after a pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
