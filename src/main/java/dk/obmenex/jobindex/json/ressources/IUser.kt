/*
 * Retrofit interface for the user account. It reads the user and delete warnings, edits fields,
 * sets a password, creates the account, requests a password reset, manages the profile photo,
 * reads badges and deletes the account.
 */
package dk.obmenex.jobindex.json.ressources

import dk.obmenex.jobindex.data.Badges
import dk.obmenex.jobindex.data.DeleteWarning
import dk.obmenex.jobindex.data.LoginResult
import io.reactivex.Observable
import java.util.HashMap
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part

interface IUser {

    /**
     * These are declared as properties, so each read of user or deleteWarnings builds a new
     * request Observable.
     */
    @get:GET("user")
    val user: Observable<LoginResult>

    @get:GET("user/delete_warnings")
    val deleteWarnings: Observable<Array<DeleteWarning>>

    /**
     * setPassword and updateUser both send a PATCH to user; they differ only in the result type
     * they parse.
     */
    @FormUrlEncoded
    @PATCH("user")
    fun setPassword(@FieldMap body: HashMap<String, Any?>
    ): Observable<ResponseBody>

    @Multipart
    @PUT("user/photo")
    fun uploadProfileImage(@Part image: MultipartBody.Part): Observable<ResponseBody>

    @DELETE("user/photo")
    fun deleteProfileImage(): Observable<ResponseBody>

    @FormUrlEncoded
    @PATCH("user")
    fun updateUser(
        @FieldMap body: HashMap<String, Any?>
    ): Observable<LoginResult>

    @FormUrlEncoded
    @POST("user")
    fun createUser(
        @FieldMap body: HashMap<String, String>
    ): Observable<ResponseBody>

    @FormUrlEncoded
    @POST("user/password")
    fun requestPasswordReset(@FieldMap body: HashMap<String, String>
    ): Observable<ResponseBody>

    @GET("user/badges/v2")
    fun getBadges(): Observable<Badges>

    /**
     * A DELETE with a body needs the HTTP annotation with hasBody set, because the plain DELETE
     * annotation does not allow a Body parameter.
     */
    @HTTP(method = "DELETE", path = "user", hasBody = true)
    fun deleteUser(@Body body: MutableMap<String, String?>): Observable<ResponseBody>
}
