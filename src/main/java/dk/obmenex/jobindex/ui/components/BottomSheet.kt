/*
 * Wraps a Material bottom sheet dialog around the jobagent bottom sheet layout, which is inflated
 * once at construction and exposed as customView so callers can fill it.
 */
package dk.obmenex.jobindex.ui.components

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.google.android.material.bottomsheet.BottomSheetDialog
import dk.obmenex.jobindex.R

class BottomSheet(context: Context): BottomSheetDialog(context) {
    val customView: LinearLayout = (
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        ).inflate(R.layout.view_jobagent_bottomsheet, null) as LinearLayout

    init {
        setContentView(customView)
    }
}
