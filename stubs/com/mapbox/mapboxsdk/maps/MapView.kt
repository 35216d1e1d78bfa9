// Stand-in for com.mapbox.mapboxsdk.maps.MapView of the Mapbox Maps SDK, whose renderer is native
// code that can't load here. A plain view that draws nothing; its map keeps the style, camera and
// symbols it is given. Only the members ui/myjobs and its layout use.
package com.mapbox.mapboxsdk.maps

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View

class MapView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    private val mapboxMap = MapboxMap(this)

    /** Like the SDK, hands the map over later on the main thread, never inside this call. */
    fun getMapAsync(callback: OnMapReadyCallback) {
        Handler(Looper.getMainLooper()).post { callback.onMapReady(mapboxMap) }
    }
}
