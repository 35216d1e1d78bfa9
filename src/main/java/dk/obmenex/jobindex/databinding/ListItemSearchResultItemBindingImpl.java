/*
 * Implements the search result row binding by tracking changes as bits and applying them to the
 * views in one pass. Each setter stores its value, ORs its own bit into mDirtyFlags and requests a
 * rebind. The observed job reports its property changes through onFieldChange, which sets bits as
 * well. executeBindings takes and clears the bits under the lock, derives visibilities, a color,
 * an alpha and texts only for the groups whose masks are hit, and writes them to the views. It
 * then runs the ratings and travel time bindings, which also receive the lifecycle owner,
 * invalidation and pending checks from here. Bit 0x800, set by invalidateAll, is part of every
 * view mask, so it forces a full refresh.
 */
package dk.obmenex.jobindex.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import dk.obmenex.jobindex.R;
import dk.obmenex.jobindex.data.JobsearchItem;
import dk.obmenex.jobindex.data.Rating;
import dk.obmenex.jobindex.data.TravelTimeMode;
import dk.obmenex.jobindex.ui.auth.views.PrimaryButton;
import dk.obmenex.jobindex.ui.util.BindingAdapters;
import dk.obmenex.jobindex.ui.util.FlowLayout;

public class ListItemSearchResultItemBindingImpl extends ListItemSearchResultItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The row maps into 19 binding slots; slot 11, the ratings FlowLayout, hosts two included
        // layouts, placed in slots 14 and 15.
        sIncludes = new ViewDataBinding.IncludedLayouts(19);
        sIncludes.setIncludes(11, 
            new String[] {"search_result_item_ratings", "search_result_item_travel_time"},
            new int[] {14, 15},
            new int[] {R.layout.search_result_item_ratings, R.layout.search_result_item_travel_time});
        // Views with ids but no binding expressions get slots 16 to 18 so they can be exposed as
        // fields without being retagged.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.searchresult_item_row, 16);
        sViewsWithIds.put(R.id.searchresult_item_logo_container, 17);
        sViewsWithIds.put(R.id.searchresult_item_logo, 18);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final FrameLayout noHeaderContainer;
    @NonNull
    private final FlowLayout ratingsContainer;
    @NonNull
    private final SearchResultItemRatingsBinding ratingsBinding;
    @NonNull
    private final SearchResultItemTravelTimeBinding travelTimeBinding;
    @NonNull
    private final View lastItemDivider;
    @NonNull
    private final LinearLayout subheaderContainer;
    @NonNull
    private final View firstItemDivider;
    @NonNull
    private final TextView headerText;
    @NonNull
    private final View headerDivider;
    @NonNull
    private final View selectionBackground;

    /**
     * mapBindings walks the inflated tree and returns an array indexed by slot, which the private
     * constructor unpacks.
     */
    public ListItemSearchResultItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ListItemSearchResultItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 matches the single observed object, the job, registered in slot
        // 0 by setJob.
        super(bindingComponent, root, 1
            , (PrimaryButton) bindings[12]
            , (LinearLayout) bindings[4]
            , (ImageView) bindings[18]
            , (LinearLayout) bindings[17]
            , (LinearLayout) bindings[16]
            , (ImageView) bindings[9]
            , (TextView) bindings[10]
            , (TextView) bindings[8]
            );
        this.noHeaderContainer = (FrameLayout) bindings[1];
        // Each view found through its binding tag gets that tag cleared once mapped; the id-only
        // views in slots 16 to 18 are left alone.
        this.noHeaderContainer.setTag(null);
        this.ratingsContainer = (FlowLayout) bindings[11];
        this.ratingsContainer.setTag(null);
        this.ratingsBinding = (SearchResultItemRatingsBinding) bindings[14];
        // Registering the included bindings as children ties them to this binding's lifecycle and
        // rebinding.
        setContainedBinding(this.ratingsBinding);
        this.travelTimeBinding = (SearchResultItemTravelTimeBinding) bindings[15];
        setContainedBinding(this.travelTimeBinding);
        this.lastItemDivider = (View) bindings[13];
        this.lastItemDivider.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.subheaderContainer = (LinearLayout) bindings[2];
        this.subheaderContainer.setTag(null);
        this.firstItemDivider = (View) bindings[3];
        this.firstItemDivider.setTag(null);
        this.headerText = (TextView) bindings[5];
        this.headerText.setTag(null);
        this.headerDivider = (View) bindings[6];
        this.headerDivider.setTag(null);
        this.selectionBackground = (View) bindings[7];
        this.selectionBackground.setTag(null);
        this.quickApplyButton.setTag(null);
        this.rateApp.setTag(null);
        this.searchresultItemSaved.setTag(null);
        this.searchresultItemSubtext.setTag(null);
        this.searchresultItemTitle.setTag(null);
        // setRootTag links the root view to this binding, and invalidateAll then makes the first
        // pass write every view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, dropping the initial all-ones value; 0x800 alone
                // is enough because every view mask contains it.
                mDirtyFlags = 0x800L;
        }
        // The included bindings are invalidated too, so they also redraw fully on the next pass.
        ratingsBinding.invalidateAll();
        travelTimeBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending work exists if this binding has any dirty bit or if either included binding
        // reports pending work.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (ratingsBinding.hasPendingBindings()) {
            return true;
        }
        if (travelTimeBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (67 == variableId) {
            setShowMyjob((boolean) variable);
        }
        else if (63 == variableId) {
            setShowAppRating((boolean) variable);
        }
        else if (70 == variableId) {
            setShowViewed((boolean) variable);
        }
        else if (33 == variableId) {
            setIsSelected((boolean) variable);
        }
        else if (29 == variableId) {
            setIsLastItem((boolean) variable);
        }
        else if (22 == variableId) {
            setHeader((java.lang.String) variable);
        }
        else if (28 == variableId) {
            setIsFirstItem((boolean) variable);
        }
        else if (68 == variableId) {
            setShowQuickApply((boolean) variable);
        }
        else if (75 == variableId) {
            setTravelTimeMode((TravelTimeMode) variable);
        }
        else if (36 == variableId) {
            setJob((JobsearchItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Each setter stores the value, ORs its bit (0x2 here; 0x4 app rating, 0x8 viewed, 0x10
     * selected, 0x20 last, 0x40 header, 0x80 first, 0x100 quick apply), notifies listeners and
     * requests a rebind. The value is stored before the bit, so a pass that sees the bit also
     * reads the new value.
     */
    public void setShowMyjob(boolean ShowMyjob) {
        this.mShowMyjob = ShowMyjob;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(67);
        super.requestRebind();
    }
    public void setShowAppRating(boolean ShowAppRating) {
        this.mShowAppRating = ShowAppRating;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }
    public void setShowViewed(boolean ShowViewed) {
        this.mShowViewed = ShowViewed;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(70);
        super.requestRebind();
    }
    public void setIsSelected(boolean IsSelected) {
        this.mIsSelected = IsSelected;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }
    public void setIsLastItem(boolean IsLastItem) {
        this.mIsLastItem = IsLastItem;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    public void setHeader(@Nullable java.lang.String Header) {
        this.mHeader = Header;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    public void setIsFirstItem(boolean IsFirstItem) {
        this.mIsFirstItem = IsFirstItem;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    public void setShowQuickApply(boolean ShowQuickApply) {
        this.mShowQuickApply = ShowQuickApply;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }
    public void setTravelTimeMode(@Nullable TravelTimeMode TravelTimeMode) {
        this.mTravelTimeMode = TravelTimeMode;
    }
    public void setJob(@Nullable JobsearchItem Job) {
        // updateRegistration moves observation from the previous job to this one, or drops it when
        // null, so later property changes of the job arrive in onFieldChange as local field 0.
        updateRegistration(0, Job);
        this.mJob = Job;
        synchronized(this) {
            // Bit 0x1 marks every view that depends on the job for refresh.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The owner is forwarded to both included bindings so their observed data follows the same
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        ratingsBinding.setLifecycleOwner(lifecycleOwner);
        travelTimeBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the job, is observed; returning true tells the base class a rebind
        // is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeJob((JobsearchItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeJob(JobsearchItem Job, int fieldId) {
        // Field id 0 means the whole job changed, so bit 0x1 refreshes all job views. Id 54 sets
        // only 0x400, which is part of mask 0xc03 alone, so only the saved icon is recomputed.
        // Other ids return false and trigger nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 54) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock, so a setter called during this pass sets
        // fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are copied into locals so the whole pass works from one consistent snapshot.
        boolean showMyjob = mShowMyjob;
        boolean showAppRating = mShowAppRating;
        boolean showViewed = mShowViewed;
        boolean isSelected = mIsSelected;
        boolean isLastItem = mIsLastItem;
        java.lang.String header = mHeader;
        boolean isFirstItem = mIsFirstItem;
        boolean showQuickApply = mShowQuickApply;
        JobsearchItem job = mJob;

        // Bits above 0x800 exist only in this local copy as markers for derived choices. Here
        // showMyjob picks 0x2000000, which later gates reading the saved state, or 0x1000000.
        if ((dirtyFlags & 0xc03L) != 0) {
                if (showMyjob) {
                        dirtyFlags |= 0x2000000L;
                }
                else {
                        dirtyFlags |= 0x1000000L;
                }
        }
        boolean dimmed = false;
        int selectionColor = 0;
        // 0x819 covers invalidation, selection, viewed flag and job, which together decide the
        // selection background and the title alpha.
        if ((dirtyFlags & 0x819L) != 0) {
                    if ((dirtyFlags & 0x4000000819L) != 0) {
                        // 0x20000000 is set only when showViewed is true and gates reading
                        // job.isViewed further down.
                        if (showViewed) {
                                dirtyFlags |= 0x20000000L;
                        }
                        else {
                                dirtyFlags |= 0x10000000L;
                        }
                    }
                    if ((dirtyFlags & 0x810L) != 0) {
                        if (isSelected) {
                                dirtyFlags |= 0x800000000L;
                        }
                        else {
                                dirtyFlags |= 0x400000000L;
                        }
                    }
                    if ((dirtyFlags & 0x819L) != 0) {
                        if (isSelected) {
                                dirtyFlags |= 0x8000000000L;
                        }
                        else {
                                dirtyFlags |= 0x4000000000L;
                        }
                    }
                    if ((dirtyFlags & 0x810L) != 0) {
                        // Selected rows use R.color.primary and all others use R.color.viewed; the
                        // color only shows when the background is visible.
                        selectionColor = getColorFromResource(this.selectionBackground, isSelected ? R.color.primary : R.color.viewed);
                    }
        }
        int lastItemVisibility = 0;
        if ((dirtyFlags & 0x820L) != 0) {
                if ((dirtyFlags & 0x820L) != 0) {
                        if (isLastItem) {
                                dirtyFlags |= 0x20000L;
                        }
                        else {
                                dirtyFlags |= 0x10000L;
                        }
                }
            // Only the last row shows its bottom divider; other rows remove it from layout with
            // GONE.
            lastItemVisibility = (isLastItem) ? View.VISIBLE : View.GONE;
        }
        int noHeaderVisibility = 0;
        int headerVisibility = 0;
        if ((dirtyFlags & 0x840L) != 0) {
                    // A null header shows noHeaderContainer and hides the subheader and its
                    // divider. Any non-null header, even an empty one, shows the header views
                    // instead.
                    boolean headerIsNull = header == null;
                    boolean headerIsNotNull = header != null;
                    if ((dirtyFlags & 0x840L) != 0) {
                            if (headerIsNull) {
                                    dirtyFlags |= 0x80000L;
                            }
                            else {
                                    dirtyFlags |= 0x40000L;
                            }
                    }
                    if ((dirtyFlags & 0x840L) != 0) {
                            if (headerIsNotNull) {
                                    dirtyFlags |= 0x8000000L;
                            }
                            else {
                                    dirtyFlags |= 0x4000000L;
                            }
                    }
                    noHeaderVisibility = headerIsNull ? View.VISIBLE : View.GONE;
                    headerVisibility = headerIsNotNull ? View.VISIBLE : View.GONE;
        }
        int firstItemVisibility = 0;
        if ((dirtyFlags & 0x880L) != 0) {
                if ((dirtyFlags & 0x880L) != 0) {
                        if (isFirstItem) {
                                dirtyFlags |= 0x8000L;
                        }
                        else {
                                dirtyFlags |= 0x4000L;
                        }
                }
            // This is inverted: the first row hides its top divider and every other row shows it.
            firstItemVisibility = (isFirstItem) ? View.GONE : View.VISIBLE;
        }
        int quickApplyVisibility = 0;
        if ((dirtyFlags & 0x900L) != 0) {
                if ((dirtyFlags & 0x900L) != 0) {
                        if (showQuickApply) {
                                dirtyFlags |= 0x200000000L;
                        }
                        else {
                                dirtyFlags |= 0x100000000L;
                        }
                }
            quickApplyVisibility = (showQuickApply) ? View.VISIBLE : View.GONE;
        }
        Rating jobRating = null;
        java.lang.String jobSubtext = null;
        java.lang.String jobTitle = null;
        boolean hasRating = false;
        boolean hasSubtext = false;
        if ((dirtyFlags & 0x801L) != 0) {
                // With a null job, the title, subtext and rating stay null, so the texts are
                // cleared and the subtext is hidden, since TextUtils.isEmpty is true for both null
                // and "".
                if (job != null) {
                        jobRating = job.getRating();
                        jobSubtext = job.getSubtext();
                        jobTitle = job.getTitle();
                }
                hasRating = jobRating != null;
                boolean subtextEmpty = TextUtils.isEmpty(jobSubtext);
                if ((dirtyFlags & 0x801L) != 0) {
                    // A missing rating sets 0x1000, so the distance is read below only when there
                    // is no rating; a rating alone already shows the ratings row.
                    if (hasRating) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                hasSubtext = !subtextEmpty;
        }
        int savedVisibility = 0;
        boolean jobIsViewed = false;
        boolean hasDistance = false;
        if ((dirtyFlags & 0x22001000L) != 0) {
                    if ((dirtyFlags & 0x2000000L) != 0) {
                            boolean jobIsSaved = false;
                            if (job != null) {
                                    jobIsSaved = job.isSaved();
                            }
                            if ((dirtyFlags & 0x2000000L) != 0) {
                                if (jobIsSaved) {
                                        dirtyFlags |= 0x80000000L;
                                }
                                else {
                                        dirtyFlags |= 0x40000000L;
                                }
                            }
                        // An unsaved job gets INVISIBLE rather than GONE, so the icon keeps its
                        // space.
                        savedVisibility = jobIsSaved ? View.VISIBLE : View.INVISIBLE;
                    }
                    if ((dirtyFlags & 0x20000000L) != 0 && job != null) {
                            jobIsViewed = job.isViewed();
                    }
                    // Example: no rating and a job with a non-null distance gives hasDistance
                    // true, so showRatings becomes true.
                    hasDistance = (dirtyFlags & 0x1000L) != 0 && job != null && job.getDistance() != null;
        }
        // the ratings row is shown when the job has a rating or a distance
        boolean showRatings = false;
        if ((dirtyFlags & 0x801L) != 0) {
                showRatings = hasRating || hasDistance;
        }
        int savedIconVisibility = 0;
        if ((dirtyFlags & 0xc03L) != 0) {
                // With showMyjob false the saved icon is INVISIBLE whatever the saved state;
                // savedVisibility is only computed when showMyjob is true.
                savedIconVisibility = showMyjob ? savedVisibility : View.INVISIBLE;
        }
        int selectionVisibility = 0;
        boolean viewed = false;
        if ((dirtyFlags & 0x4000000819L) != 0) {
                // A job counts as viewed only when showViewed is also true, since jobIsViewed was
                // read only in that case.
                viewed = showViewed && jobIsViewed;
                if ((dirtyFlags & 0x819L) != 0) {
                    if (viewed) {
                            dirtyFlags |= 0x2000000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000000L;
                    }
                }
                if ((dirtyFlags & 0x819L) != 0) {
                        // The background is shown for a selected or viewed row and is INVISIBLE
                        // otherwise, keeping its space.
                        boolean highlighted = isSelected || viewed;
                        if (highlighted) {
                                dirtyFlags |= 0x200000L;
                        }
                        else {
                                dirtyFlags |= 0x100000L;
                        }
                    selectionVisibility = highlighted ? View.VISIBLE : View.INVISIBLE;
                }
        }
        // Bit 0x2000000000 is set above only when viewed is true, so notSelected means viewed and
        // not selected.
        boolean notSelected = (dirtyFlags & 0x2000000000L) != 0 && !isSelected;
        float titleAlpha = 0f;
        if ((dirtyFlags & 0x819L) != 0) {
                if (viewed) {
                        // Example: showViewed true, job viewed and isSelected false give a visible
                        // background in R.color.viewed and a title alpha of 0.7. Selecting the row
                        // switches to R.color.primary and an alpha of 1.0.
                        dimmed = notSelected;
                }
                if (dimmed) {
                        dirtyFlags |= 0x800000L;
                }
                else {
                        dirtyFlags |= 0x400000L;
                }
            titleAlpha = dimmed ? 0.7f : 1.0f;
        }
        if ((dirtyFlags & 0x840L) != 0) {
                this.noHeaderContainer.setVisibility(noHeaderVisibility);
                this.subheaderContainer.setVisibility(headerVisibility);
                TextViewBindingAdapter.setText(this.headerText, header);
                this.headerDivider.setVisibility(headerVisibility);
        }
        if ((dirtyFlags & 0x801L) != 0) {
                this.ratingsContainer.setVisibility(BindingAdapters.convertBooleanToVisibility(showRatings));
                // The included bindings get their inputs here and apply them when they run at the
                // end of this pass.
                this.ratingsBinding.setRating(jobRating);
                this.travelTimeBinding.setJob(job);
                TextViewBindingAdapter.setText(this.searchresultItemSubtext, jobSubtext);
                this.searchresultItemSubtext.setVisibility(BindingAdapters.convertBooleanToVisibility(hasSubtext));
                TextViewBindingAdapter.setText(this.searchresultItemTitle, jobTitle);
        }
        if ((dirtyFlags & 0x820L) != 0) {
                this.lastItemDivider.setVisibility(lastItemVisibility);
        }
        if ((dirtyFlags & 0x880L) != 0) {
                this.firstItemDivider.setVisibility(firstItemVisibility);
        }
        if ((dirtyFlags & 0x810L) != 0) {
                // The color int is wrapped in a drawable because setBackground takes a drawable.
                ViewBindingAdapter.setBackground(this.selectionBackground, Converters.convertColorToDrawable(selectionColor));
        }
        if ((dirtyFlags & 0x819L) != 0) {
                this.selectionBackground.setVisibility(selectionVisibility);
                // View.setAlpha exists only from API level 11, hence the guard on the build SDK.
                if (getBuildSdkInt() >= 11) {
                    this.searchresultItemTitle.setAlpha(titleAlpha);
                }
        }
        if ((dirtyFlags & 0x900L) != 0) {
                this.quickApplyButton.setVisibility(quickApplyVisibility);
        }
        if ((dirtyFlags & 0x804L) != 0) {
                this.rateApp.setVisibility(BindingAdapters.convertBooleanToVisibility(showAppRating));
        }
        if ((dirtyFlags & 0x800L) != 0) {
                // The borderless selectable background is fixed, so it is applied only on full
                // invalidation.
                BindingAdapters.setSelectableBackgroundBorderless(this.rateApp, true);
        }
        if ((dirtyFlags & 0xc03L) != 0) {
                this.searchresultItemSaved.setVisibility(savedIconVisibility);
        }
        // The included bindings run last so they see the rating and job set earlier in this pass.
        executeBindingsOn(this.ratingsBinding);
        executeBindingsOn(this.travelTimeBinding);
    }

    // dirty flags
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
