/*
 * Travel times for each mode plus a time limit; getTimeForMode returns the matching array, and
 * null for DISTANCE.
 */
package dk.obmenex.jobindex.data;

public class TravelInfo {
    public int time_limit;

    public int[] transit;
    public int[] car;
    public int[] bike;

    public int[] getTimeForMode(TravelTimeMode mode) {
        switch(mode) {
            case BIKE:
                return bike;
            case CAR:
                return car;
            case TRANSIT:
                return transit;
            case DISTANCE:
            default:
                return null;
        }
    }

}
