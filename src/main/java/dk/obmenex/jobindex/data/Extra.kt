/*
 * Extra block of a CV import result, carrying optional CvData.
 */
package dk.obmenex.jobindex.data

class Extra {
    var cv_data: CvData? = null

}
