/*
 * Renders a Rating as five star icons plus a pluralised count text, and hides the row when no
 * rating is set. setRating sets bit 0x1 and schedules a rebind, and invalidateAll sets 0x2.
 * executeBindings reads and clears the mask under the lock and recomputes every star drawable,
 * every tint and the text whenever either bit is set. Star i is drawn filled when the score is at
 * least i and outlined otherwise, so a score of 3 fills stars 1 to 3. Tints are applied only on
 * API 21 and later.
 */
package dk.obmenex.jobindex.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import dk.obmenex.jobindex.R;
import dk.obmenex.jobindex.data.Rating;
import dk.obmenex.jobindex.ui.util.BindingAdapters;

public class MyjobItemRatingsBindingImpl extends MyjobItemRatingsBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  /**
   * Row root; its visibility follows whether a Rating is set.
   */
  @NonNull
  private final LinearLayout mboundView0;

  @NonNull
  private final ImageView star1;

  @NonNull
  private final ImageView star2;

  @NonNull
  private final ImageView star3;

  @NonNull
  private final ImageView star4;

  @NonNull
  private final ImageView star5;

  /**
   * Count text, built from the ratings plural resource.
   */
  @NonNull
  private final TextView mboundView6;

  /**
   * Bits: 0x1 rating changed, 0x2 full refresh; the value is -1 until the constructor narrows it.
   */
  private long mDirtyFlags = -1L;

  public MyjobItemRatingsBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Seven slots: the root, the five stars and then the text view, matching the casts in the
    // private constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private MyjobItemRatingsBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
    );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.star1 = (android.widget.ImageView) bindings[1];
    this.star1.setTag(null);
    this.star2 = (android.widget.ImageView) bindings[2];
    this.star2.setTag(null);
    this.star3 = (android.widget.ImageView) bindings[3];
    this.star3.setTag(null);
    this.star4 = (android.widget.ImageView) bindings[4];
    this.star4.setTag(null);
    this.star5 = (android.widget.ImageView) bindings[5];
    this.star5.setTag(null);
    this.mboundView6 = (android.widget.TextView) bindings[6];
    this.mboundView6.setTag(null);
    setRootTag(root);
    // Makes the first pass draw stars and text even if setRating is never called.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Since the 0x3 mask in executeBindings covers this bit, it alone drives every update
        // there.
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
    // Any other id returns false and leaves the binding untouched; a value of another type for
    // this id fails the cast.
    if (53 == variableId) {
      setRating((Rating) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setRating(@Nullable Rating Rating) {
    this.mRating = Rating;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(53);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Read outside the lock; a setRating call after the mask was cleared sets a new bit and
    // schedules another pass.
    Rating rating = mRating;
    boolean ratingNotNull = false;
    String ratingsText = null;
    Drawable star1Drawable = null;
    Drawable star2Drawable = null;
    Drawable star3Drawable = null;
    Drawable star4Drawable = null;
    Drawable star5Drawable = null;
    int star1Color = 0;
    int star2Color = 0;
    int star3Color = 0;
    int star4Color = 0;
    int star5Color = 0;

    if ((dirtyFlags & 0x3L) != 0) {
      ratingNotNull = rating != null;
      // A null rating falls back to 0 ratings and a score of 0, so outline stars and the
      // zero-count text are still computed before the row is hidden.
      int ratingRatings = 0;
      int ratingScore = 0;
      if (rating != null) {
        ratingRatings = rating.getRatings();
        ratingScore = rating.getScore();
      }
      // The count chooses the plural form and is also the format argument, so 1 gives the singular
      // string with 1 inserted and 12 gives the plural string with 12.
      ratingsText = mboundView6.getResources().getQuantityString(R.plurals.ratings, ratingRatings, ratingRatings);
      // Thresholds are inclusive: with score 4 the first four are true and scoreAtLeast5 is false;
      // scores above 5 fill all stars and scores of 0 or below fill none.
      boolean scoreAtLeast1 = ratingScore >= 1;
      boolean scoreAtLeast2 = ratingScore >= 2;
      boolean scoreAtLeast3 = ratingScore >= 3;
      boolean scoreAtLeast4 = ratingScore >= 4;
      boolean scoreAtLeast5 = ratingScore >= 5;
      if ((dirtyFlags & 0x3L) != 0) {
        if(scoreAtLeast4) {
            dirtyFlags |= 0x80000L;
        }
        else {
            dirtyFlags |= 0x40000L;
        }
      }
      if ((dirtyFlags & 0x3L) != 0) {
        if(scoreAtLeast2) {
            dirtyFlags |= 0x20000L;
        }
        else {
            dirtyFlags |= 0x10000L;
        }
      }
      if ((dirtyFlags & 0x3L) != 0) {
        if(scoreAtLeast5) {
            dirtyFlags |= 0x200L;
        }
        else {
            dirtyFlags |= 0x100L;
        }
      }
      if ((dirtyFlags & 0x3L) != 0) {
        if(scoreAtLeast1) {
            dirtyFlags |= 0x8L;
            dirtyFlags |= 0x80L;
            dirtyFlags |= 0x800L;
            dirtyFlags |= 0x2000L;
            dirtyFlags |= 0x8000L;
            dirtyFlags |= 0x200000L;
        }
        else {
            dirtyFlags |= 0x4L;
            dirtyFlags |= 0x40L;
            dirtyFlags |= 0x400L;
            dirtyFlags |= 0x1000L;
            dirtyFlags |= 0x4000L;
            dirtyFlags |= 0x100000L;
        }
      }
      if ((dirtyFlags & 0x3L) != 0) {
        if(scoreAtLeast3) {
            dirtyFlags |= 0x20L;
        }
        else {
            dirtyFlags |= 0x10L;
        }
      }

        // Each drawable is fetched again on every pass, using the context of its own star.
        star1Drawable = ((scoreAtLeast1) ? (AppCompatResources.getDrawable(star1.getContext(), R.drawable.ic_rating_filled)) : (AppCompatResources.getDrawable(star1.getContext(), R.drawable.ic_rating_outline)));
        star2Drawable = ((scoreAtLeast2) ? (AppCompatResources.getDrawable(star2.getContext(), R.drawable.ic_rating_filled)) : (AppCompatResources.getDrawable(star2.getContext(), R.drawable.ic_rating_outline)));
        star3Drawable = ((scoreAtLeast3) ? (AppCompatResources.getDrawable(star3.getContext(), R.drawable.ic_rating_filled)) : (AppCompatResources.getDrawable(star3.getContext(), R.drawable.ic_rating_outline)));
        star4Drawable = ((scoreAtLeast4) ? (AppCompatResources.getDrawable(star4.getContext(), R.drawable.ic_rating_filled)) : (AppCompatResources.getDrawable(star4.getContext(), R.drawable.ic_rating_outline)));
        star5Drawable = ((scoreAtLeast5) ? (AppCompatResources.getDrawable(star5.getContext(), R.drawable.ic_rating_filled)) : (AppCompatResources.getDrawable(star5.getContext(), R.drawable.ic_rating_outline)));
        // Every star is tinted red as soon as the score reaches 1, black otherwise.
        star1Color = ((scoreAtLeast1) ? (getColorFromResource(star1, R.color.jobindex_red_500)) : (getColorFromResource(star1, android.R.color.black)));
        star2Color = ((scoreAtLeast1) ? (getColorFromResource(star2, R.color.jobindex_red_500)) : (getColorFromResource(star2, android.R.color.black)));
        star3Color = ((scoreAtLeast1) ? (getColorFromResource(star3, R.color.jobindex_red_500)) : (getColorFromResource(star3, android.R.color.black)));
        star4Color = ((scoreAtLeast1) ? (getColorFromResource(star4, R.color.jobindex_red_500)) : (getColorFromResource(star4, android.R.color.black)));
        star5Color = ((scoreAtLeast1) ? (getColorFromResource(star5, R.color.jobindex_red_500)) : (getColorFromResource(star5, android.R.color.black)));
    }
    // batch finished
    if ((dirtyFlags & 0x3L) != 0) {
      // Visibility comes from the project's adapter, applied to whether rating is non-null.
      this.mboundView0.setVisibility(BindingAdapters.convertBooleanToVisibility(ratingNotNull));
      ImageViewBindingAdapter.setImageDrawable(this.star1, star1Drawable);
      ImageViewBindingAdapter.setImageDrawable(this.star2, star2Drawable);
      ImageViewBindingAdapter.setImageDrawable(this.star3, star3Drawable);
      ImageViewBindingAdapter.setImageDrawable(this.star4, star4Drawable);
      ImageViewBindingAdapter.setImageDrawable(this.star5, star5Drawable);
      TextViewBindingAdapter.setText(this.mboundView6, ratingsText);
      // setImageTintList exists only from API 21, so older devices keep the drawables' own colours
      // and the computed tints go unused.
      if (getBuildSdkInt() >= 21) {

          this.star1.setImageTintList(Converters.convertColorToColorStateList(star1Color));
          this.star2.setImageTintList(Converters.convertColorToColorStateList(star2Color));
          this.star3.setImageTintList(Converters.convertColorToColorStateList(star3Color));
          this.star4.setImageTintList(Converters.convertColorToColorStateList(star4Color));
          this.star5.setImageTintList(Converters.convertColorToColorStateList(star5Color));
      }
    }
  }
}
