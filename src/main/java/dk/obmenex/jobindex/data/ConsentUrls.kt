/*
 * Holds the cookie_policy and user_terms strings, both empty by default.
 */
package dk.obmenex.jobindex.data

import java.io.Serializable

class ConsentUrls : Serializable {
    var cookie_policy = ""
    var user_terms = ""
}
