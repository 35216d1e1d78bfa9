/*
 * Lazily builds and caches two Retrofit instances, one for each API base URL of the current site.
 * Both share one OkHttp setup with 30-second timeouts, Gson that serializes nulls, and RxJava2
 * call adapters. service picks the instance by appApi and creates the requested interface from it.
 */
package dk.obmenex.jobindex.json

import com.google.gson.GsonBuilder

import dk.obmenex.jobindex.GlobalState

import java.util.concurrent.TimeUnit

import kotlin.jvm.JvmStatic

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object HTTPClient {
    private var retrofitApi: Retrofit? = null
    private var retrofitAppApi: Retrofit? = null

    val apiVersion = 5

    private fun createRetrofit(apiString: String): Retrofit {
        val logger = HttpLoggingInterceptor()
        // Level NONE keeps the logger in the chain but writes nothing.
        logger.level = HttpLoggingInterceptor.Level.NONE

        val httpClient = OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .addInterceptor(logger)
            .addInterceptor(HeaderInterceptor())
            .addInterceptor(LanguageInterceptor())
            .addInterceptor(AddCookiesInterceptor())
            .build()

        return Retrofit.Builder()
            .baseUrl(apiString)
            .addConverterFactory(
                GsonConverterFactory.create(GsonBuilder().serializeNulls().create())
            )
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(httpClient)
            .build()
    }

    @JvmStatic
    fun <T> service(`res`: Class<T>, appApi: Boolean = true): T {
        // Each Retrofit is built on first use for its flag, so its base URL is the site's URL at
        // that moment and is never read again.
        if (appApi) {
            if (retrofitAppApi == null) {
                retrofitAppApi = createRetrofit(GlobalState.getInstance().currentSite.restAppApi.toString())
            }
            return retrofitAppApi!!.create(res)
        } else {
            if (retrofitApi == null) {
                retrofitApi = createRetrofit(GlobalState.getInstance().currentSite.restApi.toString())
            }
            return retrofitApi!!.create(res)
        }
    }
}
