/*
 * Tests how the app turns push messages into notifications and where tapping one leads. deliver
 * builds the manifest's messaging service, hands it a RemoteMessage and returns the single
 * notification that is new afterwards, or null when the message made none. tap reads the intent
 * recorded in that notification's PendingIntent. Each test first runs the app to MainActivity
 * through AppHost; messageRouting shows that messages for userid 1001 only produce notifications
 * once the test has logged in.
 */
package dk.obmenex.jobindex

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import androidx.fragment.app.DialogFragment
import com.google.firebase.messaging.RemoteMessage
import dk.obmenex.jobindex.ui.applications.ApplicationActivity
import dk.obmenex.jobindex.ui.cvcontact.CvContactActivity
import dk.obmenex.jobindex.ui.settings.PushNotificationPopupDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

class PushNotificationsTest : AppTest() {
    private val notifications: NotificationManager
        get() = RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /** Firebase hands each message to the manifest's messaging service as a RemoteMessage. */
    private fun deliver(data: Map<String, String>): Notification? {
        // A while passes between messages (the notification id is drawn from the clock).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Snapshot of the notifications already posted, so one left by an earlier message isn't
        // counted; singleOrNull also gives null when more than one is new.
        val before = shadowOf(notifications).allNotifications.toSet()
        Robolectric.buildService(PushNotifications::class.java).create().get()
            .onMessageReceived(RemoteMessage.Builder("sender@fcm.googleapis.com").setData(data).build())
        // Runs the main looper and any activity starts, so work the service posted is done before
        // the notifications are read.
        AppHost.step()
        return (shadowOf(notifications).allNotifications - before).singleOrNull()
    }

    /**
     * Robolectric records the intents a PendingIntent holds; the last one is what a tap would
     * start.
     */
    private fun Notification.tap(): Intent = shadowOf(contentIntent).savedIntents.last()

    @Test
    fun channelPopupThenAMessageOpensTheContactThread() {
        val main = AppHost.startToMain()
        AppHost.login()
        // The system asks for the notification permission, the user allows it.
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), shadowOf(main).lastRequestedPermission.requestedPermissions.toList())
        // The permission is granted first and the result handed to MainActivity by hand, with the
        // request code of its last request, so the app sees it as allowed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        main.onRequestPermissionsResult(shadowOf(main).lastRequestedPermission.requestCode,
            arrayOf(Manifest.permission.POST_NOTIFICATIONS), intArrayOf(PackageManager.PERMISSION_GRANTED))
        AppHost.step()
        val popup = main.supportFragmentManager.findFragmentByTag(PushNotificationPopupDialog.TAG) as DialogFragment
        popup.requireView().findViewById<View>(R.id.push_popup_save_button).performClick()
        AppHost.step()
        // Saving the popup creates the two channels; the ids are sorted so the order they were
        // created in doesn't matter.
        assertEquals(listOf("1", "2"), notifications.notificationChannels.map { it.id }.sorted())

        val message = deliver(mapOf("userid" to "1001", "channel_id" to "1", "title" to "New message",
            "body" to "An employer wrote to you", "data" to "{\"humanjobid\":0,\"cvlogid\":0,\"threadid\":702}"))!!
        assertEquals("1", message.channelId)
        // With timeoutMs = 0, runUntil runs one step, one frame and a final step, then returns;
        // the next line does the waiting.
        AppHost.open(message.tap(), timeoutMs = 0)
        AppHost.runUntil { AppHost.top is CvContactActivity && "IT support position" in AppHost.texts(AppHost.top!!.window.decorView) }
        assertTrue(AppHost.describe(), "IT support position" in AppHost.texts(AppHost.top!!.window.decorView))
    }

    @Test
    fun messageRouting() {
        AppHost.startToMain()
        val forSeedUser = mapOf("userid" to "1001", "channel_id" to "1", "data" to "{\"threadid\":702}")
        // Before login, a message for the seed user gives no notification.
        assertEquals("logged out", null, deliver(forSeedUser))
        AppHost.login()
        assertEquals("another user", null, deliver(forSeedUser + ("userid" to "1002")))
        assertEquals("no data", null, deliver(emptyMap()))
        assertEquals("unknown channel", null, deliver(forSeedUser + ("channel_id" to "3")))

        val application = deliver(mapOf("userid" to "1001", "channel_id" to "2", "title" to "Application",
            "data" to "{\"threadid\":501}"))!!.tap()
        assertEquals(ApplicationActivity::class.java.name, application.component!!.className)
        // On channel 2, the data's threadid (501) becomes the applicationId extra; on channel 1 it
        // becomes cvContactId.
        assertEquals(501, application.getIntExtra("applicationId", 0))
        val contact = deliver(forSeedUser)!!.tap()
        assertEquals(CvContactActivity::class.java.name, contact.component!!.className)
        assertEquals(702, contact.getIntExtra("cvContactId", 0))
        // A message about another thread opens that thread, not the one of the earlier message.
        val next = deliver(forSeedUser + ("data" to "{\"threadid\":704}"))!!.tap()
        assertEquals(704, next.getIntExtra("cvContactId", 0))
    }
}
