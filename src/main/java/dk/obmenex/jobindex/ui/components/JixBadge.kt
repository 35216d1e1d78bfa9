/*
 * A small colored label view whose text, background color and dropdown arrow can be set from XML
 * attributes or in code. During construction, init reads badgeType, badgeText and badgeDropdown
 * and routes them through the same setters that code can call later. The background color is
 * chosen from an integer that matches the JixBadgeType ordinals.
 */
package dk.obmenex.jobindex.ui.components

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import dk.obmenex.jobindex.R

class JixBadge(context: Context, attributes: AttributeSet) :
        LinearLayout(context, attributes) {
    var view: View? = View.inflate(context, R.layout.jix_badge, this)

    init {
        @SuppressLint("CustomViewStyleable")
        val ta = context.obtainStyledAttributes(attributes, R.styleable.JixBadge)
        // With no badgeType attribute set, the default 0 gives the success color. badgeText may be
        // null, which leaves the label empty.
        setBadgeType(ta.getInt(R.styleable.JixBadge_badgeType, 0))
        setBadgeText(ta.getString(R.styleable.JixBadge_badgeText))
        setBadgeDropdown(ta.getBoolean(R.styleable.JixBadge_badgeDropdown, false))
        ta.recycle()
    }

    fun setBadgeText(text: String?) {
        view!!.findViewById<TextView>(R.id.jix_badge_label).text = text
    }

    fun setBadgeType(type: JixBadgeType) {
        // This relies on the enum's declaration order. For example, DANGER has ordinal 2, which
        // maps to actionDanger20.
        setBadgeType(type.ordinal)
    }

    fun setBadgeType(type: Int) {
        // Values 0 to 5 follow the JixBadgeType order, and any other value makes the method throw
        // instead of setting a color.
        val color = when (type) {
            0 -> R.color.actionSuccess20
            1 -> R.color.actionWarning20
            2 -> R.color.actionDanger20
            3 -> R.color.actionInfo20
            4 -> R.color.surfacePrimary2
            5 -> R.color.surfacePrimary1
            else -> throw IllegalAccessException("Invalid badge color")
        }
        view!!.findViewById<LinearLayout>(R.id.jix_badge_container)
                .setBackgroundColor(ContextCompat.getColor(context, color))
    }

    fun setBadgeDropdown(dropdown: Boolean) {
        if (dropdown) {
            // GONE rather than INVISIBLE removes the arrow's space from the layout, so the badge
            // shrinks to fit the label.
            findViewById<ImageView>(R.id.jix_badge_dropdown).visibility = View.VISIBLE
        } else {
            findViewById<ImageView>(R.id.jix_badge_dropdown).visibility = View.GONE
        }
    }

}
