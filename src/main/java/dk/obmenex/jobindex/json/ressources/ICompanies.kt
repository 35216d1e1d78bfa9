/*
 * Retrofit interface that fetches company suggestions for a search string passed as the search
 * query parameter.
 */
package dk.obmenex.jobindex.json.ressources

import dk.obmenex.jobindex.data.CompanySuggestions
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

interface ICompanies {

    @GET("/api/app/companies")
    fun fetchCompanySuggestion(@Query("search") search: String): Observable<CompanySuggestions>

}
