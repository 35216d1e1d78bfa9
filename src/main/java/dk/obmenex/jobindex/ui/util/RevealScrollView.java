/*
 * A FrameLayout that keeps a header, child 1, hidden above the main content, child 0, and slides
 * the two down together to reveal it. The offset field holds how far the header is shown, from 0
 * (hidden) up to the header's measured height. Layout, nested scrolling, OverScroller flings and a
 * ValueAnimator all change offset by moving the children by the difference, so offset must always
 * match the children's real shift. offset is saved and restored with the view state, so the reveal
 * survives recreation. At least two children are required, because child 1 is read
 * unconditionally.
 */
package dk.obmenex.jobindex.ui.util;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.OverScroller;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.NestedScrollingParent;
import androidx.core.view.NestedScrollingParentHelper;
import androidx.core.view.ViewCompat;

public class RevealScrollView extends FrameLayout implements NestedScrollingParent {
    private static final String TAG = "MyScrollView";

    private final NestedScrollingParentHelper helper;
    private final OverScroller scroller;

    /**
     * -1 means there has been no layout and nothing was restored. The first onLayout turns it into
     * 0.
     */
    private int offset = -1;
    private int maxOffset = 0;

    public RevealScrollView(@NonNull Context context) {
        this(context, null);
    }
    public RevealScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        helper = new NestedScrollingParentHelper(this);
        scroller = new OverScroller(context);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superSavedState = super.onSaveInstanceState();

        SavedState ss = new SavedState(superSavedState);

        ss.offset = offset;

        return ss;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        if (!(state instanceof  SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }

        SavedState ss = (SavedState) state;

        super.onRestoreInstanceState(ss.getSuperState());

        offset = ss.offset;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // maxOffset follows the header height on every layout, so reveal always targets the
        // current size.
        maxOffset = getChildAt(1).getMeasuredHeight();

        if (offset == -1) {
            offset = 0;
        }

        // super.onLayout puts children back at their frame positions, so the offset must be
        // reapplied on every pass. Children from index 1 are first moved up by their own height so
        // they sit just above the top.
        ViewCompat.offsetTopAndBottom(getChildAt(0), offset);

        for (int i=1; i<getChildCount(); i++) {
            View child = getChildAt(i);
            ViewCompat.offsetTopAndBottom(child, -child.getMeasuredHeight() + offset);
        }
    }

    @Override
    public boolean onStartNestedScroll(@NonNull View child, @NonNull View target, int axes) {
        // Only vertical nested scrolls are accepted, so horizontal ones never reach this view.
        return (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedScrollAccepted(@NonNull View child, @NonNull View target, int axes) {
        helper.onNestedScrollAccepted(child, target, axes);
    }

    @Override
    public void onStopNestedScroll(@NonNull View target) {
        helper.onStopNestedScroll(target);
    }

    @Override
    public int getNestedScrollAxes() {
        return helper.getNestedScrollAxes();
    }

    @Override
    public void onNestedScroll(@NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        View second = getChildAt(1);

        // This runs after the scrolling child used what it could. A negative unconsumed dy means
        // the child is at its top and the user keeps pulling down, so the rest reveals the header,
        // clamped so offset never passes the header height.
        if (dyUnconsumed < 0 && offset < second.getMeasuredHeight()) {
            int offset = Math.min(-dyUnconsumed, second.getMeasuredHeight() - this.offset);

            this.offset += offset;

            ViewCompat.offsetTopAndBottom(second, offset);
            ViewCompat.offsetTopAndBottom(getChildAt(0), offset);
        }
    }

    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed) {
        // This runs before the child scrolls, so scrolling the content up (positive dy) hides the
        // header first. Example: offset 50 and dy 80 move both children up by 50, report 50
        // consumed, and the child scrolls the remaining 30.
        if (dy > 0 && offset > 0) {
            int offset = Math.min(dy, this.offset);

            this.offset -= offset;

            ViewCompat.offsetTopAndBottom(getChildAt(1), -offset);
            ViewCompat.offsetTopAndBottom(getChildAt(0), -offset);

            consumed[1] = offset;
        }
    }

    /**
     * Returning false leaves flings after the scroll to the child.
     */
    @Override
    public boolean onNestedFling(@NonNull View target, float velocityX, float velocityY, boolean consumed) {
        return false;
    }

    @Override
    public boolean onNestedPreFling(@NonNull View target, float velocityX, float velocityY) {
        // The fling is taken over when the header is shown and the user flings toward the content,
        // or when the header is partly shown and flung the other way. Returning true stops the
        // child from flinging.
        if ((offset > 0 && velocityY > 0) || (offset > 0 && offset < maxOffset && velocityY < 0)) {

            int maxOffset = getChildAt(1).getMeasuredHeight();

            scroller.abortAnimation();
            // OverScroller works in offset units, so the velocity sign is flipped: a positive
            // velocityY lowers offset toward 0. The result stays within 0 and the header height.
            scroller.fling(0, this.offset, 0, -Math.round(velocityY),
                    0, 0,
                    0, maxOffset);

            // This schedules computeScroll for the coming frames, which applies the fling one step
            // at a time.
            ViewCompat.postInvalidateOnAnimation(this);

            return true;
        }
        return false;
    }

    @Override
    public void computeScroll() {
        super.computeScroll();

        if (scroller.computeScrollOffset()) {
            int newOffset = scroller.getCurrY();

            // Moving by the change from the current offset keeps the children matched to offset,
            // whatever moved them before.
            int diff = newOffset - offset;
            ViewCompat.offsetTopAndBottom(getChildAt(0), diff);
            ViewCompat.offsetTopAndBottom(getChildAt(1), diff);

            offset = newOffset;

            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private ValueAnimator animation;

    public void toggleReveal() {
        if (offset == 0) {
            reveal();
        } else {
            hide();
        }
    }
    /**
     * Cancelling first stops an earlier animation from moving the children while this one runs.
     * The reveal animates from the current offset to maxOffset over 300 ms.
     */
    public void reveal() {
        if (animation != null) {
            animation.cancel();
        }

        if (offset == maxOffset) {
            return;
        }

        animation = ValueAnimator.ofInt(offset, maxOffset);
        animation.setDuration(300);
        animation.addUpdateListener(updateListener);
        animation.start();
    }
    public void hide() {
        if (animation != null) {
            animation.cancel();
        }

        if (offset == 0) {
            return;
        }

        // The animator is built from 0 to offset but run in reverse, so its values go from the
        // current offset down to 0.
        animation = ValueAnimator.ofInt(0, offset);
        animation.setDuration(300);
        animation.addUpdateListener(updateListener);
        animation.reverse();
    }
    /**
     * Shared by reveal and hide. Like computeScroll, it moves both children by the change in
     * offset.
     */
    private ValueAnimator.AnimatorUpdateListener updateListener = animation -> {
        int newOffset = (int) animation.getAnimatedValue();

        int diff = newOffset - offset;
        ViewCompat.offsetTopAndBottom(getChildAt(0), diff);
        ViewCompat.offsetTopAndBottom(getChildAt(1), diff);

        offset = newOffset;
    };

    static class SavedState extends BaseSavedState {
        int offset;

        SavedState(Parcelable superState) {
            super(superState);
        }
        private SavedState(Parcel source) {
            super(source);
            this.offset = source.readInt();
        }

        /**
         * The field is written after the superclass state, in the same order the Parcel
         * constructor reads it back.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(this.offset);
        }

        /**
         * The framework uses this creator to rebuild the saved state from a Parcel.
         */
        @SuppressWarnings("unused")
        public static final Parcelable.Creator<SavedState> CREATOR =
                new Parcelable.Creator<SavedState>() {
                    @Override
                    public SavedState createFromParcel(Parcel in) {
                        return new SavedState(in);
                    }
                    @Override
                    public SavedState[] newArray(int size) {
                        return new SavedState[size];
                    }
                };
    }
}
