/*
 * Serializable consent category made of a key, a title and a required flag.
 */
package dk.obmenex.jobindex.data

import java.io.Serializable

class ConsentCategory : Serializable {
    var required = false
    var key: String = ""
    var title: String = ""
}
