/*
 * Retrofit interface that PUTs OS, app and device details as form fields to create a version log
 * entry; the reply is parsed as AddressResult.
 */
package dk.obmenex.jobindex.json.ressources

import dk.obmenex.jobindex.data.AddressResult
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.PUT

interface IVersionLog {
    @FormUrlEncoded
    @PUT("/api/app/version_log/v1/create_log")
    fun createVersionLog(
            @Field("os_type") os_type: String,
            @Field("os_version") os_version: String,
            @Field("app_version") app_version: String,
            @Field("app_build") app_build: Int,
            @Field("device_name") device_name: String,
            @Field("device_type") device_type: String
    ): Observable<AddressResult>
}
