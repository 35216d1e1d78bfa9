/*
 * Retrofit interface for cookie consent: it reads the consent settings and logs a consent choice
 * sent as a serialized map body.
 */
package dk.obmenex.jobindex.json.ressources

import dk.obmenex.jobindex.data.ConsentSettingsResult
import io.reactivex.Observable
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT

interface IConsents {
    @GET("cookie-consent/v1/settings")
    fun getConsentSettings(): Observable<ConsentSettingsResult>

    @PUT("cookie-consent/v1/log")
    fun logConsent(@Body body: MutableMap<String, Any?>): Observable<ResponseBody>

}
