/*
 * Bindable response after a contact update, holding the contact, a CvLog message and a MyJob.
 */
package dk.obmenex.jobindex.data

import androidx.databinding.BaseObservable

class CvContactUpdatedResponse : BaseObservable() {
    val contact: CvContact? = null
    val message: CvLog? = null
    val myjob: MyJob? = null
}
