/*
 * A view that shows a logo drawable as its background and sizes itself to the logo's aspect ratio
 * across the available width. An option caps the height at half the available height and shrinks
 * the width to keep the ratio. Another option collapses the view to 0 by 0 in landscape. The logo
 * comes from an XML attribute or from setLogo, and with no logo the view also measures as empty.
 */
package dk.obmenex.jobindex.ui.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import dk.obmenex.jobindex.R;

public class ImageBanner extends View {
    private boolean max_half_height = false;
    private boolean hide_in_landscape = false;
    private Drawable logo;


    public ImageBanner(Context context) {
        super(context);
        logo = null;
    }

    public ImageBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ImageBanner);
        // getIndex visits only the attributes actually set in XML, so unset options keep their
        // field defaults.
        int n = a.getIndexCount();
        for (int i= 0; i < n; i++) {
            int attr = a.getIndex(i);
            switch (attr) {
                case R.styleable.ImageBanner_logo:
                    int resource = a.getResourceId(attr, -1);
                    if (resource != -1) {
                        logo = ContextCompat.getDrawable(context, resource);
                    }
                    break;
                case R.styleable.ImageBanner_max_half_height:
                    max_half_height = a.getBoolean(attr, false);
                    break;
                case R.styleable.ImageBanner_hide_landscape:
                    hide_in_landscape = a.getBoolean(attr, false);
                    break;
            }
        }
        if (logo != null) {
            setBackgroundDrawable(logo);
        }
        a.recycle();
    }

    public void setLogo(Drawable logo) {
        this.logo = logo;
        // requestLayout is needed because the measured size depends on the logo's intrinsic size.
        // A null logo collapses the view at the next measure.
        setBackgroundDrawable(logo);
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Orientation is checked on every measure, so a rotation takes effect at the next measure
        // pass without recreating the view.
        boolean hide = hide_in_landscape && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        if (logo != null && !hide) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // E.g. a width of 1000 and a 400 by 200 logo give a height of 500.
            int height = (width * logo.getIntrinsicHeight()) / logo.getIntrinsicWidth();
            if (max_half_height) {
                // Continuing the example, a height spec of 800 caps the height at 400, so the
                // result is 800 by 400.
                int half_height = MeasureSpec.getSize(heightMeasureSpec) / 2;
                if (height > half_height) {
                    height = half_height;
                    width = (height * logo.getIntrinsicWidth()) / logo.getIntrinsicHeight();
                }
            }
            setMeasuredDimension(width, height);
        } else {
            setMeasuredDimension(0,0);
        }
    }
}
