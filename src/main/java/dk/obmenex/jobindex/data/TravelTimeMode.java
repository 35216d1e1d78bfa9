/*
 * Ways to show a job's distance or travel time, each with its icon; the chosen mode is read back
 * from preferences.
 */
package dk.obmenex.jobindex.data;

import android.content.SharedPreferences;

import dk.obmenex.jobindex.R;

public enum TravelTimeMode {
    DISTANCE, BIKE, CAR, TRANSIT
    ;

    /**
     * Falls back to the place icon when info is null or has no times for this mode, so DISTANCE
     * always gets the place icon.
     */
    public int getIconResource(TravelInfo info) {
        if (info == null)
            return R.drawable.ic_place_black_24dp;

        if (info.getTimeForMode(this) == null)
            return R.drawable.ic_place_black_24dp;

        switch(this) {
            case BIKE:
                return R.drawable.ic_bike_black_24dp;
            case CAR:
                return R.drawable.ic_car_black_24dp;
            case TRANSIT:
                return R.drawable.ic_bus_black_24dp;
            case DISTANCE:
            default:
                return R.drawable.ic_place_black_24dp;
        }
    }

    private static final String PREF_TRAVEL_TIME_MODE = "travel_time_mode";

    /**
     * Matching is exact and case-sensitive: "bike" gives BIKE, while "Bike", a missing value or
     * any unknown string gives DISTANCE.
     */
    public static TravelTimeMode getFromPreferences(SharedPreferences preferences) {
        String stored = preferences.getString(PREF_TRAVEL_TIME_MODE, "");
        switch(stored) {
            default:
            case "":
                return DISTANCE;
            case "bike":
                return BIKE;
            case "car":
                return CAR;
            case "transit":
                return TRANSIT;
        }
    }
}
