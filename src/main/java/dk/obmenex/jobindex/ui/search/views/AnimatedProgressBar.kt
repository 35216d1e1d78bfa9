/*
 * Fades the progress bar in or out over 250 ms with a fast-out-slow-in curve, and keeps a showing
 * flag so that repeated start or end calls do nothing. Each call cancels the fade that is running
 * before it starts its own, so only one animator drives alpha at a time.
 */
package dk.obmenex.jobindex.ui.search.views

import android.content.Context
import android.util.AttributeSet
import android.view.ViewPropertyAnimator
import android.widget.ProgressBar

import androidx.interpolator.view.animation.FastOutSlowInInterpolator

class AnimatedProgressBar : ProgressBar {
    private var animation: ViewPropertyAnimator? = null
    private var isShowing = false

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    fun startAnimating() {
        if (isShowing) {
            return
        }
        isShowing = true
        // The fade-in starts from full transparency, even if a fade-out was partway through, so it
        // always runs from 0 to 1.
        alpha = 0f
        animation?.cancel()
        animation =
            animate().alpha(1f).setDuration(250).setInterpolator(FastOutSlowInInterpolator())
                .also {
                    it.start()
                }
    }

    fun endAnimating() {
        if (!isShowing) {
            return
        }
        isShowing = false
        // The fade-out has no reset, so it starts from whatever alpha the fade-in had reached.
        animation?.cancel()
        animation =
            animate().alpha(0f).setDuration(250).setInterpolator(FastOutSlowInInterpolator())
                .also {
                    it.start()
                }
    }
}
