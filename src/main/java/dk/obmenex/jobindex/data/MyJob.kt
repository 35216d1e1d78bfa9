/*
 * Describes a saved-job record for the user and turns its optional application deadline into
 * display text through JIXDate.
 */
package dk.obmenex.jobindex.data

import dk.obmenex.jobindex.ui.util.JIXDate
import java.util.Date

class MyJob(tid: String?) {

    val allow_show_interest: Boolean = false
    var apply_deadline: Date? = null
    val created: Date? = null
    val has_past_deadline: Boolean = false
    val has_upcoming_deadline: Boolean = false
    val id: Int = 0
    val is_archived: Boolean = false
    val is_expired: Boolean = false
    val legacy_applied: Boolean = false
    var notes: String? = null
    val shown_interest: Boolean = false
    var state: String? = null
    var tid: String? = null
    val userId: Int = 0

    /**
     * Only a non-null argument overwrites tid, so passing null leaves the property at its null
     * default.
     */
    init {
        if (tid != null) {
            this.tid = tid
        }
    }

    /**
     * Returns an empty string when apply_deadline is null and otherwise the JIXDate-formatted
     * date, so callers never receive null.
     */
    public fun deadlineString(): String {
        var deadlineDisplay = ""
        if (this.apply_deadline != null) {
            deadlineDisplay = JIXDate.formatDate(this.apply_deadline!!)
        }

        return deadlineDisplay
    }

}
