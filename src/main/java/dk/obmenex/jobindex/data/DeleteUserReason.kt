/*
 * Serializable reason choice for deleting a user, with label, name and has_input.
 */
package dk.obmenex.jobindex.data

import java.io.Serializable

class DeleteUserReason : Serializable{
    var label: String = ""
    var name: String = ""
    var has_input: Int= 0
}
