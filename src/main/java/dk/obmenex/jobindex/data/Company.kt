package dk.obmenex.jobindex.data

/**
 * The workplace company of a job. The id is delivered as a string.
 */
class Company {
    var id: String? = null
    var name: String? = null
    var logo: String? = null
}
