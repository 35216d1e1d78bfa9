/*
 * Concrete header binding that records in mDirtyFlags which boolean changed and updates only the
 * affected views in executeBindings. Bit 0x1 tracks hasJobagent, 0x2 tracks savingJobagent and 0x4
 * tracks canEdit, while 0x8 forces every group to refresh. canEdit controls the background of the
 * description row and the visibility of an icon, hasJobagent sets whether the switch is checked,
 * and savingJobagent sets whether it is enabled.
 */
package dk.obmenex.jobindex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import dk.obmenex.jobindex.R;

public class ListItemSearchResultHeaderBindingImpl extends ListItemSearchResultHeaderBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * The description text is located by its id and placed in slot 4; no other layouts are
     * included.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.description, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView2;

    public ListItemSearchResultHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects five views from the root into the array that the private
        // constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ListItemSearchResultHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.Switch) bindings[3]
            );
        // Tags are cleared on the views taken from slots 0 to 3; description, located by id, is
        // left as it is.
        this.descriptionRow.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.toggleJobagent.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is contained in every mask that executeBindings checks (0x9, 0xa and 0xc),
                // so this one bit refreshes the whole header.
                mDirtyFlags = 0x8L;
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
        // Each id is also the one its setter passes to notifyPropertyChanged; an unknown id
        // returns false, and a null variable for any of these ids throws when it is unboxed.
        if (19 == variableId) {
            setHasJobagent((boolean) variable);
        }
        else if (58 == variableId) {
            setSavingJobagent((boolean) variable);
        }
        else if (5 == variableId) {
            setCanEdit((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHasJobagent(boolean HasJobagent) {
        this.mHasJobagent = HasJobagent;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    @Override
    public void setSavingJobagent(boolean SavingJobagent) {
        this.mSavingJobagent = SavingJobagent;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }
    @Override
    public void setCanEdit(boolean CanEdit) {
        this.mCanEdit = CanEdit;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and then zeroing the flags under the lock lets a setter called during
            // binding queue a further pass.
            mDirtyFlags = 0;
        }
        // Field declarations
        boolean hasJobagent = mHasJobagent;
        boolean savingJobagent = mSavingJobagent;
        boolean canEdit = mCanEdit;
        boolean savingJobagentInvertBoolean = false;

        // Mask 0xa: savingJobagent changed, or a full refresh is due.
        if ((dirtyFlags & 0xaL) != 0) {
            // the switch is disabled while the job agent is being saved
            savingJobagentInvertBoolean = !savingJobagent;
        }
        // Mask 0xc: canEdit changed, or a full refresh is due; both the row background and the
        // icon visibility come from the app's BindingAdapters helpers.
        if ((dirtyFlags & 0xcL) != 0) {

            dk.obmenex.jobindex.ui.util.BindingAdapters.setSelectableBackgroundBorderless(this.descriptionRow, canEdit);
            this.mboundView2.setVisibility(dk.obmenex.jobindex.ui.util.BindingAdapters.convertBooleanToVisibility(canEdit));
        }
        // Mask 0x9: hasJobagent changed, or a full refresh is due; the checked state follows
        // hasJobagent directly.
        if ((dirtyFlags & 0x9L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.toggleJobagent, hasJobagent);
        }
        // Uses the same 0xa mask as the inversion above, so the enabled value applied here has
        // always just been computed.
        if ((dirtyFlags & 0xaL) != 0) {

            this.toggleJobagent.setEnabled(savingJobagentInvertBoolean);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
