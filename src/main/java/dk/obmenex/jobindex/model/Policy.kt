/*
 * Models a terms or cookie policy that can be shown to the user, passed between components as a
 * Parcelable, and accepted. Acceptance is recorded in two places. acceptTerms first writes the
 * version into private shared preferences under a key for the current site and policy type, which
 * hasDeviceAcceptedCurrentVersion reads back. For cookie and user types only, it then reports the
 * acceptance to the ITerms service and sets has_accepted_latest once that succeeds.
 */
package dk.obmenex.jobindex.model

import android.content.Context
import android.content.SharedPreferences
import android.os.Parcel
import android.os.Parcelable
import dk.obmenex.jobindex.GlobalState
import dk.obmenex.jobindex.JobindexApplication
import dk.obmenex.jobindex.UserState
import dk.obmenex.jobindex.json.HTTPClient
import dk.obmenex.jobindex.json.ressources.ITerms
import dk.obmenex.jobindex.transformers.LogErrorToSentryAction
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class Policy(
    var title: String? = null,
    var message: String? = null,
    var version: Int? = null,
    var policy_url: String? = null,
    var terms_type: String? = null,
    var has_accepted_latest: Boolean? = null,
    var positive_button: String? = null,
    var negative_button: String? = null
) : Parcelable {

    /**
     * Reads the fields in the same order writeToParcel writes them. A null version comes back as
     * -1, while a null has_accepted_latest survives because it goes through writeValue and
     * readValue.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
            parcel.readString(),
            parcel.readString())

    fun acceptTerms() {
        // The local record is saved before the network call and regardless of its outcome, so the
        // device counts as accepted even if the request fails. A null version is stored as -2.
        getPrefs().edit().putInt(getAcceptKey(), version ?: -2).apply()

        val deviceObservable =
                if (terms_type == COOKIES_TYPE) {
                    HTTPClient.service(ITerms::class.java).acceptCookieTerms(version ?: 0)
                } else if (terms_type == USER_TYPE) {
                    HTTPClient.service(ITerms::class.java).acceptUserTerms(version ?: 0)
                } else {
                    null
                }
        deviceObservable
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(
                        {
                            // Runs on the main thread and marks both this object and the user
                            // terms held in UserState, if there are any.
                            has_accepted_latest = true
                            UserState.getState()?.userTerms?.has_accepted_latest = true
                        },
                        LogErrorToSentryAction())
    }

    fun autoAccept() {
        // A null has_accepted_latest counts as not accepted, so any non-user policy in that state
        // is accepted here.
        if (has_accepted_latest != true && terms_type != USER_TYPE) {
            // Accept automatically unless these are user terms
            acceptTerms()
        }
    }


    fun isPartial(): Boolean {
        // if the string in order to display is not complete.
        return (policy_url == null)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(message)
        parcel.writeInt(version ?: -1)
        parcel.writeString(policy_url)
        parcel.writeString(terms_type)
        parcel.writeValue(has_accepted_latest)
        parcel.writeString(positive_button)
        parcel.writeString(negative_button)
    }

    fun hasDeviceAcceptedCurrentVersion(): Boolean {
        val acceptedVersion = getPrefs().getInt(getAcceptKey(), -2)
        // When nothing has been stored the read gives -2. For example, version 3 passes only after
        // acceptTerms has stored 3 or higher. A policy of any type other than cookie always
        // returns false.
        return (acceptedVersion >= (version ?: -1)
                && this.terms_type == COOKIES_TYPE)
    }

    private fun getAcceptKey(): String {
        val site = GlobalState.getInstance().currentSite.site
        // For example, site dk with type cookie gives "dk-cookie-version-accepted", so each site
        // and policy type keeps its own accepted version.
        return "$site-${this.terms_type ?: ""}-version-accepted"
    }

    private fun getPrefs(): SharedPreferences {
        // Throws if the application instance is not set.
        return JobindexApplication.jixApplication!!.applicationContext.getSharedPreferences(POLICY_PREF, Context.MODE_PRIVATE)
    }

    /**
     * The name CREATOR lets Android's Parcelable machinery find this object. It also holds the
     * preference file name and the terms_type values compared above.
     */
    companion object CREATOR : Parcelable.Creator<Policy> {
        override fun createFromParcel(parcel: Parcel): Policy {
            return Policy(parcel)
        }

        override fun newArray(size: Int): Array<Policy?> {
            return arrayOfNulls(size)
        }

        val POLICY_PREF = "policy-pref"
        val USER_TYPE = "user"
        val COOKIES_TYPE = "cookie"
    }
}
