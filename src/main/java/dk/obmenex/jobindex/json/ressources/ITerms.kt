/*
 * Retrofit interface that reads and accepts two kinds of terms: cookie terms under sessions and
 * user terms under user. Accepting sends the accepted version number as a form field.
 */
package dk.obmenex.jobindex.json.ressources

import dk.obmenex.jobindex.data.TermsResult
import io.reactivex.Observable
import okhttp3.ResponseBody
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.PATCH

interface ITerms {
    @GET("sessions/terms")
    fun getCookieTerms(): Observable<TermsResult>
    @GET("user/terms")
    fun getUserTerms(): Observable<TermsResult>
    @FormUrlEncoded
    @PATCH("sessions/terms")
    fun acceptCookieTerms(@Field("version") version: Int): Observable<ResponseBody>
    @FormUrlEncoded
    @PATCH("user/terms")
    fun acceptUserTerms(@Field("version") version: Int): Observable<ResponseBody>
}
