/*
 * Retrofit interface that uploads a file as a three-part multipart request and deletes an uploaded
 * file by its numeric id.
 */
package dk.obmenex.jobindex.json.ressources

import io.reactivex.Observable
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.http.DELETE
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path

interface IFile {

    /**
     * Each part must be built with its own form name, because these Part annotations carry none.
     */
    @Multipart
    @POST("upload")
    fun uploadFile(
        @Part typeid: MultipartBody.Part,
        @Part ownerid: MultipartBody.Part,
        @Part file: MultipartBody.Part): Observable<ResponseBody>

    @DELETE("upload/{fileId}")
    fun deleteFile(@Path("fileId") fileId: Int): Observable<ResponseBody>

}
