/*
 * Result of a CV import: a file URL plus optional extra data.
 */
package dk.obmenex.jobindex.data

class CvImportResult {
    var file_url: String? = null
    var extra: Extra? = null

}
