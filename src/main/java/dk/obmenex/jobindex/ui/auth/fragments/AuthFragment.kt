/*
 * Builds the sign-in entry screen, where two buttons push the login or account-creation fragment
 * onto the host AuthActivity and optional Google and Facebook buttons start third-party sign-in. A
 * token from either provider ends in createSession, which sends it through AuthController.login.
 * On success the activity finishes with RESULT_OK, a 404 falls through to createUser with the same
 * body, and other failures show an error. Google results come back through onActivityResult under
 * GOOGLE_RESULT_CODE, and every other result goes to the Facebook CallbackManager that
 * setupThirdParty creates.
 */
package dk.obmenex.jobindex.ui.auth.fragments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.FacebookSdk
import com.facebook.GraphRequest
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import com.jakewharton.rxbinding2.view.RxView
import com.trello.rxlifecycle3.components.support.RxFragment
import dk.obmenex.jobindex.FeatureFlagType
import dk.obmenex.jobindex.FeatureFlags
import dk.obmenex.jobindex.GlobalState
import dk.obmenex.jobindex.R
import dk.obmenex.jobindex.extensions.getErrors
import dk.obmenex.jobindex.json.HTTPClient
import dk.obmenex.jobindex.json.ressources.IUser
import dk.obmenex.jobindex.transformers.LogErrorToSentryAction
import dk.obmenex.jobindex.ui.auth.AuthActivity
import dk.obmenex.jobindex.ui.auth.controllers.AuthController
import dk.obmenex.jobindex.ui.util.ActivityUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.HttpException
import java.net.HttpURLConnection

class AuthFragment : RxFragment() {

    /**
     * Set only when Google login is enabled in setupThirdParty; the Google click handler uses it
     * through safe calls, so it stays null and unused otherwise.
     */
    var googleClient: GoogleSignInClient? = null
    /**
     * Created in setupThirdParty only when the Facebook flag is on; while it is null, the safe
     * call in onActivityResult drops every non-Google result.
     */
    var facebookCallbackManager : CallbackManager? = null

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_auth, container, false)
    }

    /**
     * Wiring happens here rather than in onCreateView because bindToLifecycle on an RxFragment
     * disposes these subscriptions at onStop, so they must be rebuilt on every start.
     */
    override fun onStart() {
        super.onStart()
        ActivityUtils.setActionBarTitle(activity, getString(R.string.auth_nav_title))

        requireView().findViewById<Button>(R.id.auth_action_login).isActivated = true
        RxView
            .clicks(requireView().findViewById(R.id.auth_action_login))
            .compose(bindToLifecycle())
            .subscribe {
                (activity as? AuthActivity)?.pushFragment(LoginFragment())
            }

        requireView().findViewById<Button>(R.id.auth_action_create).isActivated = true
        RxView
            .clicks(requireView().findViewById(R.id.auth_action_create))
            .compose(bindToLifecycle())
            .subscribe {
                (activity as? AuthActivity)?.pushFragment(CreateFragment())
            }

        // Runs on every onStart, so a new Google client, a new Facebook CallbackManager and a new
        // LoginManager callback registration are made each time the screen starts.
        setupThirdParty()
    }


    private fun setupThirdParty() {
        val googleAvailable = GoogleApiAvailability
            .getInstance()
            .isGooglePlayServicesAvailable(requireContext()) == ConnectionResult.SUCCESS

        // Google needs both a SUCCESS result from Play services and its feature flag, while
        // Facebook depends on its flag alone.
        val googleLogin     = googleAvailable && FeatureFlags.enabled(FeatureFlagType.googleLogin)
        val facebookLogin   = FeatureFlags.enabled(FeatureFlagType.facebookLogin)

        // With neither provider enabled, both frames holding the third-party buttons are hidden
        // and nothing else is set up.
        if(!googleLogin && !facebookLogin) {
            requireView().findViewById<LinearLayout>(R.id.center_frame).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.bottom_frame).visibility = View.GONE
            return
        }

        if(googleLogin) {
            // The ID token is requested for the current site's googleSignIn value, and that token
            // is later sent to the server as google_token.
            val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(GlobalState.getInstance().currentSite.googleSignIn)
                .requestEmail()
                .build()
            googleClient = GoogleSignIn.getClient(activity!!, gso)

            RxView
                .clicks(requireView().findViewById(R.id.auth_action_google))
                .compose(bindToLifecycle())
                .subscribe {
                    // signOut is not awaited; the sign-in intent is launched right after it on the
                    // same tap.
                    googleClient?.signOut()
                    startActivityForResult(googleClient?.signInIntent, GOOGLE_RESULT_CODE)
                }
        } else {
            requireView().findViewById<ImageButton>(R.id.auth_action_google).visibility = View.GONE
        }

        if(facebookLogin) {
            val facebookId = getString(R.string.facebook_app_id)
            // The Facebook application id and name are set in code from string resources before
            // any LoginManager call.
            FacebookSdk.setApplicationId(facebookId)
            FacebookSdk.setApplicationName(getString(R.string.app_name))

            facebookCallbackManager = CallbackManager.Factory.create()
            // Success goes to handleFacebookResult, a cancel does nothing, and an error shows the
            // generic unknown-error message.
            LoginManager.getInstance().registerCallback(facebookCallbackManager!!, object : FacebookCallback<LoginResult> {
                override fun onSuccess(loginResult: LoginResult) {
                    handleFacebookResult(loginResult)
                }

                override fun onCancel() {
                }

                override fun onError(exception: FacebookException) {
                    (activity as? AuthActivity)?.showError(getString(R.string.error_unknown_message))
                }
            })

            RxView
                .clicks(requireView().findViewById(R.id.auth_action_facebook))
                .compose(bindToLifecycle())
                .subscribe {
                    // Logging out first drops any existing Facebook session, so each tap starts a
                    // new login that asks for the email read permission.
                    LoginManager.getInstance().logOut()
                    LoginManager.getInstance().logInWithReadPermissions(this, facebookCallbackManager!!, listOf("email"))
                }

        } else {
            requireView().findViewById<ImageButton>(R.id.auth_action_facebook).visibility = View.GONE
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Google results come back under GOOGLE_RESULT_CODE; every other request code goes
        // to the Facebook callback manager.
        if(requestCode == GOOGLE_RESULT_CODE){
            // A Google result other than RESULT_OK, such as a cancelled picker, is ignored without
            // any message.
            if(resultCode == Activity.RESULT_OK) {
                val task = GoogleSignIn.getSignedInAccountFromIntent(data)
                // Any failure other than ApiException is silently ignored
                runCatching {
                    try {
                        // A successful task with no idToken is turned into an ApiException so it
                        // shows the same generic error as a failed task. A task that is neither
                        // successful nor complete does nothing.
                        if(task.isSuccessful) {
                            val idToken = task.getResult(ApiException::class.java)?.idToken
                                ?: throw ApiException(Status.RESULT_INTERNAL_ERROR)
                            handleGoogleResult(idToken)
                        } else if(task.isComplete) {
                            throw ApiException(Status.RESULT_INTERNAL_ERROR)
                        }
                    } catch (e: ApiException) {
                        (activity as? AuthActivity)?.showError(getString(R.string.error_unknown_message))
                    }
                }
            }
        }  else {
            // Facebook's login activity answers under its own request code, and the manager
            // dispatches the result to the callback registered in setupThirdParty.
            facebookCallbackManager?.onActivityResult(requestCode,resultCode, data)
        }
    }


    private fun handleFacebookResult(loginResult : LoginResult) {
        // If the user denied the email permission, the flow stops with a message before any
        // network call is made.
        if(loginResult.recentlyDeniedPermissions.contains("email")) {
            (activity as? AuthActivity)?.showError(getString(R.string.error_facebook_email_required))
            return
        }

        (activity as? AuthActivity)?.startLoading()

        // The Graph request asks only for the email field. Its response and error are not read,
        // and its completion always calls createSession with the access token, or with an empty
        // string when the token is null.
        val request = GraphRequest.newMeRequest(loginResult.accessToken)
        { _ , _ ->
            createSession(hashMapOf("facebook_token" to (loginResult.accessToken.token ?: "")))
        }

        val parameters = Bundle()
        parameters.putString("fields", "email")
        request.parameters = parameters
        request.executeAsync()
    }


    private fun handleGoogleResult(token : String) {
        // The Google path has no Graph request; the ID token goes straight to createSession under
        // the key google_token.
        createSession(hashMapOf("google_token" to token))
    }


    private fun createSession(body : HashMap<String, String>) {
        // The body holds a single entry, facebook_token or google_token, and the same map is
        // reused by createUser after a 404. doOnSubscribe and doFinally bracket the loading
        // indicator around the call.
        AuthController
            .login(body)
            .compose(bindToLifecycle())
            .doOnSubscribe {
                (activity as? AuthActivity)?.startLoading()
            }
            .doFinally {
                (activity as? AuthActivity)?.stopLoading()
            }
            .subscribe({ _ ->
                           activity?.setResult(Activity.RESULT_OK)
                           activity?.finish()
                       },
                       {
                           // A non-HTTP error gives a null code and falls to the else branch. For
                           // example, a 404 for a new Google token calls createUser with
                           // {google_token=...}, while a 409 shows the create-successful screen
                           // without another call.
                           when ((it as? HttpException)?.code()) {
                               HttpURLConnection.HTTP_NOT_FOUND -> createUser(body)
                               HttpURLConnection.HTTP_CONFLICT -> (activity as? AuthActivity)?.showUserCreateSuccessful()
                               else -> {
                                   // getErrors reads the server's error body and the first entry's
                                   // message is shown; when it yields null, the no-internet
                                   // message is shown instead.
                                   it.getErrors()?.let { json ->
                                       val errorMsg = json.errors.first().error_message
                                       (activity as? AuthActivity)?.showError(errorMsg)
                                   } ?: (activity as? AuthActivity)?.showError(getString(R.string.error_no_internet))
                               }
                           }
                       }
            )
    }


    private fun createUser(body : HashMap<String, String>) {
        // Unlike createSession, this call subscribes on the io scheduler and observes on the main
        // thread, so the UI callbacks below run on the main thread.
        HTTPClient.service(IUser::class.java)
            .createUser(body)
            .compose(bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .doOnSubscribe {
                (activity as? AuthActivity)?.startLoading()
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally {
                (activity as? AuthActivity)?.stopLoading()
            }
            .subscribe(
                {
                    (activity as? AuthActivity)?.showUserCreateSuccessful()
                },
                {
                    // Each error is passed to the Sentry logging action before the same message
                    // selection that createSession uses.
                    LogErrorToSentryAction().accept(it)
                    it.getErrors()?.let { json ->
                        val errorMsg = json.errors.first().error_message
                        (activity as? AuthActivity)?.showError(errorMsg)
                    } ?: (activity as? AuthActivity)?.showError(getString(R.string.error_no_internet))
                }
            )
    }


    companion object {
        /**
         * This request code is passed to startActivityForResult and matched in onActivityResult;
         * any other code is forwarded to the Facebook manager.
         */
        const val GOOGLE_RESULT_CODE = 2001
    }
}
