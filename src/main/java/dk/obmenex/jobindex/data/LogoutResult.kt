/*
 * Holds the cookie of a logout response, empty by default.
 */
package dk.obmenex.jobindex.data

class LogoutResult {
    var cookie:String = ""
}
