package dk.obmenex.jobindex.extensions

import android.view.ViewGroup
import androidx.fragment.app.DialogFragment

/**
 * Makes the dialog the given percentage of the screen width wide. Needs the dialog to exist.
 */
fun DialogFragment.setWidthPercent(percentage: Int) {
    val width = resources.displayMetrics.widthPixels * percentage / 100
    dialog?.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
}
