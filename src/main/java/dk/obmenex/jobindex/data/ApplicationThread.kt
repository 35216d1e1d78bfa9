/*
 * Holds one application thread's state: its job, status, company, notification and archive flags,
 * and the CV, cover letter and video interview requirements. Gson's SerializedName maps the
 * snake_case keys onto camelCase properties. Every Boolean except deleted is nullable, so null
 * means unknown.
 */
package dk.obmenex.jobindex.data

import androidx.databinding.BaseObservable
import com.google.gson.annotations.SerializedName

class ApplicationThread : BaseObservable() {
    var id: Int? = null

    @SerializedName(value = "has_notification")
    var hasNotification: Boolean? = null

    @SerializedName(value = "is_archived")
    var isArchived: Boolean? = null

    var deleted: Boolean = false
    var job: ThreadJob? = null
    var status: ThreadStatus? = null
    var company: ThreadCompany? = null

    @SerializedName(value = "requires_cv")
    var requiresCv: Boolean? = null

    @SerializedName(value = "requires_coverletter")
    var requiresCoverletter: Boolean? = null

    @SerializedName(value = "is_partial")
    var isPartial: Boolean? = null

    @SerializedName(value = "video_interview_is_finished")
    var videoInterviewIsFinished: Boolean? = null
}
