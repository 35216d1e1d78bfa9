// Stand-in for com.gemius.sdk.audience.AudienceEvent of the Gemius audience SDK, which no
// registry here serves. sendEvent sends nothing anywhere: it keeps the hit in memory, as the
// SDK's queue would before delivery. Only the members tracking/Gemius.kt calls.
package com.gemius.sdk.audience

import android.content.Context
import com.gemius.sdk.Config
import java.util.UUID

class AudienceEvent(context: Context) : BaseEvent() {

    private val extraParameters = LinkedHashMap<String, String>()

    fun addExtraParameter(key: String, value: String) {
        extraParameters[key] = value
    }

    /** Without user tracking consent the event is dropped. */
    fun sendEvent() {
        if (!Config.userTrackingEnabled) return
        val config = AudienceConfig.getSingleton()
        synchronized(hits) {
            val cookie = Config.trackingCookie ?: UUID.randomUUID().toString().also { Config.trackingCookie = it }
            hits.add(Hit(config.hitCollectorHost, config.scriptIdentifier, cookie, eventType, LinkedHashMap(extraParameters)))
        }
    }

    internal class Hit(
        val host: String?,
        val scriptIdentifier: String?,
        val cookie: String,
        val eventType: EventType?,
        val extraParameters: Map<String, String>,
    )

    companion object {
        internal val hits = ArrayList<Hit>()
    }
}
