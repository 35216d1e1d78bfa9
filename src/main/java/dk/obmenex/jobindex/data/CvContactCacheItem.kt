/*
 * Pairs a CvContactResponse with a nullable isWrongUser flag.
 */
package dk.obmenex.jobindex.data

class CvContactCacheItem {
    var response: CvContactResponse? = null

    var isWrongUser: Boolean? = null
}
