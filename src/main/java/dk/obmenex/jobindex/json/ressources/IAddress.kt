/*
 * Retrofit interface for address autocomplete, sending the typed text as the address query
 * parameter.
 */
package dk.obmenex.jobindex.json.ressources

import dk.obmenex.jobindex.data.AddressResult
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

interface IAddress {

    @GET("/api/address/v1/autocomplete")
    fun fetchAddressSuggestion(@Query("address") search: String): Observable<AddressResult>

}
