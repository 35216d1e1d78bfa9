/*
 * Bindable result holding a job tid and a URL.
 */
package dk.obmenex.jobindex.data

import androidx.databinding.BaseObservable

class HumanJobResult : BaseObservable() {
    val tid: String? = null
    val url: String? = null
}
