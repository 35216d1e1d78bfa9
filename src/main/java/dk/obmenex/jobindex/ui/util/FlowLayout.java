/*
 * A ViewGroup that places children left to right and wraps to a new line when the next child would
 * pass the right padding. onMeasure does the work: it measures each visible child, stores the
 * child's position in its LayoutParams x and y, and adds up line widths and heights into the
 * layout's own size. onLayout only reads those stored positions, so it depends on a measure pass
 * having run first. Horizontal gaps come from the layout's spacing unless a child's
 * layout_horizontalSpacing overrides it. A child with layout_breakLine forces the next child onto
 * a new line.
 */
package dk.obmenex.jobindex.ui.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import dk.obmenex.jobindex.R;

public class FlowLayout extends ViewGroup {
    private static final String TAG = FlowLayout.class.getSimpleName();

    private int mHorizontalSpacing;
    private int mVerticalSpacing;

    public FlowLayout(Context context, AttributeSet attribute)
    {
        super(context, attribute);
        // Both spacings default to 0 when the attributes are absent. recycle sits in finally so
        // the pooled array is returned even if reading throws.
        final TypedArray arr = context.obtainStyledAttributes(attribute, R.styleable.FlowLayout);
        try {
            mHorizontalSpacing = arr.getDimensionPixelSize(
                    R.styleable.FlowLayout_horizontalSpacing, 0);
            mVerticalSpacing = arr.getDimensionPixelSize(
                    R.styleable.FlowLayout_verticalSpacing, 0);
        }
        finally {
            arr.recycle();
        }
    }

    @Override
    protected void onMeasure(int widthMeasure, int heightMeasure)
    {
        int width = 0;
        int height = 0;

        int lineWidth = 0;
        int lineHeight = 0;

        // This is the right edge a child may reach. Left padding is already counted in lineWidth,
        // which starts at getPaddingLeft.
        int availableWidth = MeasureSpec.getSize(widthMeasure) - getPaddingRight();

        // With an UNSPECIFIED width there is no limit to wrap against, so every child stays on one
        // line and breakLine has no effect.
        boolean growHeight = (MeasureSpec.getMode(widthMeasure) != MeasureSpec.UNSPECIFIED);

        width = getPaddingLeft();
        height = getPaddingTop();

        lineWidth = getPaddingLeft();

        int spacing = 0;

        boolean flowDown = false;

        boolean first = true;

        final int count = getChildCount();
        for (int i = 0; i < count; i++)
        {
            final View child = getChildAt(i);

            // Gone children take no space and do not count as the first child.
            if (child.getVisibility() == GONE) {
                continue;
            }

            measureChild(child, widthMeasure, heightMeasure);
            final LayoutParams lp = (LayoutParams) child.getLayoutParams();

            // The first visible child never gets spacing, not even its own
            spacing = first ? 0 : mHorizontalSpacing;
            if (!first && lp.horizontalSpacing >= 0) {
                spacing = lp.horizontalSpacing;
            }

            // Example with no padding, width 100, spacing 10 and three children 40 wide: the first
            // sits at x 0 and the second at 50, since 40+10+40 = 90 fits. The third would end at
            // 140, so it wraps to x 0 on the next line.
            if (growHeight && (flowDown || (lineWidth + spacing + child.getMeasuredWidth()) > availableWidth)) {
                // A new line starts below the tallest child of the finished line plus the vertical
                // spacing. The widest line so far is kept as the content width.
                height += lineHeight + mVerticalSpacing;
                lineHeight = 0;

                width = Math.max(width, lineWidth);
                lineWidth = getPaddingLeft();

                // A child that starts a new line gets no leading gap.
                spacing = 0;
            }

            // Positions include padding and are relative to this layout, which is the frame
            // child.layout expects in onLayout.
            lp.x = lineWidth + spacing;
            lp.y = height;

            lineWidth = lp.x + child.getMeasuredWidth();
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());

            // A break request applies to the next child, so it is carried into the next iteration.
            flowDown = lp.breakLine;

            first = false;
        }

        // The last line never triggered a wrap, so its width and height are added here.
        // resolveSize then fits both to the parent's constraints.
        width = Math.max(width, lineWidth) + getPaddingRight();
        height += lineHeight + getPaddingBottom();

        setMeasuredDimension(
                resolveSize(width, widthMeasure),
                resolveSize(height, heightMeasure));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b)
    {
        final int count = getChildCount();
        for (int i = 0; i < count; i++)
        {
            final View child = getChildAt(i);
            final LayoutParams lp = (LayoutParams) child.getLayoutParams();
            // Each child gets the position stored during onMeasure and keeps its measured size.
            child.layout(lp.x, lp.y, lp.x + child.getMeasuredWidth(),
                    lp.y + child.getMeasuredHeight());
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p)
    {
        // Makes sure every child's params are this layout's own type, so the casts in onMeasure
        // and onLayout hold.
        return p instanceof LayoutParams;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams()
    {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attr)
    {
        return new LayoutParams(getContext(), attr);
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p)
    {
        // Only width and height are copied from other params, so spacing and breakLine take their
        // defaults.
        return new LayoutParams(p.width, p.height);
    }

    /**
     * Per-child options read from XML. x and y hold the position computed in onMeasure and are
     * package-private, so outside callers set only the public options.
     */
    public static class LayoutParams extends ViewGroup.LayoutParams
    {
        public int horizontalSpacing;
        public boolean breakLine;

        int x;
        int y;

        public LayoutParams(Context context, AttributeSet attrs)
        {
            super(context, attrs);
            horizontalSpacing = -1;
            breakLine = false;
            final TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.FlowLayout_LayoutParams);
            try {
                // When the layout_horizontalSpacing attribute is absent horizontalSpacing stays -1,
                // meaning the layout default is used.
                horizontalSpacing = arr.getDimensionPixelSize(
                        R.styleable.FlowLayout_LayoutParams_layout_horizontalSpacing, -1);
                breakLine = arr.getBoolean(
                        R.styleable.FlowLayout_LayoutParams_layout_breakLine, false);
            }
            finally {
                arr.recycle();
            }
        }

        public LayoutParams(int width, int height)
        {
            super(width, height);
            horizontalSpacing = -1;
            breakLine = false;
        }
    }
}
