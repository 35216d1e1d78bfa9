/*
 * Draws a drawable divider under each visible RecyclerView child, spanning the parent's width
 * inside its horizontal padding. The drawable comes from the theme's listDivider attribute or from
 * an explicit drawable resource.
 */
package dk.obmenex.jobindex.ui.components

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

class DividerItemDecoration : RecyclerView.ItemDecoration {
    private var divider: Drawable? = null

    constructor(context: Context) {
        // The styled attributes array must be recycled after reading index 0, which corresponds to
        // the single entry in ATTRS.
        with (context.obtainStyledAttributes(ATTRS)) {
            divider = getDrawable(0)
            recycle()
        }
    }

    constructor(context: Context, resId: Int) {
        divider = ContextCompat.getDrawable(context, resId)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // Draw the divider below each child
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight

        val childCount = parent.childCount

        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)

            val params = child.layoutParams as RecyclerView.LayoutParams

            // The divider starts just below the child's bottom margin. For example, bottom 200,
            // bottomMargin 8 and an intrinsic height of 2 give bounds from 208 to 210.
            val top = child.bottom + params.bottomMargin
            val bottom = top + divider!!.intrinsicHeight

            divider!!.setBounds(left, top, right, bottom)
            divider!!.draw(c)
        }
    }

    companion object {
        private val ATTRS = intArrayOf(android.R.attr.listDivider)
    }
}
