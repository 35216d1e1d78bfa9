package dk.obmenex.jobindex.ui.auth

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment

import dk.obmenex.jobindex.BaseActivity
import dk.obmenex.jobindex.R
import dk.obmenex.jobindex.databinding.ActivityAuthBinding
import dk.obmenex.jobindex.ui.auth.fragments.AuthFragment
import dk.obmenex.jobindex.ui.util.ActivityUtils

/**
 * Hosts the login and sign-up screens, starting with AuthFragment. A fragment that logs the user
 * in sets RESULT_OK and finishes this activity.
 */
class AuthActivity : BaseActivity() {

    private lateinit var binding: ActivityAuthBinding

    companion object {
        const val RESULT_CODE = 2000

        /**
         * expectResult chooses startActivityForResult with RESULT_CODE as the request code, which
         * lets BaseActivity run its login block after a login. Either way the screen fades in.
         */
        fun start(activity: Activity, expectResult: Boolean) {
            val intent = Intent(activity, AuthActivity::class.java)
            if (!expectResult) {
                activity.startActivity(intent)
            } else {
                activity.startActivityForResult(intent, RESULT_CODE)
            }

            activity.overridePendingTransition(R.anim.fadein_activity, 0)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_auth)

        ActivityUtils.setActionBar(this, R.id.toolbar, true)

        // After a recreate the fragment manager restores the shown fragment and its back stack.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                    .replace(R.id.auth_fragment_container, AuthFragment())
                    .commit()
        }
    }

    /**
     * Shows the fragment in place of the current one. Back returns to the one before.
     */
    fun pushFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction()
                .replace(R.id.auth_fragment_container, fragment)
                .addToBackStack(fragment.javaClass.name)
                .commit()
    }

    fun showError(message: String) {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(getString(R.string.error_ups_title))
        builder.setMessage(message)
        builder.setPositiveButton(getString(R.string.ok), null)
        builder.create()
                .show()
    }

    fun startLoading() {
        binding.authProgress.visibility = View.VISIBLE
    }

    fun stopLoading() {
        binding.authProgress.visibility = View.GONE
    }

    /**
     * The account is finished from the link in the email the server sends, so the auth flow ends
     * when the user has read this.
     */
    fun showUserCreateSuccessful() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(getString(R.string.auth_create_success_title))
        builder.setMessage(getString(R.string.auth_create_success_message))
        builder.setPositiveButton(getString(R.string.ok)) { _, _ -> finish() }
        builder.create()
                .show()
    }

    override fun finish() {
        // Removes the exit animation, matching the fade-in used on start.
        super.finish()
        overridePendingTransition(0, 0)
    }
}
