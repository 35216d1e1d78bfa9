/*
 * Body of an HTTP forbidden response: a list of ForbiddenError entries, null if missing.
 */
package dk.obmenex.jobindex.data

class HttpForbiddenResult {
    var errors: List<ForbiddenError>? = null
}
