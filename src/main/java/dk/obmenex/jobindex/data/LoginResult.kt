/*
 * Holds a login response: user, error text, cookie and three string lists, all empty by default.
 */
package dk.obmenex.jobindex.data

class LoginResult {
    var user: User? = null
    var error:String = ""
    var cookie:String = ""
    var myjobs:List<String> = ArrayList()
    var myjobs_applied: List<String> = ArrayList()
    var myjobs_allow_contact: List<String> = ArrayList()
}
