package dk.obmenex.jobindex.data

/**
 * Answer to a quick-apply authorize request: the page to load next, if any.
 */
class AuthorizeResult {
    var url: String? = null
}
