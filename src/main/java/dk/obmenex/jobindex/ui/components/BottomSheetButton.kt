/*
 * A horizontal layout that inflates the bottom sheet button layout into itself, with builder-style
 * setters for its label, color, icon and click handling. Each setter looks up its child view by id
 * on every call and returns this, so calls can be chained after builder(context). If the inflated
 * layout lacks a given id, the lookup yields null and that setter does nothing.
 */
package dk.obmenex.jobindex.ui.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import dk.obmenex.jobindex.R

class BottomSheetButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    companion object {
        fun builder(context: Context): BottomSheetButton {
            return BottomSheetButton(context)
        }
    }

    init {
        // Attaching to this makes the textView, imageView and touch_area children reachable
        // through findViewById in the setters below.
        LayoutInflater.from(context).inflate(R.layout.view_bottomsheet_button, this, true)
    }

    fun setText(text: String): BottomSheetButton {
        val textView: TextView? = findViewById(R.id.textView)
        textView?.text = text
        return this
    }

    /**
     * The Int overload treats the value as a string resource id, as TextView.setText(int) does,
     * not as a number to display.
     */
    fun setText(text: Int): BottomSheetButton {
        val textView: TextView? = findViewById(R.id.textView)
        textView?.setText(text)
        return this
    }

    fun setTextColor(color: Int): BottomSheetButton {
        val textView: TextView? = findViewById(R.id.textView)
        textView?.setTextColor(color)
        return this
    }

    fun setIcon(icon: Int): BottomSheetButton {
        val imageView: ImageView? = findViewById(R.id.imageView)
        imageView?.setImageResource(icon)
        return this
    }

    /**
     * The listener goes on the inner touch_area view, so only that area reacts to taps, not the
     * outer layout.
     */
    fun setClickListener(listener: View.OnClickListener): BottomSheetButton {
        val touchArea: LinearLayout? = findViewById(R.id.touch_area)
        touchArea?.setOnClickListener(listener)
        return this
    }
}
