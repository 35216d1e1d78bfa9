/*
 * Bindable wrapper holding a nullable list of CV contacts.
 */
package dk.obmenex.jobindex.data

import androidx.databinding.BaseObservable

class CvContacts : BaseObservable() {
    val contacts: List<CvContact>? = null
}
