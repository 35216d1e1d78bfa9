/*
 * Bindable UI state for a CV contact: a status with text and button flags, plus whether to show
 * contact buttons and the messaging input.
 */
package dk.obmenex.jobindex.data

import androidx.databinding.BaseObservable

class CvContactUi : BaseObservable() {
    val status: CvContactUiStatus? = null
    val show_contact_buttons: Boolean = false
    val show_messaging_input: Boolean = false

    class CvContactUiStatus : BaseObservable() {
        val text: String? = null
        val button: Boolean? = false
        val primary: Boolean? = button
    }
}
