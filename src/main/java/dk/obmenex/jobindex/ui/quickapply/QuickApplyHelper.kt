/*
 * Narrows content on tablet layouts, either by padding a view's sides or by limiting a dialog's
 * width; both do nothing on other layouts.
 */
package dk.obmenex.jobindex.ui.quickapply

import android.view.View

import androidx.fragment.app.DialogFragment

import dk.obmenex.jobindex.JobindexApplication
import dk.obmenex.jobindex.extensions.setWidthPercent
import dk.obmenex.jobindex.helper.DisplaySizeHelper

import kotlin.math.roundToInt

class QuickApplyHelper {

    companion object {

        fun adjustPaddingOnTablet(view: View) {
            if (DisplaySizeHelper.useTabletLayout()) {
                val displayMetrics = JobindexApplication.application.applicationContext.resources.displayMetrics
                // The inset is 20 percent of the screen width on each side, raised by a quarter in
                // landscape. A 1000 px portrait width gives 200 px; a 1280 by 800 landscape gives
                // 256 × 1.25 = 320 px. The inset is added to the existing padding, so a second
                // call on the same view widens it again.
                var diff = (displayMetrics.widthPixels * 0.2).toInt()
                if (displayMetrics.widthPixels > displayMetrics.heightPixels) {
                    // in landscape mode
                    diff = (diff * 1.25).roundToInt()
                }
                view.setPadding(view.paddingLeft + diff, view.paddingTop, view.paddingRight + diff, view.paddingBottom)
            }
        }

        fun adjustDialogOnTablet(dialogFragment: DialogFragment) {
            if (DisplaySizeHelper.useTabletLayout()) {
                // Tablet dialogs take 60 percent of the width.
                dialogFragment.setWidthPercent(60)
            }
        }

    }
}
