package dk.obmenex.jobindex.ui.settings

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.util.AttributeSet

import androidx.preference.Preference

/**
 * Opens the system's notification settings for this app, where the user turns push messages on
 * or off.
 */
class PushNotificationPreference(context: Context, attr: AttributeSet) : Preference(context, attr) {

    override fun onClick() {
        super.onClick()

        openNotificationSettings(context)
    }

    companion object {
        fun openNotificationSettings(context: Context) {
            val intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                        .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
            } else {
                // Before API 26 there is no notification page of its own; the app's details page
                // holds the switch.
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
            }
            context.startActivity(intent)
        }
    }
}
