/*
 * Wraps a mutable list of application threads, which is null until assigned.
 */
package dk.obmenex.jobindex.data

import androidx.databinding.BaseObservable

class Applications : BaseObservable() {
    var applications: MutableList<ApplicationThread>? = null
}
