/*
 * Lists the travel modes a job agent can use, serialized by Gson under the lowercase names in the
 * annotations, and maps each to a localized label.
 */
package dk.obmenex.jobindex.data

import android.content.Context

import com.google.gson.annotations.SerializedName

import dk.obmenex.jobindex.R

enum class JobagentTransportation {

    @SerializedName("automatic") AUTOMATIC,
    @SerializedName("bike") BIKE,
    @SerializedName("car") CAR,
    @SerializedName("transit") TRANSIT;

    companion object {

        /**
         * The when covers every constant, so adding one without a matching label branch stops
         * compilation; labels keep declaration order, so list index equals ordinal.
         */
        fun getTextList(context: Context) = values().map { transportation ->
            when (transportation) {
                JobagentTransportation.AUTOMATIC -> context.getString(R.string.travel_preferred_automatic)
                JobagentTransportation.BIKE -> context.getString(R.string.travel_time_modes_bike)
                JobagentTransportation.CAR -> context.getString(R.string.travel_time_modes_car)
                JobagentTransportation.TRANSIT -> context.getString(R.string.travel_time_modes_transit)
            }
        }
    }
}
