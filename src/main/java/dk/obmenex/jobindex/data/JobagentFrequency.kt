/*
 * Lists the job agent delivery frequencies, which Gson reads and writes as "daily" and "weekly",
 * and maps each to a localized label.
 */
package dk.obmenex.jobindex.data

import android.content.Context

import com.google.gson.annotations.SerializedName

import dk.obmenex.jobindex.R

enum class JobagentFrequency {

    @SerializedName("daily") DAILY,
    @SerializedName("weekly") WEEKLY;

    companion object {

        /**
         * Labels come back in values() order, so a label's index equals its constant's ordinal.
         */
        fun getTextList(context: Context) = values().map { frequency ->
            when (frequency) {
                JobagentFrequency.DAILY -> context.getString(R.string.jobagent_frequency_every_day)
                JobagentFrequency.WEEKLY -> context.getString(R.string.jobagent_frequency_every_saturday)
            }
        }
    }
}
