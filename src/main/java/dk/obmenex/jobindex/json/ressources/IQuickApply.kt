/*
 * Retrofit interface for the quick-apply profile. It reads, updates and deletes the profile;
 * uploads, imports and deletes the CV file; fetches suggestions; applies with a cid and project
 * id; authorizes access; and resolves an autologin URL. Form calls send their arguments as
 * URL-encoded fields, and the CV upload goes as multipart.
 */
package dk.obmenex.jobindex.json.ressources

import dk.obmenex.jobindex.data.CvImportResult
import dk.obmenex.jobindex.data.CvUploadResult
import dk.obmenex.jobindex.data.QuickApplyResult
import dk.obmenex.jobindex.data.QuickApplyTalentechResponse
import dk.obmenex.jobindex.data.RedirectUrlResult
import dk.obmenex.jobindex.data.SuggestionResult
import io.reactivex.Observable
import java.util.HashMap
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

interface IQuickApply {

    @GET("quickapply_profile/profile")
    fun getQuickApplyProfile(): Observable<QuickApplyResult>

    @DELETE("quickapply_profile/cv_file")
    fun deleteCV(): Observable<ResponseBody>

    @DELETE("quickapply_profile/profile")
    fun deleteQuickApplyProfile(): Observable<ResponseBody>

    @FormUrlEncoded
    @POST("QA/talentech/v1")
    fun talentechApply(@Field("cid") cid: Int, @Field("projectid") projectID: Int): Observable<QuickApplyTalentechResponse>

    @FormUrlEncoded
    @PATCH("quickapply_profile/profile")
    fun updateQuickApplyProfile(@FieldMap body: HashMap<String,Any?>): Observable<QuickApplyResult>


    /**
     * The type argument chooses the path segment, so one method serves several suggestion
     * endpoints; a null query omits q.
     */
    @GET("quickapply_profile/{path}")
    fun getSuggestions(@Path("path") type: String, @Query("q") query: String?): Observable<SuggestionResult>

    /**
     * The part carries its own form name, because the annotation sets none.
     */
    @Multipart
    @PUT("quickapply_profile/cv_file")
    fun uploadCV(@Part cv: MultipartBody.Part): Observable<CvUploadResult>

    @POST("quickapply_profile/import_cv_file")
    fun importCV(): Observable<CvImportResult>

    /**
     * The Url argument replaces the base URL and the path, so the caller supplies the full address
     * to call.
     */
    @GET
    fun fetchAutologinUrl(@Url url: String): Observable<RedirectUrlResult>

    @FormUrlEncoded
    @POST("quickapply_profile/authorize_access")
    fun authorize(@FieldMap body: HashMap<String, Any?>): Observable<ResponseBody>
}
