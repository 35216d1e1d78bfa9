/*
 * Implements the saved searches binding by mapping the inflated layout into seven slots, wiring
 * two included layouts, and turning the three boolean variables into view visibilities. Setters
 * record a bit in mDirtyFlags and request a rebind. executeBindings later takes and clears those
 * bits under the object lock, updates only the views whose inputs changed, and then runs the
 * included bindings. The connection error binding is also observed as local field 0, so changes it
 * reports mark a dirty bit as well. Flag meanings are listed in the mapping comment at the end of
 * the class.
 */
package dk.obmenex.jobindex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import dk.obmenex.jobindex.R;
import dk.obmenex.jobindex.ui.util.BindingAdapters;

public class FragmentSavedSearchesBindingImpl extends FragmentSavedSearchesBinding  {

    /**
     * Slot table for mapBindings: the root at index 0 includes view_connection_error into slot 4
     * and view_login_required into slot 5.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"view_connection_error", "view_login_required"},
            new int[] {4, 5},
            new int[] {R.layout.view_connection_error, R.layout.view_login_required});
        sViewsWithIds = new android.util.SparseIntArray();
        // The refresh layout has an id but no binding expression, so it is found by id and placed
        // in slot 6.
        sViewsWithIds.put(R.id.refresh_layout, 6);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @Nullable
    private final dk.obmenex.jobindex.databinding.ViewLoginRequiredBinding mboundView01;
    @NonNull
    private final android.widget.TextView mboundView1;

    public FragmentSavedSearchesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree once and fills an array of 7 views or included bindings,
        // indexed as in the static tables.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentSavedSearchesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 1 reserves one observed field, the connection error binding; slots 1 to
        // 3 hold views tagged in the layout.
        super(bindingComponent, root, 1
            , (dk.obmenex.jobindex.databinding.ViewConnectionErrorBinding) bindings[4]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[3]
            , (dk.obmenex.jobindex.ui.util.SwipeRefreshLayout) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clearing the tags removes the markers mapBindings used to find these views.
        this.mboundView0.setTag(null);
        // Registering included bindings lets them take part in this binding's rebinding and
        // lifecycle handling.
        setContainedBinding(this.connectionError);
        this.fabAddJobagent.setTag(null);
        this.mboundView01 = (dk.obmenex.jobindex.databinding.ViewLoginRequiredBinding) bindings[5];
        setContainedBinding(this.mboundView01);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.savedSearches.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than ORing into them; every mask tested in
                // executeBindings contains 0x10, so the next pass rewrites every view.
                mDirtyFlags = 0x10L;
        }
        connectionError.invalidateAll();
        mboundView01.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included binding counts, because executeBindings runs those
        // bindings too.
        if (connectionError.hasPendingBindings()) {
            return true;
        }
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable ids map 26 to isEmpty, 17 to hasError and 31 to isLoggedIn. The boolean casts
        // unbox, so a null or non-Boolean value throws instead of being ignored; unknown ids
        // return false.
        if (26 == variableId) {
            setIsEmpty((boolean) variable);
        }
        else if (17 == variableId) {
            setHasError((boolean) variable);
        }
        else if (31 == variableId) {
            setIsLoggedIn((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsEmpty(boolean IsEmpty) {
        this.mIsEmpty = IsEmpty;
        synchronized(this) {
            // The field is written before the bit is set, so a pass that sees bit 0x2 reads the
            // new value.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }
    @Override
    public void setHasError(boolean HasError) {
        this.mHasError = HasError;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    @Override
    public void setIsLoggedIn(boolean IsLoggedIn) {
        this.mIsLoggedIn = IsLoggedIn;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Included bindings get the same owner so they follow the same lifecycle as this binding.
        connectionError.setLifecycleOwner(lifecycleOwner);
        mboundView01.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is connectionError, the single field reserved in the constructor.
                return onChangeConnectionError((dk.obmenex.jobindex.databinding.ViewConnectionErrorBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeConnectionError(dk.obmenex.jobindex.databinding.ViewConnectionErrorBinding ConnectionError, int fieldId) {
        // fieldId 0 means the whole object changed; returning true tells the base class to
        // schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshotting and clearing under the lock means a setter called during this pass sets
        // fresh bits for the next pass instead of having them lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean IsEmpty = mIsEmpty;
        boolean HasError = mHasError;
        boolean IsLoggedIn = mIsLoggedIn;
        boolean savedSearchesSelectVisible = false;
        int vIEWCONNECTIONERRORGONE = 0;
        int isLoginRequiredViewVisible = 0;
        int floatingActionButtonVisibleIfIsLoggedIn = 0;

        // Each mask pairs a variable bit with the invalidateAll bit 0x10; for example, 0x12 means
        // isEmpty changed or a full refresh was requested.
        if ((dirtyFlags & 0x12L) != 0) {
                // the list is only shown when there are saved searches
                savedSearchesSelectVisible = !IsEmpty;
        }
        if ((dirtyFlags & 0x14L) != 0) {
            if((dirtyFlags & 0x14L) != 0) {
                if(HasError) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }

                // For example, after setHasError(true) the flags are 0x4; 0x4 & 0x14 is nonzero,
                // so the error view becomes VISIBLE, while the 0x12 and 0x18 branches are skipped
                // and the list and button keep their state.
                vIEWCONNECTIONERRORGONE = HasError ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x18L) != 0) {
            if((dirtyFlags & 0x18L) != 0) {
                if(IsLoggedIn) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x200L;
                }
            }

                // The two login values are opposite: when logged out, the login-required view is
                // shown and the add button is hidden.
                isLoginRequiredViewVisible = IsLoggedIn ? View.GONE : View.VISIBLE;
                floatingActionButtonVisibleIfIsLoggedIn = IsLoggedIn ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x14L) != 0) {
            this.connectionError.getRoot().setVisibility(vIEWCONNECTIONERRORGONE);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            this.fabAddJobagent.setVisibility(floatingActionButtonVisibleIfIsLoggedIn);
            this.mboundView01.getRoot().setVisibility(isLoginRequiredViewVisible);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // The login text is a fixed string resource, so it is only set on a full invalidate.
            this.mboundView01.setText(getRoot().getResources().getString(R.string.savedsearches_login));
        }
        if ((dirtyFlags & 0x12L) != 0) {
            // The TextView gets IsEmpty and the list gets its negation, so the same conversion
            // drives them in opposite directions.
            this.mboundView1.setVisibility(BindingAdapters.convertBooleanToVisibility(IsEmpty));
            this.savedSearches.setVisibility(BindingAdapters.convertBooleanToVisibility(savedSearchesSelectVisible));
        }
        // Included bindings run after this binding's own updates and flush any changes still
        // pending in them.
        executeBindingsOn(connectionError);
        executeBindingsOn(mboundView01);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): connectionError
        flag 1 (0x2L): isEmpty
        flag 2 (0x4L): hasError
        flag 3 (0x8L): isLoggedIn
        flag 4 (0x10L): invalidateAll
        flag 5, 6 (0x20L, 0x40L): isLoggedIn false, true
        flag 7, 8 (0x80L, 0x100L): hasError false, true
        flag 9, 10 (0x200L, 0x400L): isLoggedIn false, true
    flag mapping end*/
}
