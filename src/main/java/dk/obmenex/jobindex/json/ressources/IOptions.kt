/*
 * Retrofit interface calling the options endpoint with two different query sets; a null mimetypes
 * is left out of the request.
 */
package dk.obmenex.jobindex.json.ressources

import dk.obmenex.jobindex.data.OptionsResult
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

interface IOptions {
    @GET("options")
    fun getOptions( @Query("education_level") education_level : Int,
                    @Query("oauth_clients") oauth_clients : Int,
                    @Query("mimetypes") mimetypes : String? ): Observable<OptionsResult>

    @GET("options")
    fun getCategories(@Query("categories") categories: Int): Observable<OptionsResult>
}
