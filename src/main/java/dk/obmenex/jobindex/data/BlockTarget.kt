/*
 * Holds a target, its companyname and a nullable is_blocked flag.
 */
package dk.obmenex.jobindex.data

import androidx.databinding.BaseObservable

class BlockTarget : BaseObservable() {
    val target: Target? = null
    val companyname: String? = null

    var is_blocked: Boolean? = null
}
