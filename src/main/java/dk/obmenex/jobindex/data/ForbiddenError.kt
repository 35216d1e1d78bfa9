/*
 * One error entry of an HTTP forbidden response, giving its error_type.
 */
package dk.obmenex.jobindex.data

class ForbiddenError {
    var error_type: String? = null

}
