// Stand-in for com.mapbox.mapboxsdk.geometry.LatLng of the Mapbox Maps SDK (native renderer,
// can't load here); only the members ui/myjobs calls.
package com.mapbox.mapboxsdk.geometry

class LatLng(val latitude: Double, val longitude: Double)
