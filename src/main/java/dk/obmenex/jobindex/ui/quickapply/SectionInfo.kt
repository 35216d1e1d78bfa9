package dk.obmenex.jobindex.ui.quickapply

import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

/**
 * Views and state for one form section. All view references start null and must be assigned before
 * use.
 */
class SectionInfo {

    var sectionBackground: TextView? = null         // background of the section
    var sectionContainer: LinearLayout? = null      // linear layout holding the content of the section

    var sectionIcon: ImageView? = null              // icon of the section
    var sectionHeight: Int = 0                      // saved height of the container layout
    var sectionSave: Button? = null                 // save button of the section

    /**
     * Tracked apart from sectionCheckmark so the flag exists even when the view is unset.
     */
    var showCheckmark: Boolean = false
    var sectionCheckmark: ImageView? = null

    var sectionFields: Array<QuickApplyType> = arrayOf()

    /*
     * list of QuickApplyTypes that are in section
     */

}
