/*
 * One job address with zipcode, city, line, a simple string form and optional coordinates.
 */
package dk.obmenex.jobindex.data

class JobAddress {
    val id: Int? = null
    val zipcode: String? = null
    val city: String? = null
    val line: String? = null
    val simple_string: String? = null
    val coordinates: JobCoordinates? = null
}
