package dk.obmenex.jobindex.data

/**
 * A geo area name sent with startup.
 */
class GeoAreaStartupResult {
    var id: Int = 0
    var name: String? = null
}
