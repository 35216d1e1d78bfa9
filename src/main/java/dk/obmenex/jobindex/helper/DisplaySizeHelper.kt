package dk.obmenex.jobindex.helper

import android.content.Context
import android.view.View
import androidx.window.layout.WindowMetricsCalculator
import dk.obmenex.jobindex.JobindexApplication
import kotlin.math.sqrt

class DisplaySizeHelper {

    companion object {

        /**
         * An estimate of screen size, may be wildly off.
         * Diagonal in inches.
         */
        fun estimatedScreenSize(context: Context): Double {
            // Uses the current window bounds, not the full display. For example, 1080x1920 at 480
            // dpi gives 2.25 by 4 inches, about 4.6 inches diagonal.
            val metrics = WindowMetricsCalculator.getOrCreate().computeCurrentWindowMetrics(context)
            val bounds = metrics.bounds
            val config = JobindexApplication.application.resources.configuration
            val sw = bounds.width().toDouble()/config.densityDpi
            val sh = bounds.height().toDouble()/config.densityDpi
            return sqrt(sw*sw + sh*sh)
        }

        /**
         * if true, we should use a tablet layout.
         */
        fun useTabletLayout(): Boolean {
            val prefs = JobindexApplication.application.applicationContext.getSharedPreferences("Category", Context.MODE_PRIVATE)
            // A missing preference defaults to "Phone"; any other stored value selects the tablet
            // layout.
            val layout = prefs.getString("layout", "Phone")
            return layout != "Phone"
        }

        /**
         * Returns the width x height in pixels
         */
        private fun screenSizeInPixels(context: Context): Pair<Int, Int> {
            val metrics = WindowMetricsCalculator.getOrCreate().computeCurrentWindowMetrics(context)
            val bounds = metrics.bounds
            return Pair(bounds.width(), bounds.height())
        }

        /**
         * If we're on a tablet layout, add padding so that we only use a part of the screen.
         */
        fun addPaddingOnTablet(view: View, context: Context) {
            if (useTabletLayout()) {
                val (width, _) = screenSizeInPixels(context)
                // One sixth of the window width on each side leaves the middle two thirds, so 1200
                // px gives 200 px per side. Top and bottom padding are kept.
                val sidePadding = (width / 6)

                view.setPadding(
                    sidePadding,
                    view.paddingTop,
                    sidePadding,
                    view.paddingBottom
                )

            }
        }
    }

}
