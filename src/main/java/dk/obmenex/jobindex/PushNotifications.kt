/*
 * Handles incoming push data messages and keeps the server's record of this device's push token in
 * step with the login state. updateFCMToken registers the current token for both notification
 * channels while a user is logged in and otherwise falls back to clearFCMToken, which asks the
 * server to drop the token. onMessageReceived discards messages meant for another or absent user
 * and clears the token, then turns a CV-contact or application message into a notification whose
 * tap opens the matching screen for the thread id carried in the message's JSON data.
 */
package dk.obmenex.jobindex

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.util.Log

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson

import dk.obmenex.jobindex.json.HTTPClient
import dk.obmenex.jobindex.model.IPushNotification
import dk.obmenex.jobindex.transformers.LogErrorToSentryAction
import dk.obmenex.jobindex.ui.applications.ApplicationActivity
import dk.obmenex.jobindex.ui.cvcontact.CvContactActivity

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.sentry.Sentry
import io.sentry.SentryLevel

import kotlin.random.Random

class PushNotifications : FirebaseMessagingService(){


    companion object {
        private const val TAG = "PushNotification"
        /**
         * These numbers are matched against the payload's channel_id and also name the
         * registration parameters channel_1 and channel_2.
         */
        const val CHANNEL_CV_NOTIFICATION : Int = 1
        const val CHANNEL_APPLICATION_NOTIFICATION : Int= 2
        /**
         * Every entry here is registered as enabled in updateFCMToken.
         */
        var CHANNELS = listOf(CHANNEL_CV_NOTIFICATION, CHANNEL_APPLICATION_NOTIFICATION)

        fun updateFCMToken(){
            val userState = UserState.getState()
            // A logged-out or missing user state takes the clear path, so calling this after
            // logout removes the token at the server.
            if (userState != null && userState.isLoggedIn()) {
                FirebaseMessaging.getInstance().token
                    .addOnCompleteListener(OnCompleteListener { task ->
                        if (!task.isSuccessful) {
                            Log.w("ERROR", "Fetching FCM registration token failed", task.exception)
                            return@OnCompleteListener
                        }

                        // Get new FCM registration token
                        val fcmToken = task.result

                        // For the two channels this sends channel_1=1, channel_2=1, os=android and
                        // fcm_token.
                        val parameters : HashMap<String, String> = hashMapOf()
                        CHANNELS.forEach { channel_id ->
                            parameters["channel_$channel_id"] = "1"
                        }
                        parameters["os"] = "android"
                        parameters["fcm_token"] = fcmToken!!
                        // The call runs on the IO scheduler; the empty success handler ignores the
                        // response, and errors go to LogErrorToSentryAction.
                        HTTPClient.service(IPushNotification::class.java, true).registerFcmToken(parameters)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({ }, LogErrorToSentryAction())
                    })
            } else {
                clearFCMToken()
            }
        }

        fun clearFCMToken(){
            // Unregister the current FCM token at the server, retrying once on failure
            FirebaseMessaging.getInstance().token
                .addOnCompleteListener(OnCompleteListener { task ->
                    if (!task.isSuccessful) {
                        Log.w("ERROR", "Fetching FCM registration token failed, will retry...", task.exception)
                        // The Play services listener runs on the main thread by default, so this
                        // Handler posts the single retry there after 1000 ms; if the second fetch
                        // also fails, no clear request is sent.
                        Handler().postDelayed({
                            FirebaseMessaging.getInstance().token
                                .addOnCompleteListener(OnCompleteListener { task2 ->
                                    if(!task2.isSuccessful){
                                        Log.w("ERROR", "Fetching FCM registration token failed again!", task2.exception)
                                        return@OnCompleteListener
                                    }
                                    handleFirebaseTask(task2)
                                })
                        }, 1000)
                        return@OnCompleteListener
                    } else {
                        handleFirebaseTask(task)
                    }
                })
        }

        /**
         * Reads the token from an already successful task and sends it with os=android to the
         * server's clear endpoint, ignoring the response.
         */
        private fun handleFirebaseTask(task: Task<String>) {
            // Get new FCM registration token
            val parameters: HashMap<String, String> = hashMapOf()
            val fcmToken = task.result

            parameters["fcm_token"] = fcmToken!!
            parameters["os"] = "android"
            HTTPClient.service(IPushNotification::class.java, true).clear(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ }, LogErrorToSentryAction())
        }
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // Notification.Builder with a channel id needs API 26, so older devices show no
        // notification.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            Log.d(TAG, "Old android version.")
            return
        }
        //Ignore other user's notification
        val userId = remoteMessage.data["userid"]
        val userState = UserState.getState()
        // The message's userid must equal the logged-in user's id as text: user 42 only accepts
        // userid "42".
        if(userId == null || userState == null || !userState.isLoggedIn() || userState.id.toString() != userId) {

            // The token is fetched only to report it with the logged-out message; the clear below
            // runs whether or not this fetch succeeds.
            FirebaseMessaging.getInstance().token
                .addOnCompleteListener(OnCompleteListener { task ->
                    if (!task.isSuccessful) {
                        Log.w(TAG, "Fetching FCM registration token failed for message to a not-logged in user.", task.exception)
                        return@OnCompleteListener
                    }
                    // Get new FCM registration token
                    val fcmToken = task.result
                    Sentry.captureMessage("Got message when the user is logged out with FCM token: $fcmToken", SentryLevel.ERROR);
                })
            clearFCMToken()

            return
        }

        // Check if message contains a data payload.
        if (remoteMessage.data.isEmpty()){
            Log.d(TAG, "Recevied empty notification")
            return
        }

        // A missing channel_id maps to -1 and is dropped by the check below, as is any number
        // other than 1 or 2.
        val channelId : Int = remoteMessage.data["channel_id"]?.toInt() ?: -1

        if ( channelId != CHANNEL_CV_NOTIFICATION && channelId != CHANNEL_APPLICATION_NOTIFICATION){
            return
        }

        var contentIntent : PendingIntent? = null

        if (channelId == CHANNEL_CV_NOTIFICATION){
            // The data field holds JSON; Gson fills CvContactData by field name, and the thread id
            // selects the thread to open and serves as the pending intent's request code.
            val data : CvContactData = Gson().fromJson(remoteMessage.data["data"], CvContactData::class.java)
            val contactIntent = CvContactActivity.create_intent(this, data.threadid, false)
            val stackBuilder = TaskStackBuilder.create(this)
            stackBuilder.addNextIntent(contactIntent)
            // FLAG_IMMUTABLE is required for PendingIntents when targeting API 31 and later. The
            // thread id as request code keeps each thread's extras: intents that differ only in
            // their extras would otherwise share the first PendingIntent.
            contentIntent = stackBuilder.getPendingIntent(data.threadid,PendingIntent.FLAG_IMMUTABLE)
        }

        if (channelId == CHANNEL_APPLICATION_NOTIFICATION) {
            val data = Gson().fromJson(remoteMessage.data["data"], ApplicationContactData::class.java)
            val contactIntent = Intent(this, ApplicationActivity::class.java)
            Log.d("asdf", "thread id: " + data.threadid)
            // ApplicationActivity receives the thread id under the extra key applicationId.
            contactIntent.putExtra("applicationId", data.threadid)
            val stackBuilder = TaskStackBuilder.create(this)
            stackBuilder.addNextIntent(contactIntent)
            contentIntent = stackBuilder.getPendingIntent(data.threadid,PendingIntent.FLAG_IMMUTABLE)
        }

        // The channel id passed to the constructor is replaced by setChannelId with the payload's
        // channel_id string, so a message with channel_id 2 is posted to channel "2"; auto-cancel
        // removes the notification once tapped.
        val builder = Notification.Builder(this, "test")
            .setSmallIcon(R.drawable.notification_icon)
            .setColor(getColor(R.color.primary))
            .setColorized(true)
            .setContentTitle(remoteMessage.data["title"])
            .setContentText(remoteMessage.data["body"])
            .setChannelId(remoteMessage.data["channel_id"])
            .setAutoCancel(true)

        if (contentIntent != null){
            builder.setContentIntent(contentIntent)
        }

        // A random id per message keeps earlier notifications from being replaced; messages
        // handled in the same millisecond share the seed and therefore the id, so the later one
        // replaces the earlier.
        val id : Int = Random(System.currentTimeMillis()).nextInt()

        val mNotificationManager : NotificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        mNotificationManager.notify(id, builder.build())
    }
    /**
     * Only defers to the superclass; a new token reaches the server when updateFCMToken next runs.
     */
    override fun onNewToken(token: String) {
        super.onNewToken(token)
    }

    /**
     * Gson target for CV-contact payloads; fields absent from the JSON stay 0, and only threadid
     * is read in this class.
     */
    class CvContactData{
        var humanjobid: Int = 0
        var cvlogid: Int = 0
        var threadid: Int = 0
    }
    /**
     * Gson target for application payloads; a missing threadid stays 0, which then becomes both
     * the request code and the applicationId extra.
     */
    class ApplicationContactData{
        var threadid: Int = 0
    }
}
