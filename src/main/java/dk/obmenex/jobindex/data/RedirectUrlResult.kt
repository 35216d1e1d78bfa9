/*
 * Carries one nullable redirect URL, null until assigned.
 */
package dk.obmenex.jobindex.data

class RedirectUrlResult {

    public var redirect_url: String? = null
}
