/*
 * Company shown on a job ad, with id, name, logo and profile URL.
 */
package dk.obmenex.jobindex.data

class JobAdCompany {
    val id: Int = 0
    val name: String? = null
    val logo: String? = null
    val companyprofile_url: String? = null
}
