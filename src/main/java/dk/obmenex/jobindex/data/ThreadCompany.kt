/*
 * Observable holder of one nullable name, which starts as null.
 */
package dk.obmenex.jobindex.data

import androidx.databinding.BaseObservable

class ThreadCompany : BaseObservable() {
    var name: String? = null
}
