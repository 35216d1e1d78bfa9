/*
 * Holds one server update check result, filled by Gson from snake_case JSON keys; only the
 * priority is set through the constructor.
 */
package dk.obmenex.jobindex

import com.google.gson.annotations.SerializedName

class UpdateStatus(updatePriority: UpdatePriority) {
    @SerializedName("update_priority")
    var updatePriority: UpdatePriority
    /**
     * When null, Update treats the status as never dismissed.
     */
    @SerializedName("num_dismiss_days")
    var numDismissDays: Int? = null
    @SerializedName("update_header")
    var updateHeader: String? = null
    @SerializedName("update_description")
    var updateDescription: String? = null
    @SerializedName("button_link")
    var buttonLink: String? = null
    @SerializedName("button_text")
    var buttonText: String? = null

    init {
        this.updatePriority = updatePriority
    }
}
