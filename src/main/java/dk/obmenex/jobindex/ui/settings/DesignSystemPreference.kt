/*
 * A settings entry that opens the design system screen when tapped. It starts hidden, so it
 * appears only if other code makes it visible.
 */
package dk.obmenex.jobindex.ui.settings

import android.content.Context
import android.util.AttributeSet

import androidx.preference.Preference

import dk.obmenex.jobindex.ui.DesignSystemActivity

class DesignSystemPreference(context: Context, attr: AttributeSet) : Preference(context, attr) {
    init {
        isVisible = false
    }

    override fun onClick() {
        super.onClick()
        DesignSystemActivity.start(context)
    }
}
