/*
 * Pairs a cached company profile with the time the item was created.
 */
package dk.obmenex.jobindex.model

import dk.obmenex.jobindex.data.CompanyProfile
import java.util.Date

class CompanyProfileCacheItem {
    var companyProfile: CompanyProfile? = null
    var insertTime = Date()
}
