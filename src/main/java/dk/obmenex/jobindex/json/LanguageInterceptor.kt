/*
 * Appends a lang query parameter holding the current site state's language to each request URL,
 * blocking until that state emits.
 */
package dk.obmenex.jobindex.json

import dk.obmenex.jobindex.GlobalState

import okhttp3.Interceptor
import okhttp3.Response

class LanguageInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        // addQueryParameter appends rather than replaces, so a URL that already has lang ends up
        // with two values.
        val newUrl = originalRequest.url.newBuilder()
            .addQueryParameter("lang", GlobalState.getInstance().requestSiteState().blockingFirst().language)
            .build()
        return chain.proceed(originalRequest.newBuilder().url(newUrl).build())
    }
}
