/*
 * Holds an optional string-to-string map under the field android.
 */
package dk.obmenex.jobindex.data

import java.util.HashMap

class Styles {

    var android: HashMap<String, String>? = null
}
