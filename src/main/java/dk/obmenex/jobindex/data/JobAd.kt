/*
 * Full job advertisement read from JSON: posting and workplace company, identifiers, apply links,
 * first and last date, headline and HTML body, addresses, location flags and distance. The
 * non-null fields stay false or 0 when absent.
 */
package dk.obmenex.jobindex.data

import java.util.Date

class JobAd {
    val company: JobAdCompany? = null
    val workplace_company: JobAdCompany? = null
    val tid: String? = null
    val url: String? = null
    val app_apply_url: String? = null
    val apply_url: String? = null
    val quickapply_clientid: Int? = null
    val firstdate: Date? = null
    val lastdate: Date? = null
    val headline: String? = null
    val companytext: String? = null
    val html: String? = null
    val addresses: List<JobAddress>? = null
    val area: String? = null
    val share_url: String? = null
    val is_local: Boolean = false
    val home_workplace: Boolean = false
    val is_archived: Boolean = false
    val distance: Float = 0f
}
