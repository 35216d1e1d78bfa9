/*
 * Custom attribute setters that the data binding library calls from layout expressions. They load
 * images through the shared ImageCache, set text from an array entry, pick a bold or normal
 * typeface, apply theme ripple backgrounds, and convert booleans to visibility automatically. Both
 * background adapters use one helper that resolves a theme attribute into a drawable.
 */
package dk.obmenex.jobindex.ui.util;

import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.BindingAdapter;
import androidx.databinding.BindingConversion;

import dk.obmenex.jobindex.ImageCache;

public class BindingAdapters {
    private static final String TAG = BindingAdapters.class.getSimpleName();

    /**
     * With requireAll false the adapter also runs when only one of the two attributes is set, and
     * the missing one arrives as null.
     */
    @BindingAdapter(value = {"android:src", "placeholder"}, requireAll = false)
    public static void loadImage(ImageView imageView, String url, Drawable placeholder) {
        ImageCache.INSTANCE.load(url, imageView, placeholder);
    }

    /**
     * Both attributes are required. idx must lie within values, or an
     * ArrayIndexOutOfBoundsException is thrown.
     */
    @BindingAdapter({"android:text", "idx"})
    public static void setTextFromArray(TextView textView, String[] values, int idx) {
        textView.setText(values[idx]);
    }

    @BindingAdapter("style")
    public static void setTextStyle(TextView textView, String style) {
        // Only "bold" selects bold and any other string gives normal. A null style throws, because
        // a switch on a null String does.
        switch (style) {
            case "bold":
                textView.setTypeface(null, Typeface.BOLD);
                break;
            default:
                textView.setTypeface(null, Typeface.NORMAL);
        }

    }

    /**
     * This int overload lets android:src take resource ids as well as URL strings.
     */
    @BindingAdapter("android:src")
    public static void setImageViewResource(ImageView imageView, int resource) {
        imageView.setImageResource(resource);
    }

    @BindingAdapter("selectableBackground")
    public static void setSelectableBackground(View view, boolean selectableBackground) {
        // A false value leaves the existing background in place rather than removing it.
        if (selectableBackground) {
            setDrawableBackground(view, android.R.attr.selectableItemBackground);
        }
    }

    @BindingAdapter("selectableBackgroundBorderless")
    public static void setSelectableBackgroundBorderless(View view, boolean selectableBackgroundBorderless) {
        if (selectableBackgroundBorderless) {
            // The borderless attribute exists only from Lollipop, so older versions fall back to
            // the bounded selectable background.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                setDrawableBackground(view, android.R.attr.selectableItemBackgroundBorderless);
            } else {
                setDrawableBackground(view, android.R.attr.selectableItemBackground);
            }
        }
    }

    private static void setDrawableBackground(View view, int selectableItemBackground) {
        int[] attrs = new int[]{selectableItemBackground};
        // The attribute is resolved against the view's context theme. The TypedArray is recycled
        // right after reading because it comes from a shared pool.
        TypedArray typedArray = view.getContext().obtainStyledAttributes(attrs);
        Drawable drawable = typedArray.getDrawable(0);
        typedArray.recycle();

        view.setBackgroundDrawable(drawable);
    }

    /**
     * Applied automatically wherever a binding expression gives a boolean to an int attribute such
     * as android:visibility. False maps to GONE, so the view takes no space.
     */
    @BindingConversion
    public static int convertBooleanToVisibility(boolean visible) {
        return visible ? View.VISIBLE : View.GONE;
    }
}
