/*
 * Retrofit interface that asks whether an update exists, given the app version code and OS
 * version.
 */
package dk.obmenex.jobindex.json.ressources

import dk.obmenex.jobindex.UpdateStatus
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

interface IUpdate {
    @GET("/api/app/update/v1/android")
    fun checkUpdates(@Query("version_code") version_code: Int, @Query("os_version") os_version: Int): Observable<UpdateStatus>
}
