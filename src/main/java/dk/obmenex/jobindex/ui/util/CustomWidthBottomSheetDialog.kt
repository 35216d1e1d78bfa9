package dk.obmenex.jobindex.ui.util

import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialog
import dk.obmenex.jobindex.helper.DisplaySizeHelper

/**
 * Bottom sheet that, in the tablet layout, takes only the middle two thirds of the window width,
 * like the screens that DisplaySizeHelper.addPaddingOnTablet pads. In the phone layout it is as
 * wide as the window.
 */
class CustomWidthBottomSheetDialog(context: Context, theme: Int) : BottomSheetDialog(context, theme) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // BottomSheetDialog makes its window fill the screen in onCreate, so the width is set
        // after it.
        if (DisplaySizeHelper.useTabletLayout()) {
            val width = context.resources.displayMetrics.widthPixels * 2 / 3
            window?.setLayout(width, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }
}
