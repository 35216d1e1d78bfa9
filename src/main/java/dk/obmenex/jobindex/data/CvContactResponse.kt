/*
 * Observable container for block_target, a nullable message list, a contact and shared_user_info.
 */
package dk.obmenex.jobindex.data

import androidx.databinding.BaseObservable

class CvContactResponse : BaseObservable() {
    var block_target: BlockTarget? = null

    var messages: List<CvLog?>? = null

    var contact: CvContact? = null
    val shared_user_info: String? = null
}
