/*
 * Bindable response wrapping one CvLog message, null when absent.
 */
package dk.obmenex.jobindex.data

import androidx.databinding.BaseObservable

class CvLogResponse : BaseObservable() {
    val message: CvLog? = null
}
