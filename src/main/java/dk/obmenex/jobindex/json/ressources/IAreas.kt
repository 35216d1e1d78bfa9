/*
 * Retrofit interface for geographic areas: resolving area ids, suggesting area names from text,
 * and fetching featured areas.
 */
package dk.obmenex.jobindex.json.ressources

import dk.obmenex.jobindex.data.GeoAreaResult
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

interface IAreas {
    /**
     * Retrofit repeats geoareaid once per list element, so ids 3 and 7 become
     * geoareaid=3&geoareaid=7.
     */
    @GET("/api/geo/v1/resolve-areas")
    fun fetchAreas(@Query("geoareaid") geoareaid: List<Int>): Observable<GeoAreaResult>

    @GET("/api/geo/v1/suggest-name")
    fun fetchSuggestedName(@Query("q") search: String, @Query("no_country") no_country: Boolean): Observable<GeoAreaResult>

    @GET("/api/geo/v1/get-featured-areas")
    fun fetchFeaturedAreas(): Observable<GeoAreaResult>
}
