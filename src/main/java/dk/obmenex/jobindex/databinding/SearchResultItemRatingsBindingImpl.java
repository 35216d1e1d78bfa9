/*
 * Shows a Rating as five star icons plus a count text inside a LinearLayout, and sets the layout's
 * visibility from whether a Rating is set. setRating and invalidateAll only mark dirty bits and
 * request a rebind. executeBindings later copies the bits under the instance lock, clears them,
 * and rewrites all seven views whenever bit 0x1 or 0x2 is present. Inside that pass the score is
 * compared against 1 to 5, each result sets one bit of a pair in the local copy, and those bits
 * decide which star drawable is loaded for each ImageView. The Rating is not registered as an
 * observable, so changes inside it show only after another setRating or invalidateAll.
 */
package dk.obmenex.jobindex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import dk.obmenex.jobindex.R;

/**
 * Concrete binding for the ratings row; the seven bound views are final and come from the array
 * mapBindings fills, in index order 0 to 6.
 */
public class SearchResultItemRatingsBindingImpl extends SearchResultItemRatingsBinding  {

    /**
     * Both tables are null: the layout includes no other bound layouts and maps no views by id, so
     * mapBindings fills only the bound view slots.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * First star; gets the filled drawable when the score is at least 1, otherwise the border
     * drawable.
     */
    @NonNull
    private final android.widget.ImageView mboundView1;
    /**
     * Second star, filled when the score is at least 2.
     */
    @NonNull
    private final android.widget.ImageView mboundView2;
    /**
     * Third star, filled when the score is at least 3.
     */
    @NonNull
    private final android.widget.ImageView mboundView3;
    /**
     * Fourth star, filled when the score is at least 4.
     */
    @NonNull
    private final android.widget.ImageView mboundView4;
    /**
     * Fifth star, filled when the score is at least 5.
     */
    @NonNull
    private final android.widget.ImageView mboundView5;
    /**
     * Shows the number of ratings through a plural string resource.
     */
    @NonNull
    private final android.widget.TextView mboundView6;

    public SearchResultItemRatingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 7 passed to mapBindings is the size of the bindings array, matching the seven views
        // cast from indices 0 to 6 in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private SearchResultItemRatingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local observable fields: nothing is registered, which is why onFieldChange below
        // has no case to handle.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each bound view has its tag cleared right after it is taken from the array; the other
        // six views get the same step below.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        // Ties the root view to this binding object, so that looking the binding up again from the
        // root returns this instance.
        setRootTag(root);
        // Runs once at construction so the first bind pass fills every view even if setRating is
        // never called; with no Rating the count and score read as 0 and all five stars get the
        // border drawable.
        invalidateAll();
    }

    /**
     * Assigns 0x2 rather than OR-ing it in; executeBindings treats 0x1 and 0x2 alike through the
     * 0x3 mask, so overwriting a pending 0x1 here changes nothing.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Only this binding's own dirty bits are checked, since the layout has no child bindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only the id that setRating also passes to notifyPropertyChanged is accepted; any other id
     * returns false and changes nothing. A non-null value that is not a Rating fails the cast with
     * a ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (53 == variableId) {
            setRating((dk.obmenex.jobindex.data.Rating) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the reference without registering it as an observable, so later edits inside the same
     * Rating object do not trigger a rebind.
     */
    @Override
    public void setRating(@Nullable dk.obmenex.jobindex.data.Rating Rating) {
        this.mRating = Rating;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property listeners first, then asks for executeBindings to run; the views are
        // not updated inside this call.
        notifyPropertyChanged(53);
        super.requestRebind();
    }

    /**
     * No observable field is ever registered, so no field change is treated as needing a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Works in three steps: capture the dirty bits and the Rating, compute every value into
     * locals, and only at the end write them into the views, each step guarded by the 0x3 test.
     */
    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags under the lock means a setRating that arrives while this
        // pass runs sets fresh bits and gets its own later pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        int ratingInt = 0;
        // By the code below, ratingInt holds the ratings count and ratingInt2 the score; rating4V1
        // is score >= 1, ratingRatings is score >= 2, rating4V is score >= 3, ratingScoreAtLeast4
        // is score >= 4, ratingInt6 is score >= 5, and ratingInt1Nullable is rating != null.
        boolean rating4V1 = false;
        // mRating is read once, so the whole pass uses one Rating even if setRating swaps it
        // meanwhile.
        dk.obmenex.jobindex.data.Rating rating = mRating;
        int ratingInt2 = 0;
        boolean rating4V = false;
        android.graphics.drawable.Drawable mboundView4AndroidDrawableIcIconStar = null;
        android.graphics.drawable.Drawable mboundView4AndroidDrawableIcIconStarOutlineCppItemMboundView4Star = null;
        android.graphics.drawable.Drawable mboundView2AndroidDrawableIcIconStar = null;
        android.graphics.drawable.Drawable mboundView5AndroidDrawableIcIconStarOutlineCppItemMboundView5Star = null;
        android.graphics.drawable.Drawable mboundView2AndroidDrawableIcIconStarOutlineCppItemMboundView2Star = null;
        android.graphics.drawable.Drawable mboundView1AndroidDrawableIcIconStarOutlineCppItemMboundView1Star = null;
        android.graphics.drawable.Drawable mboundView4AndroidDrawableIcIconStarOutlineCppItemMboundView4Star1 = null;
        android.graphics.drawable.Drawable mboundView5AndroidDrawableIcIconStar = null;
        android.graphics.drawable.Drawable mboundView5AndroidDrawableIcIconStarOutlineCppItemMboundView5Star1 = null;
        android.graphics.drawable.Drawable mboundView1AndroidDrawableIcIconStar = null;
        android.graphics.drawable.Drawable mboundView2AndroidDrawableIcIconStarOutlineCppItemMboundView2Star1 = null;
        java.lang.String stringPluralsRatingsRatingsStringInt = null;
        android.graphics.drawable.Drawable mboundView3AndroidDrawableIcIconStar = null;
        android.graphics.drawable.Drawable mboundView1AndroidDrawableIcIconStarOutlineCppItemMboundView1Star1 = null;
        android.graphics.drawable.Drawable mboundView3AndroidDrawableIcIconStarOutlineCppItemMboundView3Star = null;
        android.graphics.drawable.Drawable mboundView3AndroidDrawableIcIconStarOutlineCppItemMboundView3Star1 = null;
        boolean ratingRatings = false;
        boolean ratingInt6 = false;
        boolean ratingInt1Nullable = false;
        boolean ratingScoreAtLeast4 = false;

        // Bit 0x1 (new Rating) and bit 0x2 (full invalidation) both lead to a full recompute; a
        // null Rating gives 0 for both the count and the score.
        if ((dirtyFlags & 0x3L) != 0) {



                    // read rating != null
                    ratingInt1Nullable = (rating) != (null);


                    // read ratingInt1Nullable ? rating.getRatings() : 0
                    ratingInt = ((ratingInt1Nullable) ? (rating.getRatings()) : (0));
                    // read ratingInt1Nullable ? rating.getScore() : 0
                    ratingInt2 = ((ratingInt1Nullable) ? (rating.getScore()) : (0));


                // read @plurals/ratings(ratingInt)
                mboundView6.getResources().getQuantityString(R.plurals.ratings, ratingInt, Integer.valueOf(ratingInt));
                // The count both picks the plural form and fills the format argument; for example
                // a count of 12 selects the locale's form for 12 and formats 12 into it.
                stringPluralsRatingsRatingsStringInt = mboundView6.getResources().getQuantityString(R.plurals.ratings, ratingInt, Integer.valueOf(ratingInt));


                // read ratingInt2 >= 4
                ratingScoreAtLeast4 = ratingInt2 >= 4;
            // Each threshold result sets one of two bits in the local copy only, so the drawable
            // steps below load just the branch that will be used. For score 3 the tests for 1, 2
            // and 3 set 0x80, 0x20 and 0x800, while those for 4 and 5 set 0x100 and 0x4, giving
            // three filled stars and two border stars.
            if((dirtyFlags & 0x3L) != 0) {
                if(ratingScoreAtLeast4) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }


                // read ratingInt2 >= 2
                ratingRatings = ratingInt2 >= 2;
            // Second-star pair: 0x20 for filled, 0x10 for border.
            if((dirtyFlags & 0x3L) != 0) {
                if(ratingRatings) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read ratingInt2 >= 5
                ratingInt6 = ratingInt2 >= 5;
            // Fifth-star pair: 0x8 for filled, 0x4 for border.
            if((dirtyFlags & 0x3L) != 0) {
                if(ratingInt6) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read ratingInt2 >= 1
                rating4V1 = ratingInt2 >= 1;
            // First-star pair: 0x80 for filled, 0x40 for border.
            if((dirtyFlags & 0x3L) != 0) {
                if(rating4V1) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // read ratingInt2 >= 3
                rating4V = ratingInt2 >= 3;
            // Third-star pair: 0x800 for filled, 0x400 for border.
            if((dirtyFlags & 0x3L) != 0) {
                if(rating4V) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
        }

        // Loads the border drawable only when the third star's test failed; the filled variable
        // stays null then, but the choice in the next 0x3 block never picks it.
        if ((dirtyFlags & 0x400L) != 0) {
                // read ratingInt2 >= 3 ? @drawable/ic_star_filled_black_24dp : @drawable/ic_star_border_black_24dp

                mboundView3AndroidDrawableIcIconStarOutlineCppItemMboundView3Star = androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView3.getContext(), R.drawable.ic_star_border_black_24dp);
        }
        if ((dirtyFlags & 0x800L) != 0) {
                // read ratingInt2 >= 3 ? @drawable/ic_star_filled_black_24dp : @drawable/ic_star_border_black_24dp

                mboundView3AndroidDrawableIcIconStarOutlineCppItemMboundView3Star1 = androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView3.getContext(), R.drawable.ic_star_filled_black_24dp);
        }

        // Chooses between the two third-star drawables with the same test that set the bits, so
        // the chosen one is always the one that was loaded.
        if ((dirtyFlags & 0x3L) != 0) {

                // read ratingInt2 >= 3 ? @drawable/ic_star_filled_black_24dp : @drawable/ic_star_border_black_24dp
                mboundView3AndroidDrawableIcIconStar = ((rating4V) ? (mboundView3AndroidDrawableIcIconStarOutlineCppItemMboundView3Star1) : (mboundView3AndroidDrawableIcIconStarOutlineCppItemMboundView3Star));
        }
        // Fourth star: 0x100 loads the border drawable, 0x200 the filled one, and the next block
        // picks by the score >= 4 test.
        if ((dirtyFlags & 0x100L) != 0) {
                // read ratingInt2 >= 4 ? @drawable/ic_star_filled_black_24dp : @drawable/ic_star_border_black_24dp

                mboundView4AndroidDrawableIcIconStarOutlineCppItemMboundView4Star1 = androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView4.getContext(), R.drawable.ic_star_border_black_24dp);
        }
        if ((dirtyFlags & 0x200L) != 0) {
                // read ratingInt2 >= 4 ? @drawable/ic_star_filled_black_24dp : @drawable/ic_star_border_black_24dp

                mboundView4AndroidDrawableIcIconStarOutlineCppItemMboundView4Star = androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView4.getContext(), R.drawable.ic_star_filled_black_24dp);
        }

        if ((dirtyFlags & 0x3L) != 0) {

                // read ratingInt2 >= 4 ? @drawable/ic_star_filled_black_24dp : @drawable/ic_star_border_black_24dp
                mboundView4AndroidDrawableIcIconStar = ((ratingScoreAtLeast4) ? (mboundView4AndroidDrawableIcIconStarOutlineCppItemMboundView4Star) : (mboundView4AndroidDrawableIcIconStarOutlineCppItemMboundView4Star1));
        }
        // Fifth star: 0x8 loads the filled drawable and 0x4 the border one.
        if ((dirtyFlags & 0x8L) != 0) {
                // read ratingInt2 >= 5 ? @drawable/ic_star_filled_black_24dp : @drawable/ic_star_border_black_24dp

                mboundView5AndroidDrawableIcIconStarOutlineCppItemMboundView5Star = androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView5.getContext(), R.drawable.ic_star_filled_black_24dp);
        }
        if ((dirtyFlags & 0x4L) != 0) {
                // read ratingInt2 >= 5 ? @drawable/ic_star_filled_black_24dp : @drawable/ic_star_border_black_24dp

                mboundView5AndroidDrawableIcIconStarOutlineCppItemMboundView5Star1 = androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView5.getContext(), R.drawable.ic_star_border_black_24dp);
        }

        if ((dirtyFlags & 0x3L) != 0) {

                // read ratingInt2 >= 5 ? @drawable/ic_star_filled_black_24dp : @drawable/ic_star_border_black_24dp
                mboundView5AndroidDrawableIcIconStar = ((ratingInt6) ? (mboundView5AndroidDrawableIcIconStarOutlineCppItemMboundView5Star) : (mboundView5AndroidDrawableIcIconStarOutlineCppItemMboundView5Star1));
        }
        // First star: 0x40 loads the border drawable and 0x80 the filled one.
        if ((dirtyFlags & 0x40L) != 0) {
                // read ratingInt2 >= 1 ? @drawable/ic_star_filled_black_24dp : @drawable/ic_star_border_black_24dp

                mboundView1AndroidDrawableIcIconStarOutlineCppItemMboundView1Star = androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView1.getContext(), R.drawable.ic_star_border_black_24dp);
        }
        if ((dirtyFlags & 0x80L) != 0) {
                // read ratingInt2 >= 1 ? @drawable/ic_star_filled_black_24dp : @drawable/ic_star_border_black_24dp

                mboundView1AndroidDrawableIcIconStarOutlineCppItemMboundView1Star1 = androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView1.getContext(), R.drawable.ic_star_filled_black_24dp);
        }

        if ((dirtyFlags & 0x3L) != 0) {

                // read ratingInt2 >= 1 ? @drawable/ic_star_filled_black_24dp : @drawable/ic_star_border_black_24dp
                mboundView1AndroidDrawableIcIconStar = ((rating4V1) ? (mboundView1AndroidDrawableIcIconStarOutlineCppItemMboundView1Star1) : (mboundView1AndroidDrawableIcIconStarOutlineCppItemMboundView1Star));
        }
        // Second star: 0x10 loads the border drawable and 0x20 the filled one.
        if ((dirtyFlags & 0x10L) != 0) {
                // read ratingInt2 >= 2 ? @drawable/ic_star_filled_black_24dp : @drawable/ic_star_border_black_24dp

                mboundView2AndroidDrawableIcIconStarOutlineCppItemMboundView2Star = androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView2.getContext(), R.drawable.ic_star_border_black_24dp);
        }
        if ((dirtyFlags & 0x20L) != 0) {
                // read ratingInt2 >= 2 ? @drawable/ic_star_filled_black_24dp : @drawable/ic_star_border_black_24dp

                mboundView2AndroidDrawableIcIconStarOutlineCppItemMboundView2Star1 = androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView2.getContext(), R.drawable.ic_star_filled_black_24dp);
        }

        if ((dirtyFlags & 0x3L) != 0) {

                // read ratingInt2 >= 2 ? @drawable/ic_star_filled_black_24dp : @drawable/ic_star_border_black_24dp
                mboundView2AndroidDrawableIcIconStar = ((ratingRatings) ? (mboundView2AndroidDrawableIcIconStarOutlineCppItemMboundView2Star1) : (mboundView2AndroidDrawableIcIconStarOutlineCppItemMboundView2Star));
        }
        // All seven views are written together in one step, after every value is ready.
        if ((dirtyFlags & 0x3L) != 0) {

            // The row's visibility depends only on whether a Rating is set, not on its count or
            // score.
            this.mboundView0.setVisibility(dk.obmenex.jobindex.ui.util.BindingAdapters.convertBooleanToVisibility(ratingInt1Nullable));
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView1, mboundView1AndroidDrawableIcIconStar);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView2, mboundView2AndroidDrawableIcIconStar);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView3, mboundView3AndroidDrawableIcIconStar);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView4, mboundView4AndroidDrawableIcIconStar);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView5, mboundView5AndroidDrawableIcIconStar);
            // With no Rating the text is still set, to the plural string for 0.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, stringPluralsRatingsRatingsStringInt);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): rating
        flag 1 (0x2L): {generated}
        flag 2 (0x4L): ratingInt2 >= 5 ? @drawable/ic_star_filled_black_24dp : @drawable/ic_star_border_black_24dp
        flag 3 (0x8L): ratingInt2 >= 5 ? @drawable/ic_star_filled_black_24dp : @drawable/ic_star_border_black_24dp
        flag 4 (0x10L): ratingInt2 >= 2 ? @drawable/ic_star_filled_black_24dp : @drawable/ic_star_border_black_24dp
        flag 5 (0x20L): ratingInt2 >= 2 ? @drawable/ic_star_filled_black_24dp : @drawable/ic_star_border_black_24dp
        flag 6 (0x40L): ratingInt2 >= 1 ? @drawable/ic_star_filled_black_24dp : @drawable/ic_star_border_black_24dp
        flag 7 (0x80L): ratingInt2 >= 1 ? @drawable/ic_star_filled_black_24dp : @drawable/ic_star_border_black_24dp
        flag 8 (0x100L): ratingInt2 >= 4 ? @drawable/ic_star_filled_black_24dp : @drawable/ic_star_border_black_24dp
        flag 9 (0x200L): ratingInt2 >= 4 ? @drawable/ic_star_filled_black_24dp : @drawable/ic_star_border_black_24dp
        flag 10 (0x400L): ratingInt2 >= 3 ? @drawable/ic_star_filled_black_24dp : @drawable/ic_star_border_black_24dp
        flag 11 (0x800L): ratingInt2 >= 3 ? @drawable/ic_star_filled_black_24dp : @drawable/ic_star_border_black_24dp
    flag mapping end*/
}
