/*
 * Observable holder of nullable tid and title, both starting null.
 */
package dk.obmenex.jobindex.data

import androidx.databinding.BaseObservable

class ThreadJob : BaseObservable() {
    var tid: String? = null
    var title: String? = null
}
