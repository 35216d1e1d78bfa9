/*
 * Binds the search appetizer layout by mapping the inflated view tree into typed fields and
 * nesting the appetizer_buttons layout as a child binding. It also keeps the LinearLayout at slot
 * 1 in step with the isArchived variable. Setters and child-binding changes set bits in
 * mDirtyFlags under a lock and request a rebind. executeBindings later takes and clears those
 * bits, updates only what they select, and then runs the child binding. The constructor ends with
 * invalidateAll, so the first pass applies every binding.
 */
package dk.obmenex.jobindex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import dk.obmenex.jobindex.R;

public class FragmentSearchAppetizerBindingImpl extends FragmentSearchAppetizerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ten binding slots are used; the view at slot 2 hosts the included appetizer_buttons
        // layout, and its child binding is placed in slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(2, 
            new String[] {"appetizer_buttons"},
            new int[] {3},
            new int[] {R.layout.appetizer_buttons});
        // Each id below gets its own slot from 4 to 9, so the constructor can cast bindings[4]
        // through bindings[9] to the matching view types.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.search_appetizer, 4);
        sViewsWithIds.put(R.id.expired_notification, 5);
        sViewsWithIds.put(R.id.webview, 6);
        sViewsWithIds.put(dk.stepstone.StepStone.R.id.progress, 7);
        sViewsWithIds.put(R.id.progress_progressbar, 8);
        sViewsWithIds.put(R.id.loadingmessage, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public FragmentSearchAppetizerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and fills a 10-entry array matching the slot numbers above,
        // which the private constructor then casts into fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentSearchAppetizerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; field 0 is the included buttonContainer
        // binding.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[2]
            , (dk.obmenex.jobindex.databinding.AppetizerButtonsBinding) bindings[3]
            , (androidx.cardview.widget.CardView) bindings[5]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[9]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.ProgressBar) bindings[8]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.webkit.WebView) bindings[6]
            );
        this.bottomView.setTag(null);
        // Registers the included binding so its property changes arrive as local field 0 in
        // onFieldChange.
        setContainedBinding(this.buttonContainer);
        this.fragmentSearchAppetizer.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting flags with 0x8, so the first executeBindings applies the
        // visibility.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-refresh bit, and it lies inside the 0xa mask in executeBindings,
                // so the archived visibility is reapplied.
                mDirtyFlags = 0x8L;
        }
        // The child binding keeps its own dirty flags, so it must be invalidated separately.
        buttonContainer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts as pending here.
        if (buttonContainer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 23 goes to setIsArchived and id 68 goes to setShowQuickApply; any other id leaves
        // variableSet false. The cast unboxes, so a null value or a non-Boolean value throws.
        if (23 == variableId) {
            setIsArchived((boolean) variable);
        }
        else if (68 == variableId) {
            setShowQuickApply((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsArchived(boolean IsArchived) {
        this.mIsArchived = IsArchived;
        synchronized(this) {
            // Bit 0x2 marks isArchived as dirty; it is set under the lock before the rebind is
            // requested, so the next pass sees it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    @Override
    public void setShowQuickApply(boolean ShowQuickApply) {
        this.mShowQuickApply = ShowQuickApply;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The lifecycle owner is passed down so the included binding observes with the same owner.
        buttonContainer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeButtonContainer((dk.obmenex.jobindex.databinding.AppetizerButtonsBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeButtonContainer(dk.obmenex.jobindex.databinding.AppetizerButtonsBinding ButtonContainer, int fieldId) {
        switch (fieldId) {
            // Only field id 0 of the child sets bit 0x1 and reports a change. 0x1 lies outside the
            // 0xa mask, so on its own it does not touch mboundView1.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so a setter that runs during this pass sets
        // fresh bits for the next pass and is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean isArchived = mIsArchived;
        // 0xa is 0x2 | 0x8. For example, flags of 0x2 after setIsArchived give 0x2 & 0xa = 0x2, so
        // visibility is set; flags of 0x1 from the child give 0, so this step is skipped.
        if ((dirtyFlags & 0xaL) != 0) {

            this.mboundView1.setVisibility(dk.obmenex.jobindex.ui.util.BindingAdapters.convertBooleanToVisibility(isArchived));
        }
        // The included binding is executed on every pass, whatever bits were set here.
        executeBindingsOn(buttonContainer);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
