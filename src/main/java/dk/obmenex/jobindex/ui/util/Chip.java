/*
 * A compact pill view: a single-line label that ellipsizes at the end, with an optional remove
 * icon to its right, laid out in a row on a chip background. Text and removable can come from XML
 * attributes, and setRemovable changes both the icon's visibility and the right padding. Callers
 * may attach a data object, which also supplies the label, and can subscribe to clicks on the
 * remove icon through an Rx observable.
 */
package dk.obmenex.jobindex.ui.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jakewharton.rxbinding2.view.RxView;

import dk.obmenex.jobindex.R;

import io.reactivex.Observable;

public class Chip extends LinearLayout {
    private static final String TAG = Chip.class.getSimpleName();

    TextView text;
    ImageView remove;
    Object data;

    public Chip(Context context) {
        this(context, null);
    }

    public Chip(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The styled attributes must be read before the recycle call at the end of the
        // constructor.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.Chip, 0, 0);

        setBackgroundResource(R.drawable.chip);
        setGravity(Gravity.CENTER);
        setClickable(true);

        text = new TextView(context);
        text.setGravity(Gravity.CENTER_VERTICAL);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f);
        text.setText(a.getText(R.styleable.Chip_text));
        text.setSingleLine();
        text.setEllipsize(TextUtils.TruncateAt.END);
        // Weight 1 gives the label whatever space the icon leaves, so long text is cut off with an
        // ellipsis instead of pushing the icon out.
        text.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        addView(text);

        remove = new ImageView(context);
        remove.setPadding(getResources().getDimensionPixelSize(R.dimen.chip_removable_right_padding), 0, 0, 0);
        remove.setImageResource(R.drawable.ic_remove);
        remove.setAlpha(0.54f);
        // The icon is added without layout params, so it gets generateDefaultLayoutParams:
        // wrap-content width and the fixed chip height.
        addView(remove);

        // This runs after both children exist, because it changes the icon's visibility and the
        // chip's padding.
        setRemovable(a.getBoolean(R.styleable.Chip_removable, false));

        a.recycle();
    }

    @Override
    protected LinearLayout.LayoutParams generateDefaultLayoutParams() {
        // Children added without their own params get the fixed chip height and a wrapping width.
        int height = getResources().getDimensionPixelSize(R.dimen.chip_height);
        return new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, height);
    }

    public Observable<Object> getRemoveObservable() {
        // A new observable is built on each call and emits one item per click on the remove icon.
        return RxView.clicks(remove);
    }

    public void setText(String text) {
        this.text.setText(text);
    }

    public void setRemovable(boolean removable) {
        remove.setVisibility(removable ? View.VISIBLE : View.GONE);

        int rightPadding = removable ? getResources().getDimensionPixelSize(R.dimen.chip_removable_right_padding) : getResources().getDimensionPixelSize(R.dimen.chip_right_padding);
        setPadding(getResources().getDimensionPixelSize(R.dimen.chip_left_padding), 0, rightPadding, 0);
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        // data must not be null. toString is called before the field is stored, so null throws and
        // the old data is kept.
        text.setText(data.toString());
        this.data = data;
    }

}
