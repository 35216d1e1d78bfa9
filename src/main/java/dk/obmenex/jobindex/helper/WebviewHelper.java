/*
 * Loads pages in a WebView with the app's site headers and, when a test-site cookie is configured,
 * first stores that cookie for the current site's base URI.
 */
package dk.obmenex.jobindex.helper;

import android.webkit.CookieManager;
import android.webkit.WebView;

import dk.obmenex.jobindex.GlobalState;
import dk.obmenex.jobindex.ui.settings.ConnectToTestsiteActivity;

import java.util.HashMap;
import java.util.Map;

public class WebviewHelper {

    static public void loadUrlWithJixHeader(WebView webView, String url) {
        // Create the extra headers needed for the request
        Map<String, String> headers = new HashMap<>();
        headers.put("X-JIX-App-Variant", GlobalState.getInstance().getCurrentSite().site);
        if (ConsentController.INSTANCE.getUrlEncodedConsentLog() != null) {
            headers.put("X-JIX-Consent", ConsentController.INSTANCE.getUrlEncodedConsentLog());
        }
        // The Referer is the current site's base URI with a trailing slash appended.
        headers.put("Referer", GlobalState.getInstance().getCurrentSite().baseUri.toString() + "/");
        // The cookie is stored before loadUrl so that the page request can send it.
        WebviewHelper.addTestsiteCookieIfNeeded(webView);

        webView.loadUrl(url, headers);
    }

    static public void addTestsiteCookieIfNeeded(WebView webView) {
        String testSiteCookie = ConnectToTestsiteActivity.Companion.cookieString();
        if (testSiteCookie != null) {
            String mainCookieUrl = GlobalState.getInstance().getCurrentSite().baseUri.toString();
            CookieManager.getInstance().setCookie(mainCookieUrl, testSiteCookie);
        }
    }
}
