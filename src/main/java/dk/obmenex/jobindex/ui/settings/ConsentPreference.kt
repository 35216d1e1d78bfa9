/*
 * A settings entry that opens the consent screen when tapped, after the base Preference click
 * handling has run.
 */
package dk.obmenex.jobindex.ui.settings

import android.content.Context
import android.util.AttributeSet

import androidx.preference.Preference

import dk.obmenex.jobindex.ui.ConsentActivity

class ConsentPreference(context: Context, attr: AttributeSet) : Preference(context, attr) {

    override fun onClick() {
        super.onClick()

        ConsentActivity.start(context, true)
    }
}
