/*
 * Declares the Retrofit endpoints for a user's job applications under /api/user/applications/v1.
 * Each method fills the thread id into the path and returns an RxJava Observable of the parsed
 * response. The Multipart methods upload files as body parts, and setAnonumousAccept sends a
 * form-encoded field. Callers pick the thread scheduler themselves, as the adapter does with
 * subscribeOn.
 */
package dk.obmenex.jobindex.ui.applications

import dk.obmenex.jobindex.data.Application
import dk.obmenex.jobindex.data.Applications
import dk.obmenex.jobindex.data.RedirectUrlResult

import io.reactivex.Observable

import okhttp3.MultipartBody

import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path

interface IApplications {
    /**
     * A PUT with no body: only the thread id is sent.
     */
    @PUT("/api/user/applications/v1/attach_qap_cv_file/{threadId}")
    fun attachQapCvFile(
        @Path("threadId") threadId: Int
    ): Observable<Application>

    /**
     * The single part carries the cover letter file and replaces nothing else in the request.
     */
    @Multipart
    @PUT("/api/user/applications/v1/attach_coverletter/{threadId}")
    fun attachApplication(
            @Path("threadId") threadId: Int,
            @Part file: MultipartBody.Part
    ): Observable<Application>

    /**
     * One part carries the message. Each element of files becomes its own part, so an empty list
     * sends the message alone.
     */
    @Multipart
    @PUT("/api/user/applications/v1/reply/{threadId}")
    fun submitReply(
            @Path("threadId") threadId: Int,
            @Part message: MultipartBody.Part,
            @Part files: List<MultipartBody.Part>
    ): Observable<Application>

    @Multipart
    @PUT("/api/user/applications/v1/attach_cv/{threadId}")
    fun attachCv(
            @Path("threadId") threadId: Int,
            @Part file: MultipartBody.Part
    ): Observable<Application>

    /**
     * Returns every application of the user in one Applications result.
     */
    @GET("/api/user/applications/v1/")
    fun getApplications(): Observable<Applications>

    /**
     * Returns the Applications list after the delete, not a single Application.
     */
    @DELETE("/api/user/applications/v1/{threadId}")
    fun deleteApplications(
            @Path("threadId") threadId: Int
    ): Observable<Applications>

    @GET("/api/user/applications/v1/{threadId}")
    fun getApplication(@Path("threadId") threadId: Int): Observable<Application>

    /**
     * Returns the updated Application, so callers can refresh their copy without another GET.
     */
    @POST("/api/user/applications/v1/mark_as_read/{threadId}")
    fun markAsRead(@Path("threadId") threadId: Int): Observable<Application>

    /**
     * The Boolean is written into the form body as the field "accept" with the value "true" or
     * "false".
     */
    @FormUrlEncoded
    @POST("/api/user/applications/v1/set_anonymous_accept/{threadId}")
    fun setAnonumousAccept(
            @Path("threadId") threadId: Int,
            @Field("accept") accept: Boolean
    ): Observable<Application>

    /**
     * Returns a RedirectUrlResult instead of an Application.
     */
    @GET("/api/user/applications/v1/video_interview_autologin/{threadId}")
    fun getVideoInterviewAutologin(
        @Path("threadId") threadId: Int
    ): Observable<RedirectUrlResult>
}
