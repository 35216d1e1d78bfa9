/*
 * A dialog for push notification settings. Pressing save creates or updates the notification
 * channels, stores the last id in PushNotifications.CHANNELS as the latest popup shown, and
 * dismisses the dialog. Channel 1 carries messages. Channel 2, for applications, is only set up
 * when the applications feature flag is on, and the matching layout row is hidden otherwise.
 * Channels are only touched on API 26 and above, so on older devices save just stores the marker
 * and closes. newInstance applies the no-title, keyboard-hiding style, which a plain constructor
 * call would skip.
 */
package dk.obmenex.jobindex.ui.settings

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout

import androidx.annotation.RequiresApi

import com.trello.rxlifecycle3.components.support.RxAppCompatDialogFragment

import dk.obmenex.jobindex.FeatureFlagType
import dk.obmenex.jobindex.FeatureFlags
import dk.obmenex.jobindex.PushNotifications
import dk.obmenex.jobindex.R

class PushNotificationPopupDialog : RxAppCompatDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_push_popup, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The channels are updated before the marker is saved and before the dialog is dismissed,
        // because updateChannel needs the attached activity to reach the notification service.
        requireView().findViewById<Button>(R.id.push_popup_save_button).setOnClickListener {
            updateChannels()

            // remember last shown channel
            val sharedPreferences: SharedPreferences =
                requireActivity().getSharedPreferences("Category", Context.MODE_PRIVATE)

            // This marker is stored on every API level, even where updateChannels did nothing.
            sharedPreferences.edit()
                .putInt("lastShownPushPopup", PushNotifications.CHANNELS.last()).apply()
            dismiss()
        }

        // Hiding the application row keeps the layout consistent with updateChannels, which also
        // skips channel 2 when this flag is off.
        if (!FeatureFlags.enabled(FeatureFlagType.applications)) {
            requireView().findViewById<LinearLayout>(R.id.push_popup_application_layout).visibility =
                View.GONE
        }
    }

    private fun updateChannels() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            val channel1Name = getString(R.string.tabbar_messages)
            val channel1Description =
                getString(R.string.notification_popup_notifications_description)
            val channel1Important = NotificationManager.IMPORTANCE_DEFAULT

            updateChannel("1", channel1Name, channel1Description, channel1Important)


            if (FeatureFlags.enabled(FeatureFlagType.applications)) {
                // Create the NotificationChannel, but only on API 26+ because
                // the NotificationChannel class is new and not in the support library
                val channel2Name = getString(R.string.menu_item_applications)
                val channel2Description = ""
                val channel2Important = NotificationManager.IMPORTANCE_DEFAULT

                updateChannel("2", channel2Name, channel2Description, channel2Important)
            }
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private fun updateChannel(
        channelId: String,
        channelName: String,
        channelDescription: String,
        channelImportance: Int
    ) {
        val notificationManager =
            requireActivity().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Calling createNotificationChannel again with an existing id updates the name and
        // description. The system keeps the importance the user has chosen, so channelImportance
        // only takes effect when the channel is first created.
        val channel = NotificationChannel(channelId, channelName, channelImportance)
        channel.description = channelDescription
        notificationManager.createNotificationChannel(channel)
    }

    companion object {

        val TAG = "PushNotificationPopupDialog"

        /**
         * STYLE_NO_TITLE removes the dialog's title bar, and the given theme is applied on top.
         */
        fun newInstance(): PushNotificationPopupDialog =
            PushNotificationPopupDialog().apply {
                setStyle(
                    STYLE_NO_TITLE,
                    R.style.JobindexDialog_HideKeyboard
                )

            }
    }
}
