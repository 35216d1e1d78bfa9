/*
 * Models a quick-apply response whose fields are filled from snake_case JSON keys through Gson
 * SerializedName, and implements Parcelable so it can travel in an Android Bundle or Intent. The
 * Parcel constructor reads values back purely by position, so it must keep the exact field order
 * that writeToParcel uses, or values land in the wrong properties.
 */
package dk.obmenex.jobindex.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class QuickApplyTalentechResponse() :Parcelable {

    @SerializedName("already_applied")
    var alreadyApplied: Boolean? = null

    @SerializedName("application_url")
    var applicationUrl: String? = null
        /**
         * JvmName renames the generated getter to applicationUrlValue so it does not clash on the
         * JVM with the explicit getApplicationUrl method below.
         */
        @JvmName("applicationUrlValue") get

    fun getApplicationUrl() = applicationUrl

    @SerializedName("cvfile_error")
    var cvfileError: Boolean? = null

    @SerializedName("portraitfile_error")
    var portraitfileError: Boolean? = null
    /**
     * The annotation still applies to talentechSupportEmail despite the blank line between them.
     */
    @SerializedName("talentech_support_email")

    var talentechSupportEmail: String? = null


    constructor(parcel: Parcel) : this() {
        // readValue restores the type tag that writeValue stored, so a null Boolean comes back as
        // null, and the as? cast gives null instead of throwing on any other type.
        alreadyApplied = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        applicationUrl = parcel.readValue(String::class.java.classLoader) as? String
        cvfileError = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        portraitfileError = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        talentechSupportEmail = parcel.readValue(String::class.java.classLoader) as? String
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(alreadyApplied)
        parcel.writeValue(applicationUrl)
        parcel.writeValue(cvfileError)
        parcel.writeValue(portraitfileError)
        parcel.writeValue(talentechSupportEmail)
    }

    /**
     * Returns 0 because no file descriptors are written to the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android rebuilds a Parcelable through a static field named CREATOR, so the companion must
     * keep that name.
     */
    companion object CREATOR : Parcelable.Creator<QuickApplyTalentechResponse> {
        override fun createFromParcel(parcel: Parcel): QuickApplyTalentechResponse {
            return QuickApplyTalentechResponse(parcel)
        }

        override fun newArray(size: Int): Array<QuickApplyTalentechResponse?> {
            return arrayOfNulls(size)
        }
    }

}
