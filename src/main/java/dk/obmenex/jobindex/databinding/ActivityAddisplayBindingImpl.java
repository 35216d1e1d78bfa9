/*
 * Carries the values of isPdfFile, message and hasError to the PDF notice of activity_addisplay.
 * Each setter stores its value, ORs in its dirty bit, notifies listeners and asks for a rebind.
 * executeBindings later takes and clears the bits under the object lock, then updates only the
 * views whose mask holds a set bit. invalidateAll sets the full-invalidation bit, which every mask
 * includes, so the first pass after the constructor writes all three views.
 */
package dk.obmenex.jobindex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import dk.obmenex.jobindex.R;

/**
 * Dirty bits: 0x1 isPdfFile, 0x2 message, 0x4 hasError, 0x8 full invalidation. Higher bits only
 * record which branch of a condition was taken.
 */
public class ActivityAddisplayBindingImpl extends ActivityAddisplayBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.progressbar, 5);
        sViewsWithIds.put(R.id.webview, 6);
        sViewsWithIds.put(R.id.pdf_icon, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.ProgressBar mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with the
     * full-invalidation bit alone before the first rebind is requested.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityAddisplayBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slots 1 to 3 are the bound PDF notice, its spinner and its text (binding_1 to binding_3);
        // slots 4 to 7 are the views found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityAddisplayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 as the count of watched fields: no bound value is an observable object, which
        // is also why onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ProgressBar) bindings[5]
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            , (android.webkit.WebView) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ProgressBar) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        // Ties the binding to its root view so that later lookups for this root find this binding.
        setRootTag(root);
        // Marks everything dirty and requests the first pass, which fills in all three views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any setter call or invalidateAll until executeBindings has cleared the
            // flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Routes by variable id: 32, 38 and 17 go to the matching setter, and any other id returns
        // false and changes nothing. A null for either boolean fails on unboxing.
        boolean variableSet = true;
        if (32 == variableId) {
            setIsPdfFile((boolean) variable);
        }
        else if (38 == variableId) {
            setMessage((java.lang.String) variable);
        }
        else if (17 == variableId) {
            setHasError((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsPdfFile(boolean IsPdfFile) {
        this.mIsPdfFile = IsPdfFile;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells property listeners the same id that setVariable routes to this setter, then
        // schedules a pass.
        notifyPropertyChanged(32);
        super.requestRebind();
    }
    @Override
    public void setMessage(@Nullable java.lang.String Message) {
        this.mMessage = Message;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(38);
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is watched, so no change ever needs a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the bits under the lock, so a setter called during this pass sets
            // fresh bits for the next pass instead of having them lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean isPdfFile = mIsPdfFile;
        java.lang.String message = mMessage;
        boolean hasError = mHasError;
        int isPdfFileViewVISIBLEViewGONE = 0;
        int hasErrorViewGONEViewVISIBLE = 0;

        // 0x9 is isPdfFile or full invalidation. For example, after only setMessage the flags are
        // 0x2, so this test and the one for 0xc fail and only the text is rewritten below.
        if ((dirtyFlags & 0x9L) != 0) {
            if((dirtyFlags & 0x9L) != 0) {
                if(isPdfFile) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
                // The notice covers the page while a PDF link is being handed on.
                isPdfFileViewVISIBLEViewGONE = ((isPdfFile) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // 0xc is hasError or full invalidation, so the spinner's visibility follows only those
        // two.
        if ((dirtyFlags & 0xcL) != 0) {
            if((dirtyFlags & 0xcL) != 0) {
                if(hasError) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
                // The spinner stops once the hand-over has failed; the message then says why.
                hasErrorViewGONEViewVISIBLE = ((hasError) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // batch finished
        if ((dirtyFlags & 0x9L) != 0) {
            this.mboundView1.setVisibility(isPdfFileViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.mboundView2.setVisibility(hasErrorViewGONEViewVISIBLE);
        }
        // 0xa covers message and full invalidation.
        if ((dirtyFlags & 0xaL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, message);
        }
    }
    /* flag mapping
        flag 0 (0x1L): isPdfFile
        flag 1 (0x2L): message
        flag 2 (0x4L): hasError
        flag 3 (0x8L): null
        flag 4 (0x10L): isPdfFile ? android.view.View.VISIBLE : android.view.View.GONE
        flag 5 (0x20L): isPdfFile ? android.view.View.VISIBLE : android.view.View.GONE
        flag 6 (0x40L): hasError ? android.view.View.GONE : android.view.View.VISIBLE
        flag 7 (0x80L): hasError ? android.view.View.GONE : android.view.View.VISIBLE
    flag mapping end*/
}
