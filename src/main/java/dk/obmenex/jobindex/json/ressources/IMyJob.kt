/*
 * Retrofit interface for saved jobs. It lists them, creates, updates and deletes one by its tid,
 * and reads the statuses and sort options the server offers for them.
 */
package dk.obmenex.jobindex.json.ressources

import com.google.gson.JsonObject
import dk.obmenex.jobindex.data.MyJobResponse
import dk.obmenex.jobindex.data.MyJobSortOptionsResponse
import dk.obmenex.jobindex.data.MyJobStatusesResponse
import dk.obmenex.jobindex.data.MyJobsResponse
import dk.obmenex.jobindex.data.MyJobsResponseV2
import io.reactivex.Completable
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface IMyJob {
    @GET("/api/user/myjob/v5/saved-jobs")
    fun getMyJobs(
        @Query("include_app_html") include_app_html: Int
    ): Observable<MyJobsResponse>

    /**
     * This call uses the same endpoint as getMyJobs but adds paging, sorting and tab selection. A
     * null sort or tab is left out of the query string, so only page and include_app_html are
     * sent.
     */
    @GET("/api/user/myjob/v5/saved-jobs")
    fun getMyJobsV2(
        @Query("include_app_html") includeAppHtml: Int,
        @Query("page") page : Int,
        @Query("sort") sort: String?,
        @Query("tab") tab : String?,
    ): Observable<MyJobsResponseV2>


    /**
     * PUT creates the saved job under the given tid, while the PATCH below changes an existing
     * one. The tid is URL-encoded into the path, so a slash in it stays inside one segment.
     */
    @PUT("/api/user/myjob/v5/saved-jobs/{tid}")
    fun createSavedJob(@Path("tid") tid: String, @Body body : JsonObject): Observable<MyJobResponse>

    @PATCH("/api/user/myjob/v5/saved-jobs/{tid}")
    fun updateSavedJob(@Path("tid") tid: String, @Body body: JsonObject): Observable<MyJobResponse>

    @DELETE("/api/user/myjob/v5/saved-jobs/{tid}")
    fun deleteSavedJob(@Path("tid") tid: String): Completable

    @GET("/api/user/myjob/v5/statuses")
    fun getMyJobsStatuses(): Observable<MyJobStatusesResponse>

    @GET("/api/user/myjob/v5/sort-options")
    fun getMyJobsSortOptions(): Observable<MyJobSortOptionsResponse>
}
