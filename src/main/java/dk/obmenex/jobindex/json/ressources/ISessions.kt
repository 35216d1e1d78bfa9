/*
 * Retrofit interface for sessions: it logs in by posting a map of form fields and logs out by
 * deleting the session.
 */
package dk.obmenex.jobindex.json.ressources

import dk.obmenex.jobindex.data.LoginResult
import dk.obmenex.jobindex.data.LogoutResult
import io.reactivex.Observable
import java.util.HashMap
import retrofit2.http.DELETE
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface ISessions {

    @FormUrlEncoded
    @POST("sessions")
    fun loginWithMap(@FieldMap body: HashMap<String, String>
    ): Observable<LoginResult>

    @DELETE("sessions")
    fun logout(): Observable<LogoutResult>
}
