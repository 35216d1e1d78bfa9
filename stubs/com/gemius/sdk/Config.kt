// Stand-in for com.gemius.sdk.Config of the Gemius audience SDK, which no registry here serves.
// It keeps the settings in memory and sends nothing; only the members tracking/Gemius.kt calls.
package com.gemius.sdk

import android.content.Context
import android.webkit.WebSettings

object Config {

    internal var appName: String? = null
    internal var appVersion: String? = null
    internal var userTrackingEnabled: Boolean = true

    /** The tracking cookie: an id made for the first hit and kept until it is cleared. */
    internal var trackingCookie: String? = null

    fun setAppInfo(name: String, version: String) {
        appName = name
        appVersion = version
    }

    fun setUserTrackingEnabled(enabled: Boolean) {
        userTrackingEnabled = enabled
    }

    fun clearTrackingCookies(context: Context) {
        trackingCookie = null
    }

    /** Hands back the user agent of the system's web view. */
    fun getSdkUserAgent(context: Context, callback: UserAgentCallback) {
        callback.onUserAgentResolved(WebSettings.getDefaultUserAgent(context))
    }

    interface UserAgentCallback {
        fun onUserAgentResolved(userAgent: String)
    }
}
