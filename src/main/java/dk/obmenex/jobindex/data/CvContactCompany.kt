/*
 * Observable read-only company data: name, id, logo and companyprofile_url.
 */
package dk.obmenex.jobindex.data

import androidx.databinding.BaseObservable

class CvContactCompany : BaseObservable() {
    val name: String? = null

    val id = 0
    val logo: String? = null
    val companyprofile_url: String? = null
}
