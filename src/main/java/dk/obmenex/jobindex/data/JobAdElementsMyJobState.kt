/*
 * States of a job in myjob; Gson maps the JSON string saved to SAVED.
 */
package dk.obmenex.jobindex.data

import com.google.gson.annotations.SerializedName

enum class JobAdElementsMyJobState {
    @SerializedName(value = "saved")
    SAVED
}
