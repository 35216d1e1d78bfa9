/*
 * Carries a single nullable photo URL, null until assigned.
 */
package dk.obmenex.jobindex.data

class PhotoResult {

    public var photo_url: String? = null
}
