// Stand-in for com.mapbox.mapboxsdk.camera.CameraPosition of the Mapbox Maps SDK (native
// renderer, can't load here); only the members ui/myjobs calls.
package com.mapbox.mapboxsdk.camera

import com.mapbox.mapboxsdk.geometry.LatLng

class CameraPosition internal constructor(val target: LatLng?, val zoom: Double) {

    class Builder {
        private var target: LatLng? = null
        private var zoom: Double = 0.0

        fun target(location: LatLng): Builder {
            target = location
            return this
        }

        fun zoom(zoom: Double): Builder {
            this.zoom = zoom
            return this
        }

        fun build(): CameraPosition = CameraPosition(target, zoom)
    }
}
