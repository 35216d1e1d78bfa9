// Stand-in for com.mapbox.mapboxsdk.geometry.LatLngBounds of the Mapbox Maps SDK (native
// renderer, can't load here); only the members ui/myjobs calls.
package com.mapbox.mapboxsdk.geometry

class LatLngBounds private constructor(
    val latitudeNorth: Double,
    val longitudeEast: Double,
    val latitudeSouth: Double,
    val longitudeWest: Double,
) {
    companion object {
        fun from(latNorth: Double, lonEast: Double, latSouth: Double, lonWest: Double): LatLngBounds {
            return LatLngBounds(latNorth, lonEast, latSouth, lonWest)
        }
    }
}
