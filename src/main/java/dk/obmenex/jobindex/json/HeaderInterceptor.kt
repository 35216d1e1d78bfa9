/*
 * Adds content-negotiation, cookie, user-agent, site and optional consent headers to each API
 * request, then inspects the response. Every response is recorded as a Sentry breadcrumb. A 401
 * clears the stored user state, and a 403 whose first error has type pending_terms starts the
 * accept-terms flow. Site state is read with blockingFirst, so the calling thread waits until that
 * stream emits.
 */
package dk.obmenex.jobindex.json

import android.os.Build

import com.google.gson.Gson

import dk.obmenex.jobindex.GlobalState
import dk.obmenex.jobindex.UserState
import dk.obmenex.jobindex.data.HttpForbiddenResult
import dk.obmenex.jobindex.helper.ConsentController

import io.sentry.Breadcrumb
import io.sentry.Sentry

import java.io.IOException
import java.net.HttpURLConnection

import okhttp3.Interceptor
import okhttp3.Response

class HeaderInterceptor : Interceptor {
    /**
     * Built once per interceptor instance from the site's display name and the device's OS
     * release, manufacturer and model.
     */
    private var userAgent: String = GlobalState.getInstance().currentSite.displayName + "/4.39.0; Android/" +
            Build.VERSION.RELEASE + "; " + Build.MANUFACTURER + "/" + Build.MODEL

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
        // The media type carries HTTPClient.apiVersion: 5 gives application/vnd.jobindex.v5+json.
        builder.addHeader("Accept", "application/vnd.jobindex.v${HTTPClient.apiVersion}+json")

        val cookie = GlobalState.getInstance().requestSiteState().blockingFirst().cookie
        builder.addHeader("X-App-Cookie", cookie)

        builder.addHeader("User-Agent", userAgent)
        builder.addHeader("X-JIX-App-Variant", GlobalState.getInstance().currentSite.site)

        ConsentController.urlEncodedConsentLog?.let {
            builder.addHeader("X-JIX-Consent", it)
        }

        val response = chain.proceed(builder.build())

        // Add breadcrumb for Sentry logging
        val breadcrumb = Breadcrumb()
        breadcrumb.category = "api"
        breadcrumb.type = if (response.request.isHttps) "https" else "http"
        breadcrumb.setData("method", response.request.method)
        breadcrumb.setData("url", response.request.url.toString())
        breadcrumb.setData("status_code", response.code.toString())
        Sentry.addBreadcrumb(breadcrumb)

        if (response.code == HttpURLConnection.HTTP_UNAUTHORIZED) {
            GlobalState.getInstance().requestSiteState().blockingFirst().removeUserState()
        } else if (response.code == HttpURLConnection.HTTP_FORBIDDEN) {
            // peekBody reads a copy, so the caller can still consume the original body.
            val bodyStr = response.peekBody(Long.MAX_VALUE).string()
            val forbiddenResult = Gson().fromJson(bodyStr, HttpForbiddenResult::class.java)
            val error = forbiddenResult?.errors?.first()
            if (error != null && error.error_type == "pending_terms") {
                UserState.showAcceptTermsAfterForbidden()
            }
        }

        // The response is returned unchanged in every branch.
        return response
    }
}
