/*
 * Reads test-site cookie settings from the query of the link that opened the activity, writes them
 * to the "Category" shared preferences and then finishes. The companion functions use the same
 * file and keys. They either rebuild a cookie string from those keys or remove them, so
 * cookieString returns null until a link with every value has been handled, and again after
 * clearTestsite.
 */
package dk.obmenex.jobindex.ui.settings

import android.content.Context
import android.net.Uri

import dk.obmenex.jobindex.BaseActivity
import dk.obmenex.jobindex.JobindexApplication

/**
 * Stores the test site cookie settings passed in the opening link.
 *
 */
class ConnectToTestsiteActivity : BaseActivity() {
    override fun onResume() {
        super.onResume()
        // This check runs on each resume. Only an intent that carries a data URI leads to storing
        // the values and finishing.
        this.intent?.data?.also {
            openLinkFromUri(it)
        }
    }

    private fun openLinkFromUri(uri: Uri) {
        val hostname = uri.getQueryParameter("hostname")
        val cookieDomain = uri.getQueryParameter("cookie-domain")
        val cookieName = uri.getQueryParameter("cookie-name")
        val cookieValue = uri.getQueryParameter("cookie-value")
        // The user is the first dot-separated label of the hostname, so "dev1.example.org" gives
        // "dev1". A hostname with no dots is used whole, and a missing hostname gives null.
        val username = hostname?.split(".")?.first()

        // Nothing is written unless all four values are present. A partial link leaves any earlier
        // settings as they were, and the activity still finishes.
        if (username != null && cookieDomain != null && cookieName != null && cookieValue != null) {
            val sharedPreferences =
                this.applicationContext.getSharedPreferences("Category", Context.MODE_PRIVATE)
            sharedPreferences.edit().putString("testsite_cookie_domain", cookieDomain).apply()
            // The path is always the site root; the link cannot set it.
            sharedPreferences.edit().putString("testsite_cookie_path", "/").apply()
            sharedPreferences.edit().putString("testsite_cookie_name", cookieName).apply()
            sharedPreferences.edit().putString("testsite_cookie_value", cookieValue).apply()
            sharedPreferences.edit().putString("testsite_user", username).apply()
        }

        this.finish()
        return
    }

    companion object {
        /**
         * Removes the keys that openLinkFromUri writes, plus username and password keys that are
         * not written here. After this, cookieString returns null.
         */
        fun clearTestsite() {
            val context: Context = JobindexApplication.application.applicationContext
            val sharedPreferences = context.getSharedPreferences("Category", Context.MODE_PRIVATE)
            sharedPreferences.edit().remove("testsite_cookie_domain").apply()
            sharedPreferences.edit().remove("testsite_cookie_value").apply()
            sharedPreferences.edit().remove("testsite_cookie_path").apply()
            sharedPreferences.edit().remove("testsite_cookie_name").apply()
            sharedPreferences.edit().remove("testsite_username").apply()
            sharedPreferences.edit().remove("testsite_password").apply()
            sharedPreferences.edit().remove("testsite_user").apply()
        }

        /**
         * Builds a cookie string from the four stored parts. For example, name "sid", value "x1"
         * and domain ".example.org" give "sid=x1; Domain=.example.org; Path=/". It returns null if
         * any part is missing, and the stored user is not used.
         */
        fun cookieString(): String? {
            val context: Context = JobindexApplication.application.applicationContext
            val sharedPreferences = context.getSharedPreferences("Category", Context.MODE_PRIVATE)
            val cookieDomain = sharedPreferences.getString("testsite_cookie_domain", null)
            val cookieValue = sharedPreferences.getString("testsite_cookie_value", null)
            val cookiePath = sharedPreferences.getString("testsite_cookie_path", null)
            val cookieName = sharedPreferences.getString("testsite_cookie_name", null)

            if (cookieDomain != null && cookieValue != null && cookiePath != null && cookieName != null) {
                return "$cookieName=$cookieValue; Domain=$cookieDomain; Path=$cookiePath"
            } else {
                return null
            }
        }
    }
}
