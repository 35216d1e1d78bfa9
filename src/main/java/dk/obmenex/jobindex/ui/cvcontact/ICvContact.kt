/*
 * Declares the Retrofit endpoints for CV contacts: listing and loading contacts, replying, giving
 * or withdrawing feedback, sharing contact info, and blocking or unblocking a company. Each call
 * returns an RxJava Observable or Completable, so nothing is sent until the caller subscribes.
 */
package dk.obmenex.jobindex.ui.cvcontact

import androidx.databinding.BaseObservable

import dk.obmenex.jobindex.data.CvContactResponse
import dk.obmenex.jobindex.data.CvContactUpdatedResponse
import dk.obmenex.jobindex.data.CvContacts
import dk.obmenex.jobindex.data.CvLogResponse

import io.reactivex.Completable
import io.reactivex.Observable

import java.util.HashMap

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface ICvContact {
    @GET("/api/user/contacts/v1")
    fun getCvContacts(): Observable<CvContacts>

    @GET("/api/user/contacts/v1/{contactid}")
    fun getCvContact(@Path("contactid") contactid: Int): Observable<CvContactResponse>


    /**
     * Without a leading slash this path is resolved relative to the Retrofit base URL, unlike the
     * "/api/..." paths, which replace the base URL's path.
     */
    @POST("user/blocklist/v1")
    fun blockCompany(
        @Body blockData: HashMap<String, Int>
    ): Observable<BaseObservable>

    /**
     * Returns a Completable because only success or failure is reported and no response body is
     * read.
     */
    @DELETE("user/blocklist/v1/{type}/{id}")
    fun unBlockCompany(@Path("type") type: String, @Path("id") id: Int): Completable

    @PUT("/api/user/contacts/v1/{contactid}/reply-internal")
    fun replyInternal(@Path("contactid") contactid: Int, @Body message: HashMap<String, String>): Observable<CvLogResponse>

    @POST("/api/user/contacts/v1/{contactid}/feedback")
    fun updateFeedback(
        @Path("contactid") contactid: Int,
        @Body feedback: HashMap<String, Boolean>
    ): Observable<CvContactUpdatedResponse>

    /**
     * Uses the same path as updateFeedback, so the HTTP method alone separates withdrawing
     * feedback from giving it.
     */
    @DELETE("/api/user/contacts/v1/{contactid}/feedback")
    fun retractFeedback(
        @Path("contactid") contactid: Int,
    ): Observable<CvContactUpdatedResponse>

    @PUT("/api/user/contacts/v1/{contactid}/share-contact-info")
    fun shareContactInfo(
        @Path("contactid") contactid: Int,
        @Body infoData: HashMap<String, String>
    ): Observable<CvContactUpdatedResponse>
}
