/*
 * An ImageView that always measures to a 16:9 frame, whatever the size of its drawable.
 */
package dk.obmenex.jobindex.ui.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class FrontPageImageView extends ImageView {

    public FrontPageImageView(Context context) {
        super(context);
    }

    public FrontPageImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FrontPageImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width, height;

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // A bounded width is used in full and the height follows, e.g. 320 wide gives 180 tall.
        // With an UNSPECIFIED width the height spec drives instead, e.g. 180 gives 320. Integer
        // division rounds down.
        if (widthMode == MeasureSpec.EXACTLY || widthMode == MeasureSpec.AT_MOST) {
            width = MeasureSpec.getSize(widthMeasureSpec);
            height = width * 9 / 16;
        } else {
            height = MeasureSpec.getSize(heightMeasureSpec);
            width = height * 16 / 9;
        }

        setMeasuredDimension(width, height);
    }
}
