/*
 * Builds the licenses screen: it inflates the activity layout, sets the toolbar up as the action
 * bar with the licenses title, then puts a padded, selectable text view inside a scroll view added
 * to the layout's root.
 */
package dk.obmenex.jobindex.ui.settings

import android.os.Bundle
import android.view.ViewGroup
import android.widget.ScrollView
import android.widget.TextView

import dk.obmenex.jobindex.BaseActivity
import dk.obmenex.jobindex.R
import dk.obmenex.jobindex.databinding.ActivityLicensesBinding
import dk.obmenex.jobindex.ui.util.ActivityUtils

/**
 * Lists the libraries the app is built with and their licenses, as plain scrolling text below the
 * toolbar.
 */
class LicenseActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityLicensesBinding.inflate(layoutInflater)
        setContentView(binding.root)

        ActivityUtils.setActionBar(this, R.id.toolbar, true)
        ActivityUtils.setActionBarTitle(this, R.string.settings_licenses)

        // 16 dp in pixels, e.g. density 2.0 gives 32 px, with any fraction dropped by toInt.
        val padding = (16 * resources.displayMetrics.density).toInt()
        val text = TextView(this)
        text.setPadding(padding, padding, padding, padding)
        text.setText(R.string.licenses_text)
        text.setTextIsSelectable(true)

        val scroll = ScrollView(this)
        scroll.addView(text)
        // The scroll view fills the root both ways, so the licenses text scrolls when longer than
        // the screen.
        binding.root.addView(scroll, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }
}
