package dk.obmenex.jobindex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import dk.obmenex.jobindex.R;
import dk.obmenex.jobindex.data.JobsearchItem;

/**
 * Dirty bits: 0x1 job replaced or all its properties changed, 0x2 job property 54 (saved), 0x4
 * full invalidation.
 */
public class AppetizerButtonsBindingImpl extends AppetizerButtonsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.quick_apply, 2);
        sViewsWithIds.put(R.id.quick_apply_divider, 3);
        sViewsWithIds.put(R.id.show_job, 4);
        sViewsWithIds.put(R.id.show_companyprofile, 5);
        sViewsWithIds.put(R.id.save_job_divider, 6);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;

    public AppetizerButtonsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The root row is slot 0 and the bound save button slot 1 (binding_1); the views found by id
        // follow in layout order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private AppetizerButtonsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1: field 0 is the observed job.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.Button) bindings[2]
            , (android.view.View) bindings[3]
            , (android.widget.Button) bindings[1]
            , (android.view.View) bindings[6]
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[4]
            );
        this.buttonContainer.setTag(null);
        this.saveJob.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (36 == variableId) {
            setJob((JobsearchItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setJob(@Nullable JobsearchItem Job) {
        // The job is observed as local field 0, so saving or removing it relabels the button.
        updateRegistration(0, Job);
        this.mJob = Job;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeJob((JobsearchItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeJob(JobsearchItem Job, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 54) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        JobsearchItem job = mJob;
        boolean jobSaved = false;
        java.lang.String saveJobText = null;

        if ((dirtyFlags & 0x7L) != 0) {
                if (job != null) {
                    jobSaved = job.isSaved();
                }
            if((dirtyFlags & 0x7L) != 0) {
                if(jobSaved) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
                // The button offers the opposite of the job's current saved state.
                saveJobText = ((jobSaved) ? (saveJob.getResources().getString(R.string.myjobs_remove)) : (saveJob.getResources().getString(R.string.myjobs_add)));
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.saveJob, saveJobText);
        }
    }
    /* flag mapping
        flag 0 (0x1L): job
        flag 1 (0x2L): job.saved
        flag 2 (0x4L): null
        flag 3 (0x8L): job.saved ? @string/myjobs_remove : @string/myjobs_add
        flag 4 (0x10L): job.saved ? @string/myjobs_remove : @string/myjobs_add
    flag mapping end*/
}
