/*
 * Implements the dialog_selectgeoarea binding by tracking which bindable values changed and
 * applying them in executeBindings. The constructor maps the inflated view tree into a ten-slot
 * array, assigns the typed views, and calls invalidateAll so the first rebind applies everything.
 * setNoResults and setShowBottomButtons each set a dirty bit, notify observers and request a
 * rebind. executeBindings then takes and clears the bits under a lock and updates only the
 * visibilities that depend on the changed values.
 */
package dk.obmenex.jobindex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import dk.stepstone.StepStone.R;

public class DialogSelectgeoareaBindingImpl extends DialogSelectgeoareaBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have ids but no binding expressions go to slots 4 to 9 of the array that
        // mapBindings fills. Slots 0 to 3 hold the root and the views whose visibility is bound.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.search_text, 4);
        sViewsWithIds.put(R.id.progress, 5);
        sViewsWithIds.put(R.id.clear_search_text, 6);
        sViewsWithIds.put(R.id.recycler_view, 7);
        sViewsWithIds.put(R.id.cancel, 8);
        sViewsWithIds.put(R.id.ok, 9);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.view.View mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView3;

    public DialogSelectgeoareaBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private DialogSelectgeoareaBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[8]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.Button) bindings[9]
            , (dk.obmenex.jobindex.ui.search.views.AnimatedProgressBar) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.EditText) bindings[4]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clearing the tags of the bound views removes the markers that mapBindings used to find
        // them.
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.view.View) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.noResultsView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with just the invalidate-all bit. Both masks in
                // executeBindings include that bit, so the next pass sets all three visibilities.
                mDirtyFlags = 0x4L;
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
        // Dispatches on the variable id. Each id matches the one its setter passes to
        // notifyPropertyChanged, and an unknown id returns false without changing anything.
        if (48 == variableId) {
            setNoResults((boolean) variable);
        }
        else if (65 == variableId) {
            setShowBottomButtons((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setNoResults(boolean NoResults) {
        this.mNoResults = NoResults;
        synchronized(this) {
            // Bit 0x1 on its own triggers only the 0x5 branch, which updates noResultsView and
            // leaves the bottom views untouched.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }
    @Override
    public void setShowBottomButtons(boolean ShowBottomButtons) {
        this.mShowBottomButtons = ShowBottomButtons;
        synchronized(this) {
            // Bit 0x2 falls only in mask 0x6, so only the two bottom views change visibility.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock means a setter that runs now sets its bit for the
            // next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean noResults = mNoResults;
        boolean showBottomButtons = mShowBottomButtons;

        // Mask 0x6 covers showBottomButtons and invalidate-all. After a bare setShowBottomButtons,
        // dirtyFlags is 0x2: 0x2 & 0x6 is nonzero, while 0x2 & 0x5 is zero.
        if ((dirtyFlags & 0x6L) != 0) {
            this.mboundView2.setVisibility(dk.obmenex.jobindex.ui.util.BindingAdapters.convertBooleanToVisibility(showBottomButtons));
            this.mboundView3.setVisibility(dk.obmenex.jobindex.ui.util.BindingAdapters.convertBooleanToVisibility(showBottomButtons));
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.noResultsView.setVisibility(dk.obmenex.jobindex.ui.util.BindingAdapters.convertBooleanToVisibility(noResults));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): noResults
        flag 1 (0x2L): showBottomButtons
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
