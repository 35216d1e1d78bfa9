package dk.obmenex.jobindex.data

/**
 * Data read from an imported CV.
 */
class CvData {
    var name: String? = null
}
