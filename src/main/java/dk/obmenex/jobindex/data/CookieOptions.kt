/*
 * Holds a cookie name and max_age, which defaults to 31,536,000 (365×24×60×60).
 */
package dk.obmenex.jobindex.data

import java.io.Serializable

class CookieOptions : Serializable {
    var max_age = 60 * 60 * 24 * 365
    var name = ""
}
