/*
 * Shows a login prompt that cannot be closed by tapping outside it. When a user is logged in, the
 * text names their email; otherwise it is a plain login message. Login opens AuthActivity, and
 * cancel closes the dialog and runs the activity's back handling. A third button opens the given
 * uri in a browser.
 */
package dk.obmenex.jobindex.helper

import android.app.AlertDialog
import android.net.Uri

import androidx.activity.ComponentActivity

import dk.obmenex.jobindex.GlobalState
import dk.obmenex.jobindex.R
import dk.obmenex.jobindex.UserState
import dk.obmenex.jobindex.ui.auth.AuthActivity

fun showWrongUserDialog(activity: ComponentActivity, uri: String?) {
    val message: String
    if (GlobalState.getInstance().isLoggedIn()) {
        // With no user state the email is empty, so "{email}" is simply removed from the text.
        val currentEmail = UserState.getState()?.email ?: ""
        message = activity.getString(R.string.messages_push_popup_wrong_user_description)
            .replace("{email}", currentEmail)
    } else {
        message = activity.getString(R.string.messages_login)
    }
    val dialog = AlertDialog.Builder(activity)
        .setMessage(message)
        .setCancelable(false)
        .setPositiveButton(activity.getString(R.string.login)) { _, _ ->
            AuthActivity.start(activity, true)
        }
        .setNeutralButton(activity.getString(R.string.action_cancel)) { dialog, _ ->
            dialog.dismiss()
            activity.onBackPressedDispatcher.onBackPressed()
        }
    // A null or empty uri leaves the dialog with only the login and cancel buttons.
    if (!uri.isNullOrEmpty()) {
        dialog.setNegativeButton(activity.getString(R.string.messages_push_popup_see_in_browser)){
                _,_ ->
            URLHelper.forceOpenInBrowser(activity, Uri.parse(uri))
        }
    }
    dialog.show()
}
