/*
 * Holds nullable company and company-user ids that are readable only through getters and never
 * assigned in the class.
 */
package dk.obmenex.jobindex.data

import androidx.databinding.BaseObservable

class Target : BaseObservable() {

    private var companyid: Int? = null
    private var companyuserid: Int? = null

    public fun getCompanyid():Int?{
        return this.companyid
    }

    public fun getCompanyuserid():Int?{
        return this.companyuserid
    }
}
