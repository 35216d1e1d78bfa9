/*
 * Describes a saved-job status with a key, label, style and archive flag, and its companion turns
 * a style name into a resolved colour int.
 */
package dk.obmenex.jobindex.data

import android.content.Context
import androidx.core.content.ContextCompat
import dk.obmenex.jobindex.R

class MyJobStatus {

    val key: String? = null
    val label: String? = null
    val style: String? = null
    val archive: Boolean? = null

    companion object {

        /**
         * Matching is exact and case-sensitive, so "Success" takes the fallback branch, and
         * "secondary" deliberately shares R.color.info with "info", so only success, danger and
         * warning get distinct colours.
         */
        public fun colorForStyle(context: Context, style: String):Int{
            val color: Int
            when(style){
                "success" -> color = ContextCompat.getColor(context, R.color.success)
                "danger" -> color = ContextCompat.getColor(context, R.color.danger)
                "secondary" -> color = ContextCompat.getColor(context, R.color.info)
                "info" -> color = ContextCompat.getColor(context, R.color.info)
                "warning" -> color = ContextCompat.getColor(context, R.color.warning)
                // Unknown styles fall back to the info colour
                else -> color = ContextCompat.getColor(context, R.color.info)
            }
            return color
        }
    }


}
