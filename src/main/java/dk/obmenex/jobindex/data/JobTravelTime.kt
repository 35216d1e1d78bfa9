/*
 * Formatted travel times to a job by car, bike and transit, with helpers that pick a text and an
 * icon by the user's travel mode. Both helpers read the mode from the Category shared preferences
 * on each call, so they follow the current setting.
 */
package dk.obmenex.jobindex.data

import android.app.Activity

import dk.obmenex.jobindex.JobindexApplication
import dk.obmenex.jobindex.R

class JobTravelTime {

    var format_minutes_time_car: String? = null
    var format_minutes_time_bike: String? = null
    var format_minutes_time_transit: String? = null

    fun travelTimeString(): String {
        val preferences =  JobindexApplication.getApplication().getApplicationContext().getSharedPreferences("Category", Activity.MODE_PRIVATE)
        return when (TravelTimeMode.getFromPreferences(preferences)) {
            // Throws if the formatted time for the chosen mode is null.
            TravelTimeMode.CAR -> this.format_minutes_time_car!!
            TravelTimeMode.BIKE -> this.format_minutes_time_bike!!
            TravelTimeMode.TRANSIT -> this.format_minutes_time_transit!!
            TravelTimeMode.DISTANCE -> "TODO"
            else -> ""
        }
    }

    fun travelTimeIcon(): Int {
        val preferences =  JobindexApplication.getApplication().getApplicationContext().getSharedPreferences("Category", Activity.MODE_PRIVATE)
        return when (TravelTimeMode.getFromPreferences(preferences)) {
            // This when has no else branch, so it covers every TravelTimeMode. DISTANCE maps to
            // the geolocation icon.
            TravelTimeMode.CAR -> R.drawable.ic_traveltime_car
            TravelTimeMode.BIKE -> R.drawable.ic_traveltime_bike
            TravelTimeMode.TRANSIT -> R.drawable.ic_traveltime_transit
            TravelTimeMode.DISTANCE -> R.drawable.ic_geolocation
        }
    }

}
