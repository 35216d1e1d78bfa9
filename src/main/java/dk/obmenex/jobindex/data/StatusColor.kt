/*
 * Maps the lowercase status names in JSON to enum constants through Gson SerializedName, each
 * constant returning its own colour resource through toColor.
 */
package dk.obmenex.jobindex.data

import androidx.annotation.ColorRes
import com.google.gson.annotations.SerializedName
import dk.obmenex.jobindex.R

enum class StatusColor {

    @SerializedName("success")
    SUCCESS {
        override fun toColor() = R.color.actionSuccess100
    },

    @SerializedName("warning")
    WARNING {
        override fun toColor() = R.color.actionWarning100
    },

    @SerializedName("danger")
    DANGER {
        override fun toColor() = R.color.actionDanger100
    },

    @SerializedName("info")
    INFO {
        override fun toColor() = R.color.actionInfo100
    };

    /**
     * Returns a colour resource id, not a resolved colour, so callers must still resolve it
     * against a Context, for example with ContextCompat.getColor.
     */
    @ColorRes
    abstract fun toColor(): Int
}
