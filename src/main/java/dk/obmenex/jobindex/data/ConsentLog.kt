/*
 * Records a consent choice with its id, time, version numbers and per-key decisions, and turns it
 * into a request body map.
 */
package dk.obmenex.jobindex.data

import dk.obmenex.jobindex.helper.ConsentController
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.LinkedHashMap
import java.util.TimeZone
import java.util.UUID

class ConsentLog : Serializable {
    var consentId: String
    var time: Date? = null
    var version = 0
    var termsVersion = 0

    var consent: Map<String, Boolean> = emptyMap()
    /**
     * Uses a LinkedHashMap so keys come out as id, version, terms_version, time, consent. It
     * expects time to be set.
     */
    fun toJsonBody(): Map<String, Any> {
        val m: MutableMap<String, Any> = LinkedHashMap()
        m["id"] = consentId
        m["version"] = version
        m["terms_version"] = termsVersion
        // Formats in UTC with a literal Z, so 09:30 in a UTC+2 zone becomes 07:30:00Z.
        m["time"] = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'").apply { timeZone = TimeZone.getTimeZone("UTC") }.format(time)
        m["consent"] = consent
        return m
    }

    /**
     * Reuses the id of the log held by ConsentController, so one id persists across updates. A new
     * random UUID is made only when no log exists.
     */
    init {
        consentId = ConsentController.consentLog?.consentId ?: UUID.randomUUID().toString()
    }
}
