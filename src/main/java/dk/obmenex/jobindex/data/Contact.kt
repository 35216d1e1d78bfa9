/*
 * Plain mutable holder for a contact person; Gson reads the JSON key photo_url into photoUrl, all
 * fields nullable.
 */
package dk.obmenex.jobindex.data

import androidx.databinding.BaseObservable
import com.google.gson.annotations.SerializedName

/**
 * The employer's contact person of an application.
 */
class Contact : BaseObservable() {
    var name: String? = null
    var title: String? = null
    var phone: String? = null

    @SerializedName(value = "photo_url")
    var photoUrl: String? = null
}
