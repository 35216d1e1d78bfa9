/*
 * Binds one row of the saved-jobs list. Title, company, area and rating come from the observed
 * job, deadline and notes come from the saved entry, and three booleans drive quick apply, the
 * expanded details and the expand arrow. Each setter stores its value, sets its dirty bit and
 * requests a rebind. executeBindings then takes and clears the bits under the lock, computes only
 * the values whose masks are hit, and writes them to the views. The included ratings layout is a
 * child binding: invalidation, pending checks, the lifecycle owner and execution are passed on to
 * it, and it receives the job's rating each time the job is rebound.
 */
package dk.obmenex.jobindex.databinding;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.mapbox.mapboxsdk.plugins.annotation.SymbolManager;

import dk.obmenex.jobindex.R;
import dk.obmenex.jobindex.data.JobsearchItem;
import dk.obmenex.jobindex.data.MyJob;
import dk.obmenex.jobindex.data.Rating;

/**
 * Dirty bits: 0x1 job, 0x2 myJob, 0x4 showQuickApply, 0x8 showExpired, 0x10 expanded, 0x20 full
 * invalidation. Higher bits only record which branch of a condition was taken. symbolManager is
 * read by the adapter alone and takes no bit.
 */
public class ListItemMyjobBindingImpl extends ListItemMyjobBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The ratings container (slot 15) includes myjob_item_ratings, whose binding is slot 16.
        sIncludes = new ViewDataBinding.IncludedLayouts(32);
        // setIncludes takes the container slot, then parallel arrays of layout names, binding
        // slots and layout ids, with one entry per include.
        sIncludes.setIncludes(15,
            new String[] {"myjob_item_ratings"},
            new int[] {16},
            new int[] {R.layout.myjob_item_ratings});
        // Slots 17 to 31 are views with ids and no expressions, in layout order.
        sViewsWithIds = new SparseIntArray();
        // These views are exposed on the parent binding, but no expression touches them, so
        // executeBindings never writes to them.
        sViewsWithIds.put(R.id.my_job_item_top, 17);
        sViewsWithIds.put(R.id.my_job_company_logo_border, 18);
        sViewsWithIds.put(R.id.my_job_company_logo, 19);
        sViewsWithIds.put(R.id.my_job_company_logo_placeholder, 20);
        sViewsWithIds.put(R.id.my_job_deadline, 21);
        sViewsWithIds.put(R.id.my_job_heart, 22);
        sViewsWithIds.put(R.id.qap_flexbox, 23);
        sViewsWithIds.put(R.id.my_job_status_spinner, 24);
        sViewsWithIds.put(R.id.my_job_status_arrow, 25);
        sViewsWithIds.put(R.id.my_job_expand, 26);
        sViewsWithIds.put(R.id.my_job_address_headline, 27);
        sViewsWithIds.put(R.id.my_job_address_recycler, 28);
        sViewsWithIds.put(R.id.map_box_map_view, 29);
        sViewsWithIds.put(R.id.my_job_see_jobadd, 30);
        sViewsWithIds.put(R.id.my_job_spacer_view, 31);
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView1;
    /**
     * Child binding for the included ratings layout, taken from slot 16 rather than a plain view.
     */
    @Nullable
    private final dk.obmenex.jobindex.databinding.MyjobItemRatingsBinding mboundView151;
    @NonNull
    private final android.widget.ImageView mboundView5;

    /**
     * Starts with all bits set. The constructor's invalidateAll replaces this with 0x20 before any
     * pass.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ListItemMyjobBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast index must match the slot the mapping gave that view. A wrong index fails with a
     * ClassCastException or binds the wrong view.
     */
    private ListItemMyjobBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1: field 0 is the observed job.
        super(bindingComponent, root, 1
            , (com.mapbox.mapboxsdk.maps.MapView) bindings[29]
            , (android.widget.TextView) bindings[27]
            , (androidx.recyclerview.widget.RecyclerView) bindings[28]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[21]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.Button) bindings[30]
            , (android.view.View) bindings[31]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.Spinner) bindings[24]
            , (android.widget.TextView) bindings[7]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[11]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[13]
            , (com.google.android.flexbox.FlexboxLayout) bindings[23]
            );
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        // The ratings binding was created by mapBindings from the include table.
        this.mboundView151 = (dk.obmenex.jobindex.databinding.MyjobItemRatingsBinding) bindings[16];
        // Links the child to this binding as its container.
        setContainedBinding(this.mboundView151);
        this.mboundView5 = (android.widget.ImageView) bindings[5];
        this.mboundView5.setTag(null);
        // Tags on the mapped views are reset to null once their references are held.
        this.myJobArea.setTag(null);
        this.myJobCompanyName.setTag(null);
        this.myJobItem.setTag(null);
        this.myJobQuickapply.setTag(null);
        this.myJobRatingsContainer.setTag(null);
        this.myJobsDeadline.setTag(null);
        this.myJobsDeadlineAdd.setTag(null);
        this.myJobsDeadlineDelete.setTag(null);
        this.myJobsDeadlineEdit.setTag(null);
        this.myJobsExpandedView.setTag(null);
        this.myJobsNotes.setTag(null);
        this.myJobsNotesAdd.setTag(null);
        this.myJobsNotesDelete.setTag(null);
        this.myJobsNotesEdit.setTag(null);
        // setRootTag ties the root view to this binding, and invalidateAll then schedules the
        // first full pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing. 0x20 alone is enough, because every mask tested in
                // executeBindings (0x21, 0x22, 0x2c, 0x30) contains it.
                mDirtyFlags = 0x20L;
        }
        // The child is invalidated too, so a full rebind also redraws the ratings.
        mboundView151.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in the ratings child counts as pending here as well.
        if (mboundView151.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each id is the same one the matching setter passes to notifyPropertyChanged. An unknown
        // id stores nothing and makes the method return false.
        if (36 == variableId) {
            setJob((JobsearchItem) variable);
        }
        else if (43 == variableId) {
            setMyJob((MyJob) variable);
        }
        else if (68 == variableId) {
            // The boolean casts unbox, so a null or non-Boolean value for any of the three flags
            // throws here.
            setShowQuickApply((boolean) variable);
        }
        else if (66 == variableId) {
            setShowExpired((boolean) variable);
        }
        else if (13 == variableId) {
            setExpanded((boolean) variable);
        }
        else if (73 == variableId) {
            setSymbolManager((SymbolManager) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setJob(@Nullable JobsearchItem Job) {
        // Registers the job as observed field 0 before storing it, so change notifications from
        // this object reach onFieldChange.
        updateRegistration(0, Job);
        this.mJob = Job;
        synchronized(this) {
            // Only bit 0x1 is set, so a pass redraws title, company, area and rating and leaves
            // the other views alone. For example, 0x1 & 0x22, 0x1 & 0x2c and 0x1 & 0x30 are all
            // zero.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }
    @Override
    public void setMyJob(@Nullable MyJob MyJob) {
        // The saved entry is not registered for observation, so edits inside it show only after
        // setMyJob or invalidateAll is called again.
        this.mMyJob = MyJob;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }
    @Override
    public void setShowQuickApply(boolean ShowQuickApply) {
        this.mShowQuickApply = ShowQuickApply;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }
    @Override
    public void setShowExpired(boolean ShowExpired) {
        // Shares mask 0x2c with showQuickApply, so changing either one recomputes the quick-apply
        // visibility.
        this.mShowExpired = ShowExpired;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(66);
        super.requestRebind();
    }
    @Override
    public void setExpanded(boolean Expanded) {
        this.mExpanded = Expanded;
        synchronized(this) {
            // Bit 0x10 hits only mask 0x30, which rebinds the arrow and the expanded section.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setSymbolManager(@Nullable SymbolManager SymbolManager) {
        // Unlike the other setters, this one notifies no property change and requests no rebind.
        this.mSymbolManager = SymbolManager;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The ratings child gets the same owner, so it follows this row's lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        mboundView151.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 is the job registered in setJob, and it is the only field observed.
        switch (localFieldId) {
            case 0 :
                return onChangeJob((JobsearchItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeJob(JobsearchItem Job, int fieldId) {
        // Only a whole-object change (field id 0) marks the job dirty. A change reported for a
        // single property returns false and triggers no rebind.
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
            // Bits are copied and cleared under the lock. A setter that runs during the pass sets
            // its bit again and requests another rebind, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are read after the lock is released, so a value may be newer than the copied
        // bits. The next pass then writes it again.
        JobsearchItem job = mJob;
        MyJob myJob = mMyJob;
        boolean showQuickApply = mShowQuickApply;
        boolean showExpired = mShowExpired;
        boolean expanded = mExpanded;
        java.lang.String jobTitle = null;
        java.lang.String jobCompanyNameForMyJob = null;
        java.lang.String jobArea = null;
        Rating jobRating = null;
        java.lang.String myJobDeadlineString = null;
        java.lang.String myJobNotes = null;
        int deadlineSetVisibility = 0;
        int deadlineMissingVisibility = 0;
        int notesSetVisibility = 0;
        int notesMissingVisibility = 0;
        int quickApplyVisibility = 0;
        int expandedVisibility = 0;
        Drawable expandDrawable = null;

        // With a null job the four values stay null, so title, area and company are set to null
        // and the ratings child gets a null rating.
        if ((dirtyFlags & 0x21L) != 0) {
                if (job != null) {
                    jobTitle = job.getTitle();
                    jobCompanyNameForMyJob = job.getCompanyNameForMyJob();
                    jobArea = job.getArea();
                    jobRating = job.getRating();
                }
        }
        if ((dirtyFlags & 0x22L) != 0) {
                boolean myJobApplyDeadlineNotNull = false;
                // A null saved entry counts as no deadline and no notes. isEmpty(null) is true, so
                // both add buttons show and the texts, edit and delete buttons are hidden.
                if (myJob != null) {
                    myJobApplyDeadlineNotNull = myJob.getApply_deadline() != null;
                    myJobDeadlineString = myJob.deadlineString();
                    myJobNotes = myJob.getNotes();
                }
                // An empty string is treated like null, so a note cleared to "" offers add again.
                boolean myJobNotesEmpty = TextUtils.isEmpty(myJobNotes);
            if((dirtyFlags & 0x22L) != 0) {
                if(myJobApplyDeadlineNotNull) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
                if(myJobNotesEmpty) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
                // A set deadline or note shows with edit and delete; a missing one offers add.
                deadlineSetVisibility = ((myJobApplyDeadlineNotNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                deadlineMissingVisibility = ((myJobApplyDeadlineNotNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                notesSetVisibility = ((myJobNotesEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                notesMissingVisibility = ((myJobNotesEmpty) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x2cL) != 0) {
                // Worked case: showQuickApply true with showExpired true gives false, so the
                // button is GONE. Only true with false gives VISIBLE.
                boolean showQuickApplyAndNotExpired = showQuickApply && !showExpired;
            if((dirtyFlags & 0x2cL) != 0) {
                if(showQuickApplyAndNotExpired) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
                // Quick apply is not offered for a job in the expired list.
                quickApplyVisibility = ((showQuickApplyAndNotExpired) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x30L) != 0) {
            if((dirtyFlags & 0x30L) != 0) {
                if(expanded) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
                // The section and the arrow are derived from the same flag, so they cannot
                // disagree after a pass.
                expandedVisibility = ((expanded) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // The arrow points up while the details are open.
                expandDrawable = ((expanded) ? (AppCompatResources.getDrawable(mboundView5.getContext(), R.drawable.ic_arrow_up)) : (AppCompatResources.getDrawable(mboundView5.getContext(), R.drawable.baseline_expand_more_black_24)));
        }
        // batch finished
        if ((dirtyFlags & 0x21L) != 0) {
            // Views are written only after all values are computed. Each block uses the same mask
            // as its computation, so a view is written only when its inputs may have changed.
            TextViewBindingAdapter.setText(this.mboundView1, jobTitle);
            // The rating is handed to the child binding, which draws it when executeBindingsOn
            // runs at the end.
            this.mboundView151.setRating(jobRating);
            TextViewBindingAdapter.setText(this.myJobArea, jobArea);
            TextViewBindingAdapter.setText(this.myJobCompanyName, jobCompanyNameForMyJob);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            TextViewBindingAdapter.setText(this.myJobsDeadline, myJobDeadlineString);
            this.myJobsDeadline.setVisibility(deadlineSetVisibility);
            this.myJobsDeadlineAdd.setVisibility(deadlineMissingVisibility);
            this.myJobsDeadlineDelete.setVisibility(deadlineSetVisibility);
            this.myJobsDeadlineEdit.setVisibility(deadlineSetVisibility);
            TextViewBindingAdapter.setText(this.myJobsNotes, myJobNotes);
            this.myJobsNotes.setVisibility(notesSetVisibility);
            this.myJobsNotesAdd.setVisibility(notesMissingVisibility);
            this.myJobsNotesDelete.setVisibility(notesSetVisibility);
            this.myJobsNotesEdit.setVisibility(notesSetVisibility);
        }
        if ((dirtyFlags & 0x2cL) != 0) {
            this.myJobQuickapply.setVisibility(quickApplyVisibility);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.mboundView5, expandDrawable);
            this.myJobsExpandedView.setVisibility(expandedVisibility);
        }
        // Runs the ratings child's pending bindings last, after its rating was set above, so the
        // row and its ratings update in the same pass.
        executeBindingsOn(mboundView151);
    }
    /* flag mapping
        flag 0 (0x1L): job
        flag 1 (0x2L): myJob
        flag 2 (0x4L): showQuickApply
        flag 3 (0x8L): showExpired
        flag 4 (0x10L): expanded
        flag 5 (0x20L): null
        flag 8 (0x100L): myJob.apply_deadline != null ? View.VISIBLE : View.GONE
        flag 9 (0x200L): myJob.apply_deadline != null ? View.VISIBLE : View.GONE
        flag 10 (0x400L): TextUtils.isEmpty(myJob.notes) ? View.GONE : View.VISIBLE
        flag 11 (0x800L): TextUtils.isEmpty(myJob.notes) ? View.GONE : View.VISIBLE
        flag 12 (0x1000L): showQuickApply && !showExpired ? View.VISIBLE : View.GONE
        flag 13 (0x2000L): showQuickApply && !showExpired ? View.VISIBLE : View.GONE
        flag 14 (0x4000L): expanded ? View.VISIBLE : View.GONE
        flag 15 (0x8000L): expanded ? View.VISIBLE : View.GONE
    flag mapping end*/
}
