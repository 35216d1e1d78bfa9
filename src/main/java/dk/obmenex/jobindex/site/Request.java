/*
 * Collects query and form parameters for one call to the site's mobile job search script and
 * renders them. getURL builds the GET address from the base URL, the run mode and the query
 * parameters, and getPostData joins the form parameters into a URL-encoded body. Parameters keep
 * the order they were added in, and duplicate names are kept. The cookie and site state are only
 * held and handed back to the caller.
 */
package dk.obmenex.jobindex.site;

import android.net.Uri;

import dk.obmenex.jobindex.SiteState;

import io.sentry.Sentry;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Locale;

@SuppressWarnings("HardCodedStringLiteral")
public class Request {


    private static final String TAG = "Site.Request";

    private final Uri siteurl;

    private final RequestType type;

    private final SiteState siteState;

    public enum RequestType {
        STARTUP;

        /**
         * Gives the value of the rm query parameter, for example STARTUP becomes startup; the
         * ENGLISH locale keeps the lowercasing the same on every device locale.
         */
        public String toRunMode() {
            return this.toString().toLowerCase(Locale.ENGLISH);
        }
    }

    private final String cookie;

    private static class Parameter {
        public Parameter(String name, String value) {
            this.name = name;
            this.value = value;
        }

        final String name;
        final String value;
    }

    private final ArrayList<Parameter> getParameters;
    private final ArrayList<Parameter> postParameters;

    public Request(SiteState siteState, Uri siteurl, RequestType type, String cookie) {
        this.siteState = siteState;
        this.siteurl = siteurl;
        this.type = type;
        this.cookie = cookie;
        this.getParameters = new ArrayList<>();
        this.postParameters = new ArrayList<>();
    }

    public SiteState getSiteState() {
        return siteState;
    }

    /**
     * Keeps the base URL's scheme, host and existing query, replaces its path with the script
     * path, then appends rm and each GET parameter in the order added, each encoded by
     * Uri.Builder. If the result is not a valid URL, it is reported to Sentry and null is
     * returned, so callers must check for null.
     */
    public URL getURL() {

        try {
            Uri.Builder builder = siteurl.buildUpon();

            builder.path("/cgi/jobsearchmobile.cgi");
            builder.appendQueryParameter("rm", type.toRunMode());

            for (Parameter p : getParameters)
                builder.appendQueryParameter(p.name, p.value);

            return new URL(builder.build().toString());
        } catch (MalformedURLException mex) {
            Sentry.captureException(mex);
            return null;
        }
    }

    /**
     * Joins the POST parameters as name=value pairs separated by &, encoding only the values; for
     * example, q="it job" and page=2 give q=it+job&page=2. If UTF-8 encoding fails, the pair is
     * left as name= with no value.
     */
    public String getPostData() {

        StringBuilder builder = new StringBuilder();
        boolean first = true;

        for (Parameter p : postParameters) {
            if (first) {
                first = false;
            } else {
                builder.append("&");
            }

            builder.append(p.name);
            builder.append("=");

            try {
                builder.append(URLEncoder.encode(p.value, "UTF-8"));
            } catch (UnsupportedEncodingException uex) {
                Sentry.captureException(uex);
            }
        }

        return builder.toString();
    }

    public String getCookie() {
        return cookie;
    }

    public void addGetParameter(String name, String value) {
        getParameters.add(new Parameter(name, value));
    }

    /**
     * The Integer overloads store the decimal string, and a null value throws
     * NullPointerException.
     */
    public void addGetParameter(String name, Integer value) {
        getParameters.add(new Parameter(name, value.toString()));
    }

    public void addPostParameter(String name, String value) {
        postParameters.add(new Parameter(name, value));
    }

    public void addPostParameter(String name, Integer value) {
        postParameters.add(new Parameter(name, value.toString()));
    }
}
