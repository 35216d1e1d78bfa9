package dk.obmenex.jobindex.data

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * One entry of an application thread: a message with its sender, and the files sent with it.
 */
class ApplicationLog {
    var name: String? = null

    @SerializedName(value = "portrait_url")
    var portraitUrl: String? = null

    var date: Date? = null
    var subject: String? = null
    var message: String? = null

    /**
     * Set when the employer asks to see the application without the applicant's name.
     */
    @SerializedName(value = "should_show_anon_accept_form")
    var shouldShowAnonAcceptForm: Boolean? = null

    var files: List<File>? = null

    /**
     * True when the entry has something to show as a message row. Files alone are listed
     * elsewhere.
     */
    fun hasContent(): Boolean {
        return !subject.isNullOrEmpty() || !message.isNullOrEmpty() || shouldShowAnonAcceptForm == true
    }
}
