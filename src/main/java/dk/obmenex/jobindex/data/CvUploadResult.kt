/*
 * Result of a CV upload, holding a cv_file record if present.
 */
package dk.obmenex.jobindex.data

class CvUploadResult {
    var cv_file: cv_file? = null

}
