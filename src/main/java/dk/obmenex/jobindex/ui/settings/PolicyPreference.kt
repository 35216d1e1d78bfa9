/*
 * A settings entry that chooses a policy by comparing its own title with the cookie-terms and
 * privacy-terms strings, then opens that policy in the HTML web view activity. The policy is taken
 * from the first site state emitted. When that state has no such policy, a Policy holding only the
 * matching terms type is passed instead. A title that matches neither string does nothing.
 */
package dk.obmenex.jobindex.ui.settings

import android.content.Context
import android.util.AttributeSet

import androidx.preference.Preference

import dk.obmenex.jobindex.GlobalState
import dk.obmenex.jobindex.R
import dk.obmenex.jobindex.model.Policy
import dk.obmenex.jobindex.ui.util.PolicyHTMLWebViewActivity

class PolicyPreference(context: Context, attr: AttributeSet) : Preference(context, attr) {

    override fun onClick() {
        super.onClick()

        val title = title

        if (title == context.getString(R.string.settings_terms_cookie)) {
            // blockingFirst holds the click thread until the site state stream emits its first
            // item.
            val policy =
                GlobalState.getInstance().requestSiteState().blockingFirst().cookie_terms ?: Policy(
                    terms_type = Policy.CREATOR.COOKIES_TYPE
                )
            PolicyHTMLWebViewActivity.pushToPolicyActivity(
                context,
                null,
                policy,
                true,
                false,
                false
            )
            return
        }

        if (title == context.getString(R.string.settings_terms_privacy)) {
            val policy =
                GlobalState.getInstance().requestSiteState().blockingFirst().user_terms ?: Policy(
                    terms_type = Policy.CREATOR.USER_TYPE
                )
            PolicyHTMLWebViewActivity.pushToPolicyActivity(
                context,
                null,
                policy,
                true,
                false,
                false
            )
            return
        }
    }
}
