/*
 * Boolean feature flags read from JSON; each flag stays false when its key is absent.
 */
package dk.obmenex.jobindex.data

import com.google.gson.annotations.SerializedName

class FeatureFlagsResult {
    var cv_qap_sync: Boolean = false
    var facebook_login: Boolean = false
    var apple_login: Boolean = false
    var companyprofile: Boolean = false

    /**
     * Gson reads the hyphenated key api-user-applications into this field, as Kotlin names cannot
     * hold hyphens.
     */
    @SerializedName("api-user-applications")
    var api_user_applications: Boolean = false
    var user_oneclickapply: Boolean = false
    var google_login: Boolean = false
    var delete_reason: Boolean = false
    var user_profile_unified: Boolean = false
}
