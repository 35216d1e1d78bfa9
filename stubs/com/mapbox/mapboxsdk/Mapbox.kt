// Stand-in for com.mapbox.mapboxsdk.Mapbox of the Mapbox Maps SDK, whose renderer is native code
// that can't load here. It keeps the context and access token; only the members ui/myjobs calls.
package com.mapbox.mapboxsdk

import android.content.Context

class Mapbox private constructor(private val context: Context, private val accessToken: String?) {

    companion object {
        private var instance: Mapbox? = null

        /** The first call makes the instance; later calls return it. */
        @Synchronized
        fun getInstance(context: Context, accessToken: String?): Mapbox {
            return instance ?: Mapbox(context.applicationContext, accessToken).also { instance = it }
        }
    }
}
