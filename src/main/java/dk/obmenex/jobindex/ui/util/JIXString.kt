package dk.obmenex.jobindex.ui.util

import android.text.Spannable
import android.text.SpannableString
import android.text.style.URLSpan
import dk.obmenex.jobindex.GlobalState

object JIXString {
    /**
     * Returns text with the first occurrence of linkText made a link to url. A relative url is a
     * path on the current site, e.g. "/betingelser", and gets the site's base URI in front; pass
     * relative = false for a full URL. When linkText doesn't occur, the text comes back without a
     * link. The view showing it needs LinkMovementMethod for the link to react to taps.
     */
    fun addLinks(text: String, linkText: String, url: String, relative: Boolean = true): SpannableString {
        val result = SpannableString(text)
        val start = text.indexOf(linkText)
        if (start < 0) {
            return result
        }
        val target = if (relative) GlobalState.getInstance().currentSite.baseUri.toString() + url else url
        result.setSpan(URLSpan(target), start, start + linkText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return result
    }
}
