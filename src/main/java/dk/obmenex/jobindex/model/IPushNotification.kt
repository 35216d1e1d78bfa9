/*
 * Retrofit endpoints that register or clear an FCM push token, each posting a string map as the
 * body.
 */
package dk.obmenex.jobindex.model

import io.reactivex.Observable

import java.util.HashMap

import okhttp3.ResponseBody

import retrofit2.http.Body
import retrofit2.http.POST

interface IPushNotification {

    @POST("push_notifications/v1/")
    fun registerFcmToken(@Body body: HashMap<String, String>): Observable<ResponseBody>

    @POST("push_notifications/v1/clear")
    fun clear(@Body body: HashMap<String, String>): Observable<ResponseBody>
}
