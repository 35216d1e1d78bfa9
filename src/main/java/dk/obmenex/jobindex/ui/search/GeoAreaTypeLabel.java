/*
 * A small text tag whose background colour is chosen from a numeric type id, given either by the
 * typeid XML attribute or later through setTypeId.
 */
package dk.obmenex.jobindex.ui.search;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import dk.obmenex.jobindex.R;

public class GeoAreaTypeLabel extends AppCompatTextView {
    private static final String TAG = "GeoAreaTypeLabel";

    public GeoAreaTypeLabel(Context context) {
        super(context, null);
    }

    public GeoAreaTypeLabel(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.GeoAreaTypeLabel, 0, 0);
        // If the attribute is missing, the id falls back to 0, which maps to the geoarea_typeid_0
        // colour.
        int typeid = a.getInt(R.styleable.GeoAreaTypeLabel_typeid, 0);
        a.recycle();

        setTypeId(typeid);
        // The 10sp text size is applied only in this XML constructor, not in the single-argument
        // one.
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
    }

    public void setTypeId(int typeid) {
        // Ids 10, 20, 30, 40, 50 and -1 each have their own colour, and any other value uses the
        // geoarea_typeid_0 colour.
        int color = typeid == 10 ? R.color.geoarea_typeid_10 :
                    typeid == 20 ? R.color.geoarea_typeid_20 :
                    typeid == 30 ? R.color.geoarea_typeid_30 :
                    typeid == 40 ? R.color.geoarea_typeid_40 :
                    typeid == 50 ? R.color.geoarea_typeid_50 :
                    typeid == -1 ? R.color.geoarea_radius :
                    R.color.geoarea_typeid_0;
        // mutate gives this view its own copy of the drawable state, so setColor does not recolour
        // other views that load the same resource.
        GradientDrawable d = (GradientDrawable) ContextCompat.getDrawable(getContext(), R.drawable.geoarea_type_tag).mutate();

        d.setColor(ContextCompat.getColor(getContext(), color));
        setBackgroundDrawable(d);
        setTextColor(ContextCompat.getColor(getContext(), android.R.color.white));
    }
}
