/*
 * Adds a Cookie header to each request whenever ConnectToTestsiteActivity.cookieString returns a
 * value, and leaves the request unchanged on null.
 */
package dk.obmenex.jobindex.json

import dk.obmenex.jobindex.ui.settings.ConnectToTestsiteActivity

import okhttp3.Interceptor
import okhttp3.Response

class AddCookiesInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
        ConnectToTestsiteActivity.cookieString()?.let { builder.addHeader("Cookie", it) }
        return chain.proceed(builder.build())
    }
}
