/*
 * Keeps the session flag and the profile record of the current user, and exposes each profile
 * field as a nullable property that reads through to the stored User. Instances come only from the
 * companion factories: a startup result, a login result or a logged-out state. The companion's
 * state property gets the current instance by blocking on the site state stream from GlobalState.
 */
package dk.obmenex.jobindex

import android.net.Uri

import dk.obmenex.jobindex.data.LoginResult
import dk.obmenex.jobindex.data.StartupResult
import dk.obmenex.jobindex.data.User
import dk.obmenex.jobindex.json.HTTPClient
import dk.obmenex.jobindex.json.ressources.IUser
import dk.obmenex.jobindex.model.Policy
import dk.obmenex.jobindex.transformers.LogErrorToSentryAction
import dk.obmenex.jobindex.ui.util.PolicyHTMLWebViewActivity

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The constructor is private, so the factories below are the only place where isLoggedIn and user
 * are set.
 */
class UserState private constructor() {
    var isLoggedIn: Boolean = false
        /**
         * JvmName renames the generated getter so it does not clash with the explicit isLoggedIn()
         * function below.
         */
        @JvmName("isLoggedInValue") get
        private set

    fun isLoggedIn() = isLoggedIn
    /**
     * Stays null for a logged-out state, so every profile getter returns null and the Boolean
     * getters return false.
     */
    private var user: User? = null

    val id: Int?
        get() = user?.id

    val email: String?
        get() = user?.email

    val personName: String?
        @JvmName("personNameValue") get() = user?.name

    fun getPersonName() = personName

    val firstName: String?
        get() = user?.firstname

    val middleName: String?
        get() = user?.middlename

    val lastName: String?
        get() = user?.lastname

    val profilePhoto: String?
        @JvmName("profilePhotoValue") get() = user?.photo_url

    fun getProfilePhoto() = profilePhoto

    fun setProfilePhoto(url: String?) { user?.photo_url = url }

    val profileAddress: String?
        get() = user?.address

    val addressLine: String?
        @JvmName("addressLineValue") get() = user?.address_line

    fun getAddressLine() = addressLine

    val addressZipCode: String?
        @JvmName("addressZipCodeValue") get() = user?.address_zipcode

    fun getAddressZipCode() = addressZipCode

    val addressCity: String?
        @JvmName("addressCityValue") get() = user?.address_city

    fun getAddressCity() = addressCity

    val telephone: String?
        get() = user?.telephone

    val cellphone: String?
        @JvmName("cellphoneValue") get() = user?.cellphone

    fun getCellphone() = cellphone

    /**
     * Parses the stored string into a new Uri on each read; it is null when either the user or the
     * link is absent.
     */
    val profileAutoLogin: Uri?
        get() = user?.auto_login?.let { Uri.parse(it) }

    val isShowInterestEnabled: Boolean
        get() = user?.enable_show_interest ?: false

    val hasSetPassword: Boolean
        get() = user?.has_password ?: false

    val userTerms: Policy?
        @JvmName("userTermsValue") get() = user?.user_terms

    fun getUserTerms() = userTerms

    companion object {

        /**
         * Takes the session flag from the result as is, so the state can hold a user object while
         * isLoggedIn is false.
         */
        fun fromStartup(result: StartupResult): UserState {
            val state = UserState()
            state.isLoggedIn = result.session
            state.user = result.user
            return state
        }

        /**
         * Always marks the state as logged in, whatever the session details in the result are.
         */
        fun fromLogin(result: LoginResult): UserState {
            val state = UserState()
            state.isLoggedIn = true
            state.user = result.user
            return state
        }

        /**
         * Leaves user null.
         */
        fun notLoggedIn(): UserState {
            val state = UserState()
            state.isLoggedIn = false
            return state
        }

        fun getState() = state

        /**
         * Each read blocks the calling thread until the user state stream of the current site
         * state emits its first value.
         */
        val state: UserState
            @JvmName("stateValue") get() = GlobalState.getInstance()
                    .requestSiteState()
                    .flatMap { it.observeUserState() }
                    .blockingFirst()

        /**
         * Fetches the user on the io scheduler, handles the reply on the main thread, and sends
         * errors to the Sentry logging action.
         */
        fun showAcceptTermsAfterForbidden() {
            HTTPClient.service(IUser::class.java)
                    .user
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ loggedInUser ->
                        if (loggedInUser.user != null && loggedInUser.user?.user_terms != null &&
                            loggedInUser.user?.user_terms?.has_accepted_latest == false) {
                            // Opens the policy screen only when terms exist and
                            // has_accepted_latest is exactly false, so a null flag does not
                            // trigger it.
                            PolicyHTMLWebViewActivity.pushToPolicyActivity(
                                    JobindexApplication.getApplication().applicationContext,
                                    null, loggedInUser.user!!.user_terms!!,
                                    false, true, false)
                        }
                    },
                          LogErrorToSentryAction())
        }
    }
}
