/*
 * Shows an auth error in a banner whose height is animated open and shut. showError builds a bold
 * title followed by the message, measures the height that text needs at the current width, and
 * grows the banner from zero to it; hide clears the text and shrinks the banner back to zero. The
 * message is kept in SavedState, and on restore the banner is set to wrap its content at once
 * instead of animating.
 */
package dk.obmenex.jobindex.ui.auth.views

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Typeface
import android.os.Parcel
import android.os.Parcelable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import dk.obmenex.jobindex.R

class ErrorView: LinearLayout {
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        // Inflates the banner layout into this view, which provides the errorTextView used below.
        View.inflate(context, R.layout.view_auth_error, this)
    }

    fun showError(message: String) {
        val text = SpannableStringBuilder()
        val ups = SpannableString(context.getString(R.string.error_ups_title))
        ups.setSpan(StyleSpan(Typeface.BOLD), 0, ups.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        text.append(ups)
        text.append(" ")
        text.append(message)

        findViewById<TextView>(R.id.errorTextView).text = text

        // An exact current width with an unspecified height yields the height the wrapped text
        // needs, so a two-line message measures to two lines' height, and that becomes the
        // animation target.
        measure(
            View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        animate(0, measuredHeight)
    }

    fun hide() {
        findViewById<TextView>(R.id.errorTextView).text = null
        // A banner that is already collapsed is left alone; otherwise it shrinks from its last
        // measured height.
        if (height == 0) return
        animate(measuredHeight, 0)
    }

    // Animates the view's height from start to end
    private fun animate(start: Int, end: Int, duration: Long = 300L) {
        ValueAnimator
            .ofInt(start, end)
            .setDuration(duration).apply {
                // Each frame writes the height into layoutParams and requests layout, so the
                // parent reflows as the banner grows or shrinks.
                addUpdateListener {
                    val value = it.animatedValue as Int
                    layoutParams.height = value
                    requestLayout()
                }
            }.also {
                AnimatorSet().apply {
                    play(it)
                    interpolator = FastOutSlowInInterpolator()
                }.start()
            }
    }

    override fun onSaveInstanceState(): Parcelable? {
        return SavedState(super.onSaveInstanceState()).also {
            // Only plain text is stored, so the bold span on the title is not saved.
            it.message = findViewById<TextView>(R.id.errorTextView).text.toString()
        }
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        if (state is SavedState) {
            super.onRestoreInstanceState(state.superState)
            state.message?.takeIf { it.isNotBlank() }?.let {
                findViewById<TextView>(R.id.errorTextView).text = it
                // WRAP_CONTENT shows the restored message at full height without running the
                // animation.
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
        } else super.onRestoreInstanceState(state)
    }

    class SavedState : BaseSavedState {
        var message: String? = null

        constructor(superState: Parcelable?) : super(superState)

        constructor(source: Parcel?) : super(source) {
            message = source?.readString()
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            message?.let { out.writeString(it) }
        }

        override fun describeContents(): Int = 0

        /**
         * Named CREATOR so the Parcelable framework finds it as the static CREATOR field when it
         * rebuilds SavedState.
         */
        companion object CREATOR: Parcelable.Creator<SavedState> {
            override fun createFromParcel(parcel: Parcel) = SavedState(parcel)
            override fun newArray(size: Int) = arrayOfNulls<SavedState?>(size)
        }
    }
}
