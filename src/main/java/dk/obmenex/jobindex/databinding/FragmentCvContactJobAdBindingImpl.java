/*
 * Shows one job ad from a JobsearchItem: company, title, area, first date, travel time with its
 * icon, a five-star rating and a saved-state heart. The constructor takes the bound views from the
 * mapped view array and schedules a full bind. setJob stores the item, observes it in slot 0 and
 * marks it dirty, and onFieldChange turns the item's change notices into dirty bits.
 * executeBindings reads those bits once, recomputes only the affected values and pushes them into
 * the views. mDirtyFlags is the shared state, and every access to it is guarded by
 * synchronized(this).
 */
package dk.obmenex.jobindex.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import dk.obmenex.jobindex.data.JobsearchItem;
import dk.obmenex.jobindex.data.Rating;
import dk.obmenex.jobindex.ui.util.BindingAdapters;
import dk.stepstone.StepStone.R;

public class FragmentCvContactJobAdBindingImpl extends FragmentCvContactJobAdBinding {

    /**
     * There are no included layouts, so mapBindings has none to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only two views with ids get fixed slots, 14 and 15, after the bound views in slots 0 to
        // 13. The constructor passes these two slots to the superclass as the company logo and the
        // job view layout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cv_contact_job_view_layout, 14);
        sViewsWithIds.put(R.id.company_logo, 15);
    }
    /**
     * Each bound view is named by its slot in the mapped array. mboundView0's visibility follows
     * whether a job is set, and mboundView3 to mboundView7 are the five stars, lowest first.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView10;
    @NonNull
    private final android.widget.TextView mboundView11;
    @NonNull
    private final android.widget.TextView mboundView12;
    @NonNull
    private final android.widget.TextView mboundView13;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.ImageView mboundView3;
    @NonNull
    private final android.widget.ImageView mboundView4;
    @NonNull
    private final android.widget.ImageView mboundView5;
    @NonNull
    private final android.widget.ImageView mboundView6;
    @NonNull
    private final android.widget.ImageView mboundView7;
    @NonNull
    private final android.widget.ImageView mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;

    public FragmentCvContactJobAdBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the size of the mapped array, which covers slots 0 to 15.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentCvContactJobAdBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observed slots, and slot 0 holds the job item that setJob registers.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[15]
            , (android.widget.LinearLayout) bindings[14]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each setTag(null) clears the tag the view carried from the layout once the view has been
        // picked out of the mapped array.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.ImageView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.ImageView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.ImageView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        setRootTag(root);
        // Schedules the first bind, so the views match the initially null job; with no job,
        // jobNotNull is false for the root's visibility.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the invalidate-all bit. It lies inside both masks, 0x5 and 0x7, that
                // executeBindings tests, so every value is recomputed and every view is set.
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
        // 36 is the id of the job variable; any other id is refused by returning false.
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
        // Listens for property changes on the new item in slot 0 and stops listening on the
        // previous one, so onFieldChange only sees notices from the current job.
        updateRegistration(0, Job);
        this.mJob = Job;
        synchronized(this) {
            // 0x1 marks the whole job as changed, which runs the full 0x5 branch of
            // executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only slot 0 is observed; any other slot reports no change.
                return onChangeJob((dk.obmenex.jobindex.data.JobsearchItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeJob(dk.obmenex.jobindex.data.JobsearchItem Job, int fieldId) {
        // fieldId 0 means any property of the item may have changed, so bit 0x1 refreshes every
        // view tied to the job.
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
        // Other property changes return false, so they request no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags in one locked step. Changes that arrive during the bind then
        // set fresh bits for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every derived value starts at null, 0 or false, so a missing job or part gives empty
        // text, an outline heart and outlined stars.
        JobsearchItem job = mJob;
        String jobFirstdate = null;
        String jobTravelTimeString = null;
        String jobCompanyName = null;
        Rating jobRating = null;
        String jobArea = null;
        String jobTitle = null;
        Integer jobTravelTimeIcon = null;
        int jobTravelTimeIconUnboxed = 0;
        boolean jobNotNull = false;
        int ratingScore = 0;
        boolean ratingNotNull = false;
        boolean jobAreaNotNull = false;
        boolean ratingScoreGreaterThanOrEqualTo1 = false;
        boolean ratingScoreGreaterThanOrEqualTo2 = false;
        boolean ratingScoreGreaterThanOrEqualTo3 = false;
        boolean ratingScoreGreaterThanOrEqualTo4 = false;
        boolean ratingScoreGreaterThanOrEqualTo5 = false;
        Drawable ratingScoreGreaterThanOrEqualTo1Drawable = null;
        Drawable ratingScoreGreaterThanOrEqualTo2Drawable = null;
        Drawable ratingScoreGreaterThanOrEqualTo3Drawable = null;
        Drawable ratingScoreGreaterThanOrEqualTo4Drawable = null;
        Drawable ratingScoreGreaterThanOrEqualTo5Drawable = null;
        boolean jobIsSaved = false;
        Drawable jobIsSavedDrawable = null;
        String jobAreaInParentheses = null;
        String jobAreaText = null;

        if ((dirtyFlags & 0x7L) != 0) {

            if ((dirtyFlags & 0x5L) != 0) {

                // A null job leaves every field null, and the null checks below turn that into a
                // hidden root and empty text.
                if (job != null) {
                    jobFirstdate = job.getFirstdate();
                    jobTravelTimeString = job.getTravelTimeString();
                    jobCompanyName = job.getCompanyName();
                    jobRating = job.getRating();
                    jobArea = job.getArea();
                    jobTitle = job.getTitle();
                    jobTravelTimeIcon = job.getTravelTimeIcon();
                }

                jobNotNull = job != null;
                if (jobRating != null) {
                    // A null rating leaves the score at 0, so every star comparison below is
                    // false.
                    ratingScore = jobRating.getScore();
                }
                ratingNotNull = jobRating != null;
                jobAreaNotNull = jobArea != null;
                // A null travel time icon unboxes to 0, and that 0 is passed as the resource to
                // the icon view.
                jobTravelTimeIconUnboxed = ViewDataBinding.safeUnbox(jobTravelTimeIcon);

                if ((dirtyFlags & 0x5L) != 0) {
                    // Bit 0x100 records that the area is present; executeBindings later reads it
                    // to decide whether to build the parenthesised area text.
                    if (jobAreaNotNull) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }

                // Star position k is filled when score >= k. For example, score 3 fills stars 1 to
                // 3 and outlines 4 and 5. A score of 0 or less outlines all five, and a score
                // above 5 fills all five.
                ratingScoreGreaterThanOrEqualTo3 = ratingScore >= 3;
                ratingScoreGreaterThanOrEqualTo1 = ratingScore >= 1;
                ratingScoreGreaterThanOrEqualTo2 = ratingScore >= 2;
                ratingScoreGreaterThanOrEqualTo5 = ratingScore >= 5;
                ratingScoreGreaterThanOrEqualTo4 = ratingScore >= 4;

                if((dirtyFlags & 0x5L) != 0) {
                    if(ratingScoreGreaterThanOrEqualTo3) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
                if((dirtyFlags & 0x5L) != 0) {
                    if(ratingScoreGreaterThanOrEqualTo1) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
                if((dirtyFlags & 0x5L) != 0) {
                    if(ratingScoreGreaterThanOrEqualTo2) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }
                if((dirtyFlags & 0x5L) != 0) {
                    if(ratingScoreGreaterThanOrEqualTo5) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                if((dirtyFlags & 0x5L) != 0) {
                    if(ratingScoreGreaterThanOrEqualTo4) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }

                // one star per view: filled when the score reaches its position
                ratingScoreGreaterThanOrEqualTo3Drawable = ratingScoreGreaterThanOrEqualTo3
                        ? AppCompatResources.getDrawable(mboundView5.getContext(), dk.obmenex.jobindex.R.drawable.ic_star_filled_black_24dp)
                        : AppCompatResources.getDrawable(mboundView5.getContext(), dk.obmenex.jobindex.R.drawable.ic_star_border_black_24dp);
                ratingScoreGreaterThanOrEqualTo1Drawable = ratingScoreGreaterThanOrEqualTo1
                        ? AppCompatResources.getDrawable(mboundView3.getContext(), dk.obmenex.jobindex.R.drawable.ic_star_filled_black_24dp)
                        : AppCompatResources.getDrawable(mboundView3.getContext(), dk.obmenex.jobindex.R.drawable.ic_star_border_black_24dp);
                ratingScoreGreaterThanOrEqualTo2Drawable = ratingScoreGreaterThanOrEqualTo2
                        ? AppCompatResources.getDrawable(mboundView4.getContext(), dk.obmenex.jobindex.R.drawable.ic_star_filled_black_24dp)
                        : AppCompatResources.getDrawable(mboundView4.getContext(), dk.obmenex.jobindex.R.drawable.ic_star_border_black_24dp);
                ratingScoreGreaterThanOrEqualTo5Drawable = ratingScoreGreaterThanOrEqualTo5
                        ? AppCompatResources.getDrawable(mboundView7.getContext(), dk.obmenex.jobindex.R.drawable.ic_star_filled_black_24dp)
                        : AppCompatResources.getDrawable(mboundView7.getContext(), dk.obmenex.jobindex.R.drawable.ic_star_border_black_24dp);
                ratingScoreGreaterThanOrEqualTo4Drawable = ratingScoreGreaterThanOrEqualTo4
                        ? AppCompatResources.getDrawable(mboundView6.getContext(), dk.obmenex.jobindex.R.drawable.ic_star_filled_black_24dp)
                        : AppCompatResources.getDrawable(mboundView6.getContext(), dk.obmenex.jobindex.R.drawable.ic_star_border_black_24dp);
            }

            // This read is outside the 0x5 branch, so a pass triggered only by a change to
            // property 54 still re-reads the saved state. A null job counts as not saved.
            if (job != null) {
                jobIsSaved = job.isSaved();
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(jobIsSaved) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }

            // Uses the filled heart when saved and the outline heart otherwise.
            jobIsSavedDrawable = AppCompatResources.getDrawable(mboundView8.getContext(),
                    jobIsSaved ? dk.obmenex.jobindex.R.drawable.ic_heart_red_filled : dk.obmenex.jobindex.R.drawable.ic_heart_red);
        }
        // Only a non-null area is wrapped; for example, "North" becomes "(North)". When the area
        // is null this step is skipped and jobAreaText stays null, so the text view is cleared
        // rather than showing "(null)".
        if ((dirtyFlags & 0x100L) != 0) {
            jobAreaInParentheses = "(" + jobArea + ")";
        }
        if ((dirtyFlags & 0x5L) != 0) {
            jobAreaText = jobAreaNotNull ? jobAreaInParentheses : jobArea;
        }
        // These setters run only after a whole-job change or invalidateAll, never on a pass
        // triggered only by the saved state.
        if ((dirtyFlags & 0x5L) != 0) {
            // Root visibility follows whether a job is set, and the rating row's visibility
            // follows whether a rating exists, whatever its score;
            // BindingAdapters.convertBooleanToVisibility maps each flag.
            this.mboundView0.setVisibility(BindingAdapters.convertBooleanToVisibility(jobNotNull));
            TextViewBindingAdapter.setText(this.mboundView1, jobCompanyName);
            BindingAdapters.setImageViewResource(this.mboundView10, jobTravelTimeIconUnboxed);
            TextViewBindingAdapter.setText(this.mboundView11, jobTravelTimeString);
            TextViewBindingAdapter.setText(this.mboundView12, jobAreaText);
            TextViewBindingAdapter.setText(this.mboundView13, jobFirstdate);
            this.mboundView2.setVisibility(BindingAdapters.convertBooleanToVisibility(ratingNotNull));
            ImageViewBindingAdapter.setImageDrawable(this.mboundView3, ratingScoreGreaterThanOrEqualTo1Drawable);
            ImageViewBindingAdapter.setImageDrawable(this.mboundView4, ratingScoreGreaterThanOrEqualTo2Drawable);
            ImageViewBindingAdapter.setImageDrawable(this.mboundView5, ratingScoreGreaterThanOrEqualTo3Drawable);
            ImageViewBindingAdapter.setImageDrawable(this.mboundView6, ratingScoreGreaterThanOrEqualTo4Drawable);
            ImageViewBindingAdapter.setImageDrawable(this.mboundView7, ratingScoreGreaterThanOrEqualTo5Drawable);
            TextViewBindingAdapter.setText(this.mboundView9, jobTitle);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // The heart is set on every pass, including passes triggered only by the saved state.
            ImageViewBindingAdapter.setImageDrawable(this.mboundView8, jobIsSavedDrawable);
        }
    }
    /**
     * Starts with every bit set. The constructor's invalidateAll call replaces this with 0x4
     * before any bind runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
