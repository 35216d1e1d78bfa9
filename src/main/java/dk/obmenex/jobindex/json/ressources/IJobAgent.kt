/*
 * Retrofit interface to list, create, edit, change and delete job agents. The list, create and
 * edit calls wrap results in Response, so a non-2xx status arrives as a value with a readable
 * status code instead of failing the stream.
 */
package dk.obmenex.jobindex.json.ressources

import com.google.gson.JsonObject
import dk.obmenex.jobindex.data.JobAgent
import dk.obmenex.jobindex.data.JobAgentResponse
import dk.obmenex.jobindex.data.JobAgents
import io.reactivex.Completable
import io.reactivex.Observable
import java.util.HashMap
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path

interface IJobAgent {

    /**
     * The leading slash makes this path resolve from the host root, unlike the relative paths
     * below, which resolve against the base URL.
     */
    @DELETE("/api/user/jobagent/v1/{libraryid}")
    fun deleteJobagent(@Path("libraryid") id: Int) : Completable

    @GET("user/jobagent/v1")
    fun getJobagents() : Observable<Response<JobAgents>>

    @POST("user/jobagent/v1")
    fun createJobagent(@Body body: HashMap<String, Any>): Observable<Response<JobAgentResponse>>

    @PATCH("user/jobagent/v1/{libraryid}")
    fun editJobagent(@Path("libraryid") jobagentId : Int, @Body body: HashMap<String, Any>): Observable<Response<JobAgentResponse>>

    @PATCH("user/jobagent/v1/{libraryid}")
    fun change_jobagent(@Path("libraryid") jobagentId: Int, @Body body: JsonObject): Observable<JobAgent>
}
