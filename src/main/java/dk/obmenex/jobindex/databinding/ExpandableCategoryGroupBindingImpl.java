/*
 * Pushes a SuperCategory and a selected count into the three TextViews of
 * expandable_category_group. Each setter stores its value, sets a bit in mDirtyFlags under the
 * object lock and requests a rebind. executeBindings later takes and clears those bits and
 * refreshes only the views whose inputs changed: title and description follow supercat, and count
 * follows selected. A full invalidation (bit 0x4) refreshes both groups. setVariable lets generic
 * code reach the same setters by numeric id.
 */
package dk.obmenex.jobindex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ExpandableCategoryGroupBindingImpl extends ExpandableCategoryGroupBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Root RelativeLayout, held only so that its tag can be cleared.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ExpandableCategoryGroupBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings gathers the four tagged views of the layout into an array: index 0 is the
        // root, 1 is title, 2 is description and 3 is count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ExpandableCategoryGroupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No local fields are observed here, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the tags that mapBindings used to locate these views.
        this.count.setTag(null);
        this.description.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings fills all views even before any
        // setter is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x4 alone makes both the 0x5 and the 0x6 tests in
                // executeBindings pass.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Non-zero means a setter or an invalidation has happened since the last
            // executeBindings took the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 72 routes to supercat and 62 routes to selected, the same ids these setters notify.
        // Any other id returns false, so the caller knows this layout has no such variable. A
        // value of the wrong type makes the cast throw ClassCastException.
        if (72 == variableId) {
            setSupercat((dk.obmenex.jobindex.data.SuperCategory) variable);
        }
        else if (62 == variableId) {
            setSelected((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSupercat(@Nullable dk.obmenex.jobindex.data.SuperCategory Supercat) {
        this.mSupercat = Supercat;
        synchronized(this) {
            // Bit 0x1 sends this change to the title/description block of executeBindings.
            mDirtyFlags |= 0x1L;
        }
        // Property listeners are told of the change before the rebind is requested.
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    @Override
    public void setSelected(@Nullable java.lang.Integer Selected) {
        this.mSelected = Selected;
        synchronized(this) {
            // Bit 0x2 sends this change to the count block of executeBindings.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(62);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are taken and zeroed under the lock. A setter that runs during this pass therefore
        // sets fresh bits and triggers its own rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are read only after the flags are cleared, so a value stored just before the
        // clear is still picked up in this pass.
        dk.obmenex.jobindex.data.SuperCategory supercat = mSupercat;
        java.lang.Integer selected = mSelected;
        java.lang.String selectedToString = null;
        int descriptionSuperCatGetDescriptionVisibilityVisibleGone = 0;
        boolean selectedBoxedInt0 = false;
        java.lang.CharSequence descriptionSuperCatGetDescriptionSupercat = null;
        int selectedViewVISIBLEGONE = 0;
        java.lang.String supercatGetName = null;
        boolean supercatGetDescriptionSupercatGetDescriptionIsEmpty = false;
        int selectedUnboxedSelected = 0;
        java.lang.String supercatGetDescription = null;

        // 0x5 matches a supercat change (0x1) or a full invalidation (0x4).
        if ((dirtyFlags & 0x5L) != 0) {



                // With a null supercat, the name and description stay null, so the title is
                // cleared and the description is hidden.
                if (supercat != null) {
                    // read supercat.description
                    supercatGetDescription = supercat.getDescription();
                    // read supercat.name
                    supercatGetName = supercat.getName();
                }


                // read TextUtils.isEmpty(supercat.getDescription())
                supercatGetDescriptionSupercatGetDescriptionIsEmpty = android.text.TextUtils.isEmpty(supercatGetDescription);
            if((dirtyFlags & 0x5L) != 0) {
                if(supercatGetDescriptionSupercatGetDescriptionIsEmpty) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // read supercat.description
                descriptionSuperCatGetDescriptionSupercat = supercatGetDescription;
            // read TextUtils.isEmpty(supercat.getDescription()) ? View.GONE : View.VISIBLE
            descriptionSuperCatGetDescriptionVisibilityVisibleGone = ((supercatGetDescriptionSupercatGetDescriptionIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // 0x6 matches a selected change (0x2) or a full invalidation (0x4).
        if ((dirtyFlags & 0x6L) != 0) {


                // read androidx.databinding.ViewDataBinding.safeUnbox(selected)
                selectedUnboxedSelected = androidx.databinding.ViewDataBinding.safeUnbox(selected);
                // safeUnbox turns null into 0. For example, selected 3 gives text "3" and VISIBLE,
                // 0 gives text "0" but GONE, and null gives null text and GONE.
                if (selected != null) {
                    // read selected.toString()
                    selectedToString = selected.toString();
                }


                // read (androidx.databinding.ViewDataBinding.safeUnbox(selected)) > (0)
                selectedBoxedInt0 = (selectedUnboxedSelected) > (0);
            if((dirtyFlags & 0x6L) != 0) {
                if(selectedBoxedInt0) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read (androidx.databinding.ViewDataBinding.safeUnbox(selected)) > (0) ? View.VISIBLE : View.GONE
                selectedViewVISIBLEGONE = ((selectedBoxedInt0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Text and visibility are both written whenever this block runs, so a count that drops
            // to 0 gets its new text and is hidden in the same pass.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.count, selectedToString);
            this.count.setVisibility(selectedViewVISIBLEGONE);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // TextUtils.isEmpty is true only for null or zero length. So "" hides the description,
            // while a single space keeps it VISIBLE.
            this.description.setVisibility(descriptionSuperCatGetDescriptionVisibilityVisibleGone);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.description, descriptionSuperCatGetDescriptionSupercat);
            // The title is refreshed only here, so a change to selected alone leaves it untouched.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, supercatGetName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): supercat
        flag 1 (0x2L): selected
        flag 2 (0x4L): null
    flag mapping end*/
}
