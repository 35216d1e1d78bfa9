package dk.obmenex.jobindex.ui

import android.content.Context
import android.content.DialogInterface

import androidx.appcompat.app.AlertDialog

import dk.obmenex.jobindex.R
import dk.obmenex.jobindex.extensions.getErrors

/**
 *   Alert dialog to be shown on errors.
 *   It handles returning known API errors, and falling back to 'unknown error'.
 *
 *   When reporting an error the developer may pass the action
 *   parameter pointing to the method that should be called when
 *   hitting 'ok'.
 */
class ErrorHelper {
    companion object {
        public fun handleError(error: Throwable, context: Context, action: DialogInterface.OnClickListener? = null) {
            // A null result means the throwable carried no API errors, so the generic message is
            // used.
            val apiError = error.getErrors()

            if (apiError != null)
                // Only the first API error's message is shown, and an empty errors list makes
                // first() throw.
                showError(apiError.errors.first().error_message, context, action)
            else
                showError(context.resources.getString(R.string.error_unknown_message), context, action)
        }

        private fun showError(message: String, context: Context, onClickAction: DialogInterface.OnClickListener? = null) {
            val alertDialogBuilder = AlertDialog.Builder(context)

            alertDialogBuilder.setTitle(context.resources.getString(R.string.error_title))
            alertDialogBuilder.setMessage(message)
            // With a null action, the button only dismisses the dialog.
            alertDialogBuilder.setPositiveButton(context.resources.getString(R.string.ok), onClickAction)

            val alertDialog = alertDialogBuilder.create()
            alertDialog.show()
        }
    }
}
