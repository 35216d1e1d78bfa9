/*
 * Retrofit interface fetching a company profile, with the integer argument placed as the last path
 * segment under the base URL.
 */
package dk.obmenex.jobindex.json.ressources

import dk.obmenex.jobindex.data.CompanyProfile
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Path

interface ICompanyProfile {
    @GET("company_profile/v1/{path}")
    fun getCompanyProfile(@Path("path") type: Int): Observable<CompanyProfile>
}
