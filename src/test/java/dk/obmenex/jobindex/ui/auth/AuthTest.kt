/*
 * Drives login, account creation, forgotten passwords, Google and Facebook sign-in, password
 * setting and logout through AuthActivity and PasswordActivity against AppHost's server. Tests
 * check the error texts shown, the dialogs, the mails and SMS the server records, and the session
 * state in GlobalState and UserState. Social sign-in answers are built by hand and handed to
 * AuthFragment.onActivityResult as each provider's activity would return them. The server's
 * answers decide which branch runs: an unknown token leads to account creation, an e-mail already
 * in use to a connect mail. Some tests call AuthController and the HTTP service directly to reach
 * a state the screens don't offer.
 */
package dk.obmenex.jobindex.ui.auth

import android.app.Activity
import android.content.Intent
import android.util.Base64
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import com.facebook.AccessToken
import com.facebook.AccessTokenSource
import com.facebook.internal.CallbackManagerImpl
import com.facebook.login.DefaultAudience
import com.facebook.login.LoginBehavior
import com.facebook.login.LoginClient
import com.facebook.login.LoginFragment
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import dk.obmenex.jobindex.AppHost
import dk.obmenex.jobindex.AppTest
import dk.obmenex.jobindex.GlobalState
import dk.obmenex.jobindex.MainActivity
import dk.obmenex.jobindex.R
import dk.obmenex.jobindex.ui.auth.fragments.AuthFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.drawerlayout.widget.DrawerLayout
import com.google.android.material.navigation.NavigationView
import dk.obmenex.jobindex.UserState
import dk.obmenex.jobindex.json.HTTPClient
import dk.obmenex.jobindex.json.ressources.IUser
import dk.obmenex.jobindex.ui.auth.controllers.AuthController

class AuthTest : AppTest() {

    private fun openAuth(main: MainActivity): AuthActivity {
        Ui.drawer(main, "Log in")
        return AppHost.runUntilTop<AuthActivity>()
    }

    /**
     * The login form is reached through the auth screen's login action.
     */
    private fun loginForm(main: MainActivity): AuthActivity = openAuth(main).also { Ui.tap(it, R.id.auth_action_login) }

    /**
     * Returns an empty list when login succeeded and AuthActivity left the top, otherwise the
     * texts of the error view. The wait's predicate accepts either outcome.
     */
    private fun loginMessage(auth: Activity, email: String, password: String): List<String> {
        Ui.type(auth, R.id.auth_login_email_field, email)
        Ui.type(auth, R.id.auth_login_password_field, password)
        Ui.tap(auth, R.id.auth_login_action_login)
        Ui.until(3000) { AppHost.top !== auth || auth.findViewById<View>(R.id.auth_login_error).isShown }
        return if (AppHost.top !== auth) emptyList() else AppHost.texts(auth.findViewById(R.id.auth_login_error))
    }

    @Test
    fun logInFromTheDrawer() {
        val main = AppHost.startToMain()
        val auth = loginForm(main)
        // The screen shows the validator's messages with an "Oops! " prefix; the checks run in
        // order: email empty, email invalid, password empty, and only then the server.
        assertEquals(listOf("Oops! Please enter your email address."), loginMessage(auth, "", ""))
        assertEquals(listOf("Oops! Please enter a valid email address."), loginMessage(auth, "test@jobsite", "Test1234"))
        assertEquals(listOf("Oops! Please enter a password."), loginMessage(auth, "test@jobsite.example", ""))
        // Valid input with a wrong password is refused by the server, not by the form.
        assertEquals(listOf("Oops! Wrong e-mail or password."), loginMessage(auth, "test@jobsite.example", "Test12345"))

        loginMessage(auth, "test@jobsite.example", "Test1234")
        Ui.until { AppHost.top === main }
        assertTrue(GlobalState.getInstance().isLoggedIn)
        val drawer = Ui.drawerTexts(main)
        // After login the drawer offers profile and logout instead of login.
        assertTrue(drawer.toString(), "Edit profile" in drawer && "Log out" in drawer && "Log in" !in drawer)
    }

    @Test
    fun registerShowsUserCreated() {
        val auth = openAuth(AppHost.startToMain())
        Ui.tap(auth, R.id.auth_action_create)
        // No dot after the @, so the address fails before any request is made.
        Ui.type(auth, R.id.auth_create_email_field, "new-user@mail")
        Ui.tap(auth, R.id.auth_create_action_create)
        assertEquals(listOf("Oops! Please enter a valid email address."), AppHost.texts(auth.findViewById(R.id.auth_create_error)))

        Ui.type(auth, R.id.auth_create_email_field, "new-user@mail.example")
        Ui.tap(auth, R.id.auth_create_action_create)
        assertEquals("Check your email", Ui.awaitDialog().first())
        // Exactly one mail goes out, with a link to create the password.
        assertTrue(AppHost.server.mails("new-user@mail.example").single().contains("/password/create?"))
        Ui.press(AlertDialog.BUTTON_POSITIVE)
        Ui.until { AppHost.top is MainActivity }
    }

    @Test
    fun forgotPasswordByEmailAndSms() {
        val auth = loginForm(AppHost.startToMain())
        Ui.type(auth, R.id.auth_login_email_field, "test@jobsite.example")
        Ui.tap(auth, R.id.auth_login_action_forgot)
        // The login form, on the back stack without its view, keeps its state too.
        AppHost.awayAndBack()
        // The address typed on the login form is carried over into the forgot form.
        assertEquals("test@jobsite.example", auth.findViewById<android.widget.EditText>(R.id.auth_forgot_email_field).text.toString())
        // Mails sent earlier are skipped so only this test's two are checked.
        val before = AppHost.server.mails("test@jobsite.example").size

        Ui.tap(auth, R.id.auth_forgot_action_email)
        assertEquals(listOf("Check your email", "We have sent you an email with a link to reset your password.", "OK"), Ui.awaitDialog())
        Ui.press(AlertDialog.BUTTON_NEGATIVE)
        Ui.tap(auth, R.id.auth_forgot_action_sms)
        assertEquals("Check your phone", Ui.awaitDialog().first())
        Ui.press(AlertDialog.BUTTON_NEGATIVE)

        val mails = AppHost.server.mails("test@jobsite.example").drop(before)
        // The first mail holds the reset link and the second is the server's record of the SMS.
        assertTrue(mails.toString(), mails.size == 2 && mails[0].contains("/password/reset?") && mails[1].startsWith("SMS to "))
        // OK after the text message goes back to the login form.
        Ui.until { auth.findViewById<View>(R.id.auth_login_action_login)?.isShown == true }
    }

    /**
     * A token of three base64url parts without padding: a header naming RS256, a payload with the
     * subject and e-mail, and the plain text "signature" in place of a signature.
     */
    private fun jwt(subject: String, email: String): String {
        val flags = Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING
        fun part(json: String) = Base64.encodeToString(json.toByteArray(), flags)
        return part("{\"alg\":\"RS256\"}") + "." + part("{\"sub\":\"$subject\",\"email\":\"$email\"}") + ".signature"
    }

    /** Google Sign-In's answer as its activity hands it back: the signed-in account in the result intent. */
    private fun googleAnswer(auth: AuthActivity, subject: String, email: String) {
        // zab builds the account from JSON holding the ID token made by jwt.
        val account = GoogleSignInAccount.zab("{\"id\":\"$subject\",\"tokenId\":\"${jwt(subject, email)}\",\"email\":\"$email\"," +
                "\"expirationTime\":\"4102444800\",\"obfuscatedIdentifier\":\"$subject\",\"grantedScopes\":[\"email\"]}")
        // The account goes into the result intent under "googleSignInAccount", with the request
        // code the fragment uses for Google.
        authFragment(auth).onActivityResult(AuthFragment.GOOGLE_RESULT_CODE, Activity.RESULT_OK, Intent().putExtra("googleSignInAccount", account))
    }

    /** Facebook's login answer as its activity hands it back, for the CallbackManager. */
    private fun facebookAnswer(auth: AuthActivity, token: String) {
        val appId = auth.getString(R.string.facebook_app_id)
        // The request carries the app's Facebook app id, as a real login request does.
        val request = LoginClient.Request(LoginBehavior.NATIVE_WITH_FALLBACK, setOf("email"), DefaultAudience.FRIENDS, "rerequest", appId, "auth")
        val accessToken = AccessToken(token, appId, "fb-$token", listOf("email"), listOf(), listOf(), AccessTokenSource.WEB_VIEW, null, null, null)
        // The request code is the Login offset of Facebook's CallbackManager, and the token result
        // sits under LoginFragment's result key.
        authFragment(auth).onActivityResult(CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode(), Activity.RESULT_OK,
                Intent().putExtra(LoginFragment.RESULT_KEY, LoginClient.Result.createTokenResult(request, accessToken)))
    }

    private fun authFragment(auth: FragmentActivity) =
            auth.supportFragmentManager.findFragmentById(R.id.auth_fragment_container) as AuthFragment

    @Test
    fun googleSignInCreatesThenLogsIn() {
        val main = AppHost.startToMain()
        var auth = openAuth(main)
        // No Play services on this host: the Google button hides, Facebook's follows its flag.
        assertEquals(View.GONE, auth.findViewById<View>(R.id.auth_action_google).visibility)
        assertEquals(View.VISIBLE, auth.findViewById<View>(R.id.auth_action_facebook).visibility)

        // The first answer for an unknown subject creates an account and is not a login.
        googleAnswer(auth, "google-new-1", "google-new-1@mail.example")
        assertEquals("Check your email", Ui.awaitDialog().first())
        Ui.press(AlertDialog.BUTTON_POSITIVE)
        Ui.until { AppHost.top === main }
        // Creating the account leaves the user logged out.
        assertFalse(GlobalState.getInstance().isLoggedIn)

        auth = openAuth(main)
        // The same subject again matches the created account and logs in.
        googleAnswer(auth, "google-new-1", "google-new-1@mail.example")
        Ui.until { AppHost.top === main && GlobalState.getInstance().isLoggedIn }
        assertTrue(GlobalState.getInstance().isLoggedIn)
    }

    @Test
    fun socialSignInBranches() {
        val main = AppHost.startToMain()
        val auth = openAuth(main)
        // 404: a token no account knows gets an account.
        facebookAnswer(auth, "facebook-new-1")
        assertEquals("Check your email", Ui.awaitDialog().first())
        Ui.press(AlertDialog.BUTTON_POSITIVE)
        Ui.until { AppHost.top === main }

        // 409: the e-mail belongs to an account already; the server mails a link to connect it.
        val auth2 = openAuth(main)
        val before = AppHost.server.mails("test@jobsite.example").size
        googleAnswer(auth2, "google-new-2", "test@jobsite.example")
        assertEquals("Check your email", Ui.awaitDialog().first())
        assertTrue(AppHost.server.mails("test@jobsite.example").drop(before).single().contains("/password/connect?"))
        // Connecting by mail does not log in.
        assertFalse(GlobalState.getInstance().isLoggedIn)
    }

    @Test
    fun passwordAndTermsByLink() {
        val main = AppHost.startToMain()
        val auth = openAuth(main)
        Ui.tap(auth, R.id.auth_action_create)
        Ui.type(auth, R.id.auth_create_email_field, "linked@mail.example")
        Ui.tap(auth, R.id.auth_create_action_create)
        Ui.awaitDialog()
        Ui.press(AlertDialog.BUTTON_POSITIVE)
        // The link in the last mail to this address must open PasswordActivity.
        val screen = Ui.openMailLink(AppHost.server.mails("linked@mail.example").last()) as PasswordActivity

        fun message(password: String, confirm: String): List<String> {
            Ui.type(screen, R.id.auth_password_password_field, password)
            Ui.type(screen, R.id.auth_password_password_confirm_field, confirm)
            Ui.tap(screen, R.id.auth_password_action_create)
            return AppHost.texts(screen.findViewById(R.id.auth_password_error))
        }
        // The checks run in order: length, then match, then the terms.
        assertEquals(listOf("Oops! The password must be at least 6 characters long."), message("Ab1", "Ab1"))
        assertEquals(listOf("Oops! The passwords do not match."), message("Abcdef1", "Abcdef2"))
        assertEquals(listOf("Oops! You must accept the terms to continue."), message("Abcdef1", "Abcdef1"))

        Ui.tap(screen, R.id.auth_password_terms_checkbox)
        Ui.tap(screen, R.id.auth_password_action_create)
        // Success opens a new MainActivity, not the one from the start.
        Ui.until { AppHost.top is MainActivity && AppHost.top !== main }
        assertTrue(AppHost.top is MainActivity)
        assertTrue(GlobalState.getInstance().isLoggedIn)
        assertTrue(UserState.state.hasSetPassword)
        // The password is set and the latest terms are accepted on the user's state.
        assertEquals(true, UserState.state.userTerms!!.has_accepted_latest)
    }

    /** Logs in through the app's calls as a new account of a provider token, with the terms accepted: it has no password. */
    private fun loginWithoutPassword(token: String) {
        // blockingFirst waits for the account to be created before logging in.
        HTTPClient.service(IUser::class.java).createUser(hashMapOf("google_token" to token)).blockingFirst()
        var done = false
        // The flag is set only on success; no error handler is given.
        AuthController.login(hashMapOf("google_token" to token)).subscribe { done = true }
        Ui.until { done }
        // Accepting the terms keeps the terms out of the password screen below.
        UserState.state.userTerms!!.acceptTerms()
        Ui.until { UserState.state.userTerms!!.has_accepted_latest == true }
    }

    private fun canLogIn(email: String, password: String): Boolean {
        // Stays null until the login answers: true on success, false on error.
        var result: Boolean? = null
        AuthController.login(hashMapOf("email" to email, "password" to password)).subscribe({ result = true }, { result = false })
        Ui.until { result != null }
        return result!!
    }

    private fun setPassword(screen: PasswordActivity, password: String) {
        Ui.type(screen, R.id.auth_password_password_field, password)
        Ui.type(screen, R.id.auth_password_password_confirm_field, password)
        Ui.tap(screen, R.id.auth_password_action_create)
        // Finished once the screen is destroyed and MainActivity is on top.
        Ui.until { AppHost.top is MainActivity && screen.isDestroyed }
    }

    @Test
    fun missingPasswordAtStartThenChangedFromProfile() {
        AppHost.startToMain()
        loginWithoutPassword(jwt("google-nopassword", "nopassword@mail.example"))
        // The app started again: MainActivity asks for the missing password, and back doesn't leave.
        AppHost.leave()
        AppHost.launch { AppHost.top is PasswordActivity }
        val screen = AppHost.runUntilTop<PasswordActivity>()
        // The terms are already accepted, so the checkbox is gone and only the description
        // remains.
        assertEquals(View.GONE, screen.findViewById<View>(R.id.auth_password_terms_checkbox).visibility)
        assertEquals(listOf(screen.getString(R.string.create_password_description)), AppHost.texts(screen.findViewById(R.id.termsContainer)))
        screen.onBackPressed()
        // The predicate never holds, so this only gives the back press time to take effect.
        Ui.until(300) { false }
        assertTrue(AppHost.top === screen)
        setPassword(screen, "Abcdef1")
        assertTrue(UserState.state.hasSetPassword)

        // The profile's menu changes it.
        val main = AppHost.top as MainActivity
        main.findViewById<DrawerLayout>(R.id.menu_drawer_layout).openDrawer(Gravity.LEFT, false)
        (main.findViewById<NavigationView>(R.id.nav_view).getHeaderView(0) as ViewGroup).getChildAt(0).performClick()
        Ui.closeDrawer(main)
        // The profile's name field must be shown before its menu is used.
        Ui.view<View>(main, R.id.quick_apply_firstname_field)
        main.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_change_password, 0)
        val change = AppHost.runUntilTop<PasswordActivity>()
        Ui.until { Ui.find(change.window.decorView, change.getString(R.string.auth_password_action_update)) != null }
        // Changing a password shows no terms.
        assertFalse(change.findViewById<View>(R.id.termsContainer).isShown)
        setPassword(change, "Ghijkl2")
        // Only the new password logs in; the old one is refused.
        assertTrue(canLogIn("nopassword@mail.example", "Ghijkl2"))
        assertFalse(canLogIn("nopassword@mail.example", "Abcdef1"))
    }

    @Test
    fun logoutResetsDrawerAndSession() {
        val main = AppHost.startToMain()
        AppHost.login()
        Ui.until(3000) { "1" in Ui.drawerTexts(main) }
        assertTrue(Ui.drawerTexts(main).toString(), "1" in Ui.drawerTexts(main))

        Ui.drawer(main, "Log out")
        // The question names the host of the current site.
        assertEquals(listOf("Do you want to log out of ${GlobalState.getInstance().currentSite.baseUri.host}?", "Cancel", "Log out"), Ui.dialogTexts())
        // The site's cookie before logout, to compare with the one after.
        val cookie = GlobalState.getInstance().requestSiteState().blockingFirst().cookie
        Ui.press(AlertDialog.BUTTON_POSITIVE)
        Ui.closeDrawer(main)
        Ui.until { !GlobalState.getInstance().isLoggedIn }

        val drawer = Ui.drawerTexts(main)
        assertTrue(drawer.toString(), "Log in" in drawer && "Log out" !in drawer && "1" !in drawer)
        // Logout replaces the session cookie.
        assertTrue(GlobalState.getInstance().requestSiteState().blockingFirst().cookie != cookie)
    }
}
