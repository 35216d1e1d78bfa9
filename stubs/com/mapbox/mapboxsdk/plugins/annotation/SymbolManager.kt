// Stand-in for com.mapbox.mapboxsdk.plugins.annotation.SymbolManager of the Mapbox annotation
// plugin (its map renderer is native code that can't load here). Keeps the symbols it is given
// for its map and style; only the members ui/myjobs calls.
package com.mapbox.mapboxsdk.plugins.annotation

import com.mapbox.mapboxsdk.maps.MapView
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.maps.Style

class SymbolManager(
    private val mapView: MapView,
    private val mapboxMap: MapboxMap,
    private val style: Style,
) {
    private val symbols = ArrayList<SymbolOptions>()

    var iconAllowOverlap: Boolean = false
    var iconIgnorePlacement: Boolean = false

    fun create(options: SymbolOptions) {
        symbols.add(options)
    }

    fun deleteAll() {
        symbols.clear()
    }
}
