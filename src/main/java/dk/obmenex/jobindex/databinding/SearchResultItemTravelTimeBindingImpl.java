/*
 * Binds a JobsearchItem to an icon and a text inside a LinearLayout whose visibility follows
 * whether the job has a distance. setJob registers the job in observable slot 0, so a change it
 * reports with field id 0 sets dirty bit 0x1 through onFieldChange and onChangeJob.
 * executeBindings copies the dirty bits under the lock, clears them, reads the travel time string,
 * distance and icon from the job, and writes all three views when bit 0x1 or 0x2 is set.
 */
package dk.obmenex.jobindex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class SearchResultItemTravelTimeBindingImpl extends SearchResultItemTravelTimeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public SearchResultItemTravelTimeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the size of the bindings array, matching the casts from indices 0 to 2 below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private SearchResultItemTravelTimeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local observable field: slot 0, which setJob fills with the current job.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; 0x1 and 0x2 are handled alike in executeBindings, so
                // overwriting a pending 0x1 loses nothing.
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
        // Only the id setJob notifies with is accepted; any other id returns false.
        if (36 == variableId) {
            setJob((dk.obmenex.jobindex.data.JobsearchItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setJob(@Nullable dk.obmenex.jobindex.data.JobsearchItem Job) {
        // Moves observation slot 0 to the new job before it is stored, so a change reported by the
        // old job no longer marks this row dirty; passing null leaves the slot empty.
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
        // Slot 0 is the only registered field; any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeJob((dk.obmenex.jobindex.data.JobsearchItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeJob(dk.obmenex.jobindex.data.JobsearchItem Job, int fieldId) {
        // Only field id 0 counts as a change; other field ids return false and leave the views as
        // they are.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // Job
        dk.obmenex.jobindex.data.JobsearchItem Job = mJob;
        java.lang.String jobTravelTimeString = null;
        java.lang.Object jobDistance = null;
        java.lang.Integer jobTravelTimeIcon = null;
        boolean jobDistance1Nullable = false;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null job all three reads are skipped, so the text is null, the distance
                // test is false and the icon stays null.
                if (Job != null) {
                    // read Job.getTravelTimeString()
                    jobTravelTimeString = Job.getTravelTimeString();
                    // read Job.getDistance()
                    jobDistance = Job.getDistance();
                    // read Job.getTravelTimeIcon()
                    jobTravelTimeIcon = Job.getTravelTimeIcon();
                }


                // read Job.distance != null
                jobDistance1Nullable = (jobDistance) != (null);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Visibility follows the distance being non-null, even when a travel time string is
            // present.
            this.mboundView0.setVisibility(dk.obmenex.jobindex.ui.util.BindingAdapters.convertBooleanToVisibility(jobDistance1Nullable));
            // safeUnbox turns a null icon into 0 before it reaches setImageViewResource.
            dk.obmenex.jobindex.ui.util.BindingAdapters.setImageViewResource(this.mboundView1, androidx.databinding.ViewDataBinding.safeUnbox(jobTravelTimeIcon));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, jobTravelTimeString);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): job
        flag 1 (0x2L): {generated}
    flag mapping end*/
}
