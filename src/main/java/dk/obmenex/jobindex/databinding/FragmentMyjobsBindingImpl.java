/*
 * Maps the layout's tracked views and three included layouts once at construction, then applies
 * isLoggedIn and jobCount to the views in binding passes. Each setter stores its value, sets one
 * bit in mDirtyFlags and requests a rebind. executeBindings later snapshots those bits and updates
 * only the dependent views. Bits 0x1 and 0x2 mark the filter and list includes changed, 0x4
 * isLoggedIn, 0x8 jobCount and 0x10 a full refresh.
 */
package dk.obmenex.jobindex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import dk.obmenex.jobindex.R;

public class FragmentMyjobsBindingImpl extends FragmentMyjobsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eight slots match what mapBindings fills: the root, two containers, three includes and
        // two views that only have ids.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // The include inside view 0 takes slot 5, the login-required binding later stored as
        // mboundView01.
        sIncludes.setIncludes(0, 
            new String[] {"view_login_required"},
            new int[] {5},
            new int[] {R.layout.view_login_required});
        sIncludes.setIncludes(1, 
            new String[] {"fragment_myjobs_filter"},
            new int[] {3},
            new int[] {R.layout.fragment_myjobs_filter});
        sIncludes.setIncludes(2, 
            new String[] {"fragment_myjobs_list"},
            new int[] {4},
            new int[] {R.layout.fragment_myjobs_list});
        // Views with ids but no bindings of their own get fixed slots: tab layout 6, shadow 7.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tab_layout, 6);
        sViewsWithIds.put(R.id.myjobs_shadow, 7);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @Nullable
    private final dk.obmenex.jobindex.databinding.ViewLoginRequiredBinding mboundView01;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.RelativeLayout mboundView2;

    public FragmentMyjobsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentMyjobsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of locally observed fields, matching the two cases in onFieldChange;
        // each slot cast must line up with the indices set in the static block.
        super(bindingComponent, root, 2
            , (dk.obmenex.jobindex.databinding.FragmentMyjobsFilterBinding) bindings[3]
            , (dk.obmenex.jobindex.databinding.FragmentMyjobsListBinding) bindings[4]
            , (android.view.View) bindings[7]
            , (com.google.android.material.tabs.TabLayout) bindings[6]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clearing the tag removes the marker mapBindings used to find this view.
        this.mboundView0.setTag(null);
        this.mboundView01 = (dk.obmenex.jobindex.databinding.ViewLoginRequiredBinding) bindings[5];
        setContainedBinding(this.mboundView01);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.RelativeLayout) bindings[2];
        this.mboundView2.setTag(null);
        setContainedBinding(this.myjobsFilter);
        setContainedBinding(this.myjobsListPart);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all pending bits with only the full-refresh bit, which every guarded
                // block in executeBindings tests.
                mDirtyFlags = 0x10L;
        }
        myjobsFilter.invalidateAll();
        myjobsListPart.invalidateAll();
        mboundView01.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending work anywhere counts: this binding's own bits or any of the three included
        // bindings.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (myjobsFilter.hasPendingBindings()) {
            return true;
        }
        if (myjobsListPart.hasPendingBindings()) {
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
        // 35 and 37 are the generated ids of isLoggedIn and jobCount
        if (35 == variableId) {
            // The Boolean cast unboxes, so null for this id throws NullPointerException. Unknown
            // ids change nothing and return false.
            setIsLoggedIn((Boolean) variable);
        }
        else if (37 == variableId) {
            setJobCount((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setIsLoggedIn(boolean IsLoggedIn) {
        this.mIsLoggedIn = IsLoggedIn;
        synchronized(this) {
            // The bit is set under the same lock executeBindings uses to read and clear flags, so
            // a pass either picks it up or leaves it for the next pass.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }
    public void setJobCount(@Nullable String JobCount) {
        this.mJobCount = JobCount;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Included bindings receive the same owner so their observation follows the same lifecycle
        // as this one.
        myjobsFilter.setLifecycleOwner(lifecycleOwner);
        myjobsListPart.setLifecycleOwner(lifecycleOwner);
        mboundView01.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local fields 0 and 1, the filter and list includes, are observed; any other id
        // reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeMyjobsFilter((dk.obmenex.jobindex.databinding.FragmentMyjobsFilterBinding) object, fieldId);
            case 1 :
                return onChangeMyjobsListPart((dk.obmenex.jobindex.databinding.FragmentMyjobsListBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMyjobsFilter(dk.obmenex.jobindex.databinding.FragmentMyjobsFilterBinding MyjobsFilter, int fieldId) {
        // field id 0 means all properties changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMyjobsListPart(dk.obmenex.jobindex.databinding.FragmentMyjobsListBinding MyjobsListPart, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing in one locked step means changes that arrive during this pass set
        // new bits for the following pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean isLoggedIn = mIsLoggedIn;
        java.lang.String jobCount = mJobCount;
        int isLoggedInViewGONE = 0;
        java.lang.String myjobsLogin = null;

        // Mask 0x14 runs this block when isLoggedIn changed or a full refresh is pending. For
        // example, setIsLoggedIn(true) sets 0x4, the mask matches, and the login-required view
        // becomes GONE.
        if ((dirtyFlags & 0x14L) != 0) {
            if((dirtyFlags & 0x14L) != 0) {
                if(isLoggedIn) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // read isLoggedIn ? View.GONE : View.VISIBLE
                isLoggedInViewGONE = ((isLoggedIn) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // The login string is reloaded only on a full refresh, since nothing else changes it.
        if ((dirtyFlags & 0x10L) != 0) {
            myjobsLogin = getRoot().getResources().getString(R.string.myjobs_login);
        }

        // Mask 0x18 forwards jobCount to the filter binding on a jobCount change or a full
        // refresh; after only setIsLoggedIn the bits are 0x4 and this is skipped.
        if ((dirtyFlags & 0x18L) != 0) {
            this.myjobsFilter.setJobCount(jobCount);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            this.mboundView01.getRoot().setVisibility(isLoggedInViewGONE);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            this.mboundView01.setText(myjobsLogin);
        }
        // Child bindings run last, so the filter applies the job count passed to it earlier in
        // this same pass.
        executeBindingsOn(myjobsFilter);
        executeBindingsOn(myjobsListPart);
        executeBindingsOn(mboundView01);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
