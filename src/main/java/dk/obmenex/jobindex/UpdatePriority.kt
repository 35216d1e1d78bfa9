/*
 * Names three update priority levels that Gson reads from lowercase JSON strings.
 */
package dk.obmenex.jobindex

import com.google.gson.annotations.SerializedName

enum class UpdatePriority {
    @SerializedName("none") PRIORITY_NONE,
    @SerializedName("optional") PRIORITY_OPTIONAL,
    @SerializedName("required") PRIORITY_REQUIRED
}
