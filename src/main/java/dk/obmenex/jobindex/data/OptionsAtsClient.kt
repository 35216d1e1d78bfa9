package dk.obmenex.jobindex.data

import java.io.Serializable

/**
 * An external application system, by id and name. Serializable for the options cache file.
 */
class OptionsAtsClient : Serializable {
    var id: Int = 0
    var name: String? = null
}
