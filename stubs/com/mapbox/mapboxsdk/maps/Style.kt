// Stand-in for com.mapbox.mapboxsdk.maps.Style of the Mapbox Maps SDK (native renderer, can't
// load here). Keeps its URI and the images added to it; only the members ui/myjobs calls.
package com.mapbox.mapboxsdk.maps

import android.graphics.Bitmap

class Style internal constructor(private val uri: String) {

    private val images = HashMap<String, Bitmap>()

    fun addImage(name: String, image: Bitmap, sdf: Boolean) {
        images[name] = image
    }

    fun interface OnStyleLoaded {
        fun onStyleLoaded(style: Style)
    }
}
