// Stand-in for com.mapbox.mapboxsdk.plugins.annotation.SymbolOptions of the Mapbox annotation
// plugin (its map renderer is native code that can't load here); only the members ui/myjobs calls.
package com.mapbox.mapboxsdk.plugins.annotation

import com.mapbox.mapboxsdk.geometry.LatLng

class SymbolOptions {
    internal var latLng: LatLng? = null
    internal var iconImage: String? = null
    internal var iconSize: Float? = null

    fun withLatLng(latLng: LatLng): SymbolOptions {
        this.latLng = latLng
        return this
    }

    fun withIconImage(iconImage: String): SymbolOptions {
        this.iconImage = iconImage
        return this
    }

    fun withIconSize(iconSize: Float): SymbolOptions {
        this.iconSize = iconSize
        return this
    }
}
