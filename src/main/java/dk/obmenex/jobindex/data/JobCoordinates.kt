/*
 * Longitude and latitude of a job address, each null when absent.
 */
package dk.obmenex.jobindex.data

class JobCoordinates {
    val longitude: Double? = null
    val latitude: Double? = null
}
