/*
 * Implements the expandable_category_entry binding. It fills a four-slot view array, keeps the
 * checkbox, the row layout and two text views, and rebinds when setSubcat or setIsSelected marks a
 * dirty bit. executeBindings reads the Category's name and count, writes the name into one text
 * view and a pluralized job count into the other, and sets the visibility of the count view from
 * whether the count is non-negative. It then sets the checkbox state. Separate dirty bits keep
 * Category changes and selection changes independent, so toggling selection does not re-read the
 * Category.
 */
package dk.obmenex.jobindex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import dk.obmenex.jobindex.R;

public class ExpandableCategoryEntryBindingImpl extends ExpandableCategoryEntryBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No ids are needed: all four views are reached through binding tags, with the root at
        // slot 0.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public ExpandableCategoryEntryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ExpandableCategoryEntryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[3]
            );
        this.checkedView.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Set to the invalidate-all bit only. That bit lies in both masks 0x6 and 0x5, so
                // the next pass refreshes the name, the count and the checkbox.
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
        // An unknown id leaves everything unchanged and returns false. The cast fails if the
        // value's type does not match the setter.
        if (33 == variableId) {
            setIsSelected((boolean) variable);
        }
        else if (71 == variableId) {
            setSubcat((dk.obmenex.jobindex.data.Category) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSubcat(@Nullable dk.obmenex.jobindex.data.Category Subcat) {
        this.mSubcat = Subcat;
        synchronized(this) {
            // Bit 0x2 falls only in mask 0x6, so a new Category refreshes the texts and the
            // count's visibility but not the checkbox.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }
    @Override
    public void setIsSelected(boolean IsSelected) {
        this.mIsSelected = IsSelected;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(33);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean isSelected = mIsSelected;
        int subcatNameMCountgetResourcesGetQuantityStringRNumjobsSubcat = 0;
        boolean subcatCount0 = false;
        int subcatCount = 0;
        java.lang.String subcatName = null;
        dk.obmenex.jobindex.data.Category subcat = mSubcat;
        int subcatCountGetResourcesGetQuantityStringRNumjobsSubcat = 0;
        java.lang.String javaLangObjectNull = null;

        if ((dirtyFlags & 0x6L) != 0) {

            // With a null Category, the count stays 0 and the name stays null. Then 0 >= 0 makes
            // subcatCount0 true, and the count text becomes the plural for 0.
            if (subcat != null) {
                // read subcat.count
                subcatCount = subcat.getCount();
                // read subcat.name
                subcatName = subcat.getName();
            }

            // read (subcat.count) >= (0)
            subcatCount0 = (subcatCount) >= (0);
            // The count serves both as the plural quantity and as the format argument: a count of
            // 5 gives getQuantityString(R.plurals.numjobs, 5, 5).
            subcatCountGetResourcesGetQuantityStringRNumjobsSubcat = subcatCount;
            subcatNameMCountgetResourcesGetQuantityStringRNumjobsSubcat = subcatCount;
        }
        // This repeats the same mask check, so the string is built only when the Category bit or
        // the invalidate-all bit is set.
        if ((dirtyFlags & 0x6L) != 0) {

                // read mboundView2.getResources().getQuantityString(R.plurals.numjobs, subcat.count, subcat.count)
                javaLangObjectNull = mboundView2.getResources().getQuantityString(R.plurals.numjobs, subcatCountGetResourcesGetQuantityStringRNumjobsSubcat
                , subcatNameMCountgetResourcesGetQuantityStringRNumjobsSubcat);
        }

        if ((dirtyFlags & 0x6L) != 0) {
            // A negative count, such as -1, passes false here; zero and above pass true.
            this.mboundView2.setVisibility(dk.obmenex.jobindex.ui.util.BindingAdapters.convertBooleanToVisibility(subcatCount0));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, subcatName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, javaLangObjectNull);
        }
        // Mask 0x5 covers isSelected and invalidate-all, so setIsSelected alone, which sets 0x1,
        // touches only the checkbox.
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkedView, isSelected);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isSelected
        flag 1 (0x2L): subcat
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
