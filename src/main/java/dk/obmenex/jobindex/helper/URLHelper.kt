/*
 * Opens URLs outside the app. openURL first asks the user through a dialog, once per process, and
 * then calls openBrowser with an implicit browsable VIEW intent. forceOpenInBrowser instead sends
 * the URL straight to whichever activity handles plain http links by default.
 */
package dk.obmenex.jobindex.helper

import android.app.Activity
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Build
import android.provider.Browser
import android.view.View
import android.widget.Toast
import com.google.android.material.snackbar.Snackbar
import dk.obmenex.jobindex.R

class URLHelper {

    companion object {

        /**
         * This is kept only in memory, so the prompt returns after the process restarts.
         */
        var didAcceptBrowserPrompt = false

        fun openURL(activity: Activity?, uri: Uri) {
            if (activity == null) {
                return
            }

            if (didAcceptBrowserPrompt) {
                openBrowser(activity = activity, uri = uri)
            } else {
                val dialog = AlertDialog.Builder(activity)
                val message = activity.getString(R.string.open_url_warning)
                // The app's label is inserted into the localized warning text through its format
                // placeholder.
                val appName = activity.applicationInfo.loadLabel(activity.packageManager).toString()
                dialog.setMessage(String.format(message, appName))
                dialog.setNegativeButton(R.string.cancel, null)
                dialog.setPositiveButton(R.string.open_url_action_open_browser) { _, _ ->
                    didAcceptBrowserPrompt = true
                    openBrowser(activity = activity, uri = uri)
                }
                dialog.show()
            }
        }

        fun openBrowser(activity: Activity, uri: Uri) {
            val intent = getBrowserIntent(activity = activity, uri = uri)

            try {
                activity.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                val view = activity.findViewById<View>(dk.stepstone.StepStone.R.id.coordinator)
                if (view != null) {
                    Snackbar.make(view, R.string.no_app_found, Snackbar.LENGTH_SHORT).show()
                }
            }
        }

        /**
         * Builds a browsable VIEW intent for the URL, tagged with our package
         * name as the browser application id.
         *
         * @return The intent to use to open a link
         */
        fun getBrowserIntent(activity: Activity?, uri: Uri): Intent {
            return Intent(Intent.ACTION_VIEW, uri).apply {
                addCategory(Intent.CATEGORY_BROWSABLE)
                putExtra(Browser.EXTRA_APPLICATION_ID, activity?.packageName ?: "")
            }
        }

        fun forceOpenInBrowser(activity: Activity, uri: Uri) {
            val newIntent = Intent(Intent.ACTION_VIEW, uri)

            // A bare http URI is resolved to find the default handler for web links, independent
            // of the specific URL being opened.
            val currentIntent = Intent(Intent.ACTION_VIEW, Uri.parse("http://"))
            val resolvedActivity: ResolveInfo? =
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                    activity.packageManager.resolveActivity(currentIntent, PackageManager.MATCH_DEFAULT_ONLY)
                } else {
                    activity.packageManager.resolveActivity(currentIntent, PackageManager.ResolveInfoFlags.of(PackageManager.MATCH_DEFAULT_ONLY.toLong()))
                }
            if (resolvedActivity == null) {
                Toast.makeText(activity, activity.getText(R.string.error_title), Toast.LENGTH_SHORT).show()
            } else {
                // Setting an explicit component sends the URL only to that resolved activity, not
                // to any other app that registered for it.
                newIntent.component = ComponentName(resolvedActivity.activityInfo.applicationInfo.packageName, resolvedActivity.activityInfo.name)
                activity.startActivity(newIntent)
            }
        }
    }

}
