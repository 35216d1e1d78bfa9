// Stand-in for com.mapbox.mapboxsdk.maps.MapboxMap of the Mapbox Maps SDK, whose renderer is
// native code that can't load here. Keeps the style and camera it is given and works out the
// camera for bounds from the view's size; only the members ui/myjobs calls.
package com.mapbox.mapboxsdk.maps

import com.mapbox.mapboxsdk.camera.CameraPosition
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.geometry.LatLngBounds
import kotlin.math.PI
import kotlin.math.atan
import kotlin.math.exp
import kotlin.math.ln
import kotlin.math.log2
import kotlin.math.max
import kotlin.math.min
import kotlin.math.tan

class MapboxMap internal constructor(private val mapView: MapView) {

    private var style: Style? = null

    var cameraPosition: CameraPosition = CameraPosition(null, 0.0)

    /** The style is ready at once: nothing is fetched or drawn. */
    fun setStyle(uri: String, callback: Style.OnStyleLoaded) {
        val newStyle = Style(uri)
        style = newStyle
        callback.onStyleLoaded(newStyle)
    }

    /**
     * The camera that shows the bounds inside the view less the padding (left, top, right,
     * bottom), in the Web Mercator projection with 512-pixel tiles.
     */
    fun getCameraForLatLngBounds(bounds: LatLngBounds, padding: IntArray): CameraPosition? {
        val width = max(1, mapView.width - padding[0] - padding[2]).toDouble()
        val height = max(1, mapView.height - padding[1] - padding[3]).toDouble()

        val north = mercatorY(bounds.latitudeNorth)
        val south = mercatorY(bounds.latitudeSouth)
        val center = LatLng(
            Math.toDegrees(2 * atan(exp((north + south) / 2)) - PI / 2),
            (bounds.longitudeEast + bounds.longitudeWest) / 2,
        )

        // World width in pixels at zoom z is 512 * 2^z; x spans 360 degrees, y spans 2 * PI.
        val lonSpan = bounds.longitudeEast - bounds.longitudeWest
        val latSpan = north - south
        val zoomX = if (lonSpan > 0) log2(width * 360 / (512 * lonSpan)) else MAX_ZOOM
        val zoomY = if (latSpan > 0) log2(height * 2 * PI / (512 * latSpan)) else MAX_ZOOM
        val zoom = min(MAX_ZOOM, max(0.0, min(zoomX, zoomY)))

        return CameraPosition(center, zoom)
    }

    private fun mercatorY(latitude: Double): Double {
        return ln(tan(PI / 4 + Math.toRadians(latitude) / 2))
    }

    private companion object {
        const val MAX_ZOOM = 25.5
    }
}
