/*
 * Holds a read-only CV contact and decides which bottom-menu actions appear. Each decision uses
 * the contact's flags plus caller-supplied state: the new feedback status (null if none), the
 * blocked state and anonymity.
 */
package dk.obmenex.jobindex.data

import androidx.databinding.BaseObservable

class CvContact : BaseObservable() {
    val id = 0
    val company: CvContactCompany? = null
    val humanjob: HumanJobResult? = null

    val url: String? = null

    val type: String? = null

    val subject: String? = null
    val ui: CvContactUi? = null

    val last_updated: String? = null

    val feedback_access: List<String>? = null

    val has_response = false

    val has_notification = false

    val has_unread_messages = false

    val is_feedback_enabled = false

    val is_expired = false

    val is_archived = false

    val is_ok = false

    val is_no = false

    val is_qap = false

    /**
     * Shown only when feedback is enabled, some answer exists and the target is not blocked. The
     * answer can be a new status, is_ok or is_no. With feedback enabled but no answer, the result
     * is false.
     */
    fun bottomMenuShowRetractFeedback(
        newFeedbackStatus: Boolean?,
        isBlockedTarget: Boolean
    ): Boolean {
        return is_feedback_enabled && (newFeedbackStatus != null || is_ok || is_no) && !isBlockedTarget
    }

    fun bottonMenuShowApply(newFeedbackStatus: Boolean?): Boolean {
        return newFeedbackStatus == true
    }

    /**
     * && binds tighter than ||, so show_contact_buttons alone is enough. Otherwise a status must
     * exist and type must not be "external"; a null type counts as not external.
     */
    fun bottonMenuShowSendMessage(newFeedbackStatus: Boolean?): Boolean {
        return ui?.show_contact_buttons == true || newFeedbackStatus != null && !type.equals(
            "external"
        )
    }

    /**
     * A null or false status still shows this; a blocked or anonymous company hides it.
     */
    fun bottonMenuShowBlockCompany(
        newFeedbackStatus: Boolean?,
        isBlocked: Boolean,
        isAnonymousCompany: Boolean
    ): Boolean {
        return !isBlocked && !isAnonymousCompany && newFeedbackStatus != true
    }

    /**
     * Combines all five checks and passes isBlockedTarget as the block state. Because unblock
     * mirrors that flag, a blocked target always shows the menu.
     */
    fun showDotMenu(
        newFeedbackStatus: Boolean?,
        isBlockedTarget: Boolean,
        isAnonymousCompany: Boolean
    ): Boolean {
        return bottomMenuShowRetractFeedback(newFeedbackStatus, isBlockedTarget) ||
                bottonMenuShowApply(newFeedbackStatus) ||
                bottonMenuShowSendMessage(newFeedbackStatus) ||
                bottonMenuShowBlockCompany(
                    newFeedbackStatus, isBlockedTarget, isAnonymousCompany
                ) ||
                bottonMenuShowUnBlockCompany(isBlockedTarget)
    }

    /**
     * With a job, the company is anonymous when its company id is 0. Without a job, it is
     * anonymous when company is null.
     */
    fun isAnonymousCompany(job: JobsearchItem?): Boolean {
        return if (job != null) job.getCompanyid() == 0 else company == null
    }

    fun bottonMenuShowUnBlockCompany(isBlocked: Boolean): Boolean {
        return isBlocked
    }
}
