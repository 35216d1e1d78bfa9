/*
 * Declares the Retrofit job search calls: one fetches a single job by its tid, and the other
 * fetches a page of results filtered by a free parameter map plus sub, geo-area and company id
 * lists.
 */
package dk.obmenex.jobindex.ui.cvcontact

import dk.obmenex.jobindex.data.JobSearchResult
import dk.obmenex.jobindex.data.JobsearchPageResult

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface IJobsearch {

    @GET("/api/jobsearch/v3/job/{tid}")
    fun getJob(
        @Path("tid") tid:String,
        @Query("include_travel_time") travelTime: Int,
        @Query("include_jobad_elements") jobadElements: Int,
        @Query("include_html") includeHtml: Int
    ): Observable<JobSearchResult>

    @GET("/api/jobsearch/v3")
    fun getJobList(
        @QueryMap params: Map<String, @JvmSuppressWildcards Any>,
        @Query("subid") subids: List<Int>,
        @Query("geoareaid") geoareaids: List<Int>,
        @Query("companyid") companyids: List<Int>,
        @Query("include_jobad_elements") jobadElements: Int
    ): Observable<JobsearchPageResult>
}
