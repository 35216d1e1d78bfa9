// Stand-in for com.gemius.sdk.audience.BaseEvent of the Gemius audience SDK, which no registry
// here serves; only the members tracking/Gemius.kt uses.
package com.gemius.sdk.audience

abstract class BaseEvent {

    var eventType: EventType? = null

    enum class EventType {
        FULL_PAGEVIEW,
    }
}
