/*
 * One entry in a CV contact log: its time, subject and message as plain text and HTML, yes, ok and
 * retraction flags, and an Initiator with name, company and profile photo.
 */
package dk.obmenex.jobindex.data

import androidx.databinding.BaseObservable

class CvLog : BaseObservable() {
    val id: Int = 0
    val datetime: String? = null
    val initiator: Initiator? = null
    val is_no: Boolean = false
    val is_ok: Boolean = false
    val is_retraction: Boolean = false
    val message: String? = null
    val message_html: String? = null
    val subject: String? = null

    class Initiator {
        val company: String? = null
        val name: String? = null
        val profile_photo: String? = null
    }
}
