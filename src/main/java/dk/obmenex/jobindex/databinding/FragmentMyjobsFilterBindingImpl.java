/*
 * Shows a nullable job count in the filter layout's TextView as the count followed by " job", and
 * hides that view when the count is null. setJobCount stores the value, sets dirty bit 0x1 and
 * requests a rebind, and invalidateAll sets bit 0x2. executeBindings later takes and clears the
 * bits under the object's lock, and when either bit is set it rewrites the text and visibility.
 * The spinner and its container are only handed to the parent class.
 */
package dk.obmenex.jobindex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import dk.obmenex.jobindex.R;

public class FragmentMyjobsFilterBindingImpl extends FragmentMyjobsFilterBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 2 and 3 match the casts in the private constructor; slots 0 and 1, the root and
        // the bound TextView, have no entry here.
        sViewsWithIds.put(R.id.my_job_sorting_spinner_container, 2);
        sViewsWithIds.put(R.id.my_job_sorting_spinner, 3);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public FragmentMyjobsFilterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 sizes the bindings array for slots 0 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentMyjobsFilterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Spinner) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Marks every view stale, so the first pass writes text and visibility even if setJobCount
        // is never called.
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
        // Accepts only id 37, the id that setJobCount notifies; a non-String value fails the cast
        // with ClassCastException.
        if (37 == variableId) {
            setJobCount((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setJobCount(@Nullable java.lang.String JobCount) {
        this.mJobCount = JobCount;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(37);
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
            // Snapshot and clear under the lock, so a setJobCount that arrives during this pass
            // leaves its own bit set for the next pass.
            mDirtyFlags = 0;
        }
        java.lang.String jobCount = mJobCount;
        int jobCountJobIsNullViewGONEViewVISIBLE = 0;
        java.lang.String jobCountJob = null;
        boolean jobCountJobIsNull = false;

        // Example: "12" gives "12 job" and VISIBLE; null gives "null job", but GONE hides it.
        if ((dirtyFlags & 0x3L) != 0) {


                // read jobCount == null
                jobCountJobIsNull = (jobCount) == (null);
                // read jobCount + " job"
                jobCountJob = (jobCount) + (" job");
            if((dirtyFlags & 0x3L) != 0) {
                if(jobCountJobIsNull) {
                        // Changes only the local copy; mDirtyFlags was already cleared above.
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read jobCount == null ? View.GONE : View.VISIBLE
                jobCountJobIsNullViewGONEViewVISIBLE = ((jobCountJobIsNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView1, jobCountJob);
            this.mboundView1.setVisibility(jobCountJobIsNullViewGONEViewVISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
