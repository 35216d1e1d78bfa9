// Stand-in for com.gemius.sdk.audience.AudienceConfig of the Gemius audience SDK, which no
// registry here serves. It keeps the settings in memory; only the members tracking/Gemius.kt calls.
package com.gemius.sdk.audience

class AudienceConfig private constructor() {

    internal var hitCollectorHost: String? = null
    internal var scriptIdentifier: String? = null

    fun setHitCollectorHost(host: String) {
        hitCollectorHost = host
    }

    fun setScriptIdentifier(identifier: String) {
        scriptIdentifier = identifier
    }

    companion object {
        private val singleton = AudienceConfig()

        fun getSingleton(): AudienceConfig = singleton
    }
}
