package dk.obmenex.jobindex.json;

import android.os.Build;
import android.text.TextUtils;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.TypeAdapter;

import dk.obmenex.jobindex.GlobalState;
import dk.obmenex.jobindex.helper.ConsentController;
import dk.obmenex.jobindex.site.Request;
import dk.obmenex.jobindex.ui.settings.ConnectToTestsiteActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observables.ConnectableObservable;
import io.reactivex.schedulers.Schedulers;
import io.sentry.Breadcrumb;
import io.sentry.Sentry;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A class that can be used to run an HTTP request to an API endpoint
 * Build on top of RxJava to make it quite simple to call with minimal boilerplate
 */
public class GsonTask<Result> {

    /**
     * Outcome of one request: either data with its HTTP code, or an exception. isSuccess checks
     * only for the exception, so a successful result may still hold null data.
     */
    public static class JsonResult<Data> {
        /**
         * Stays -1 when no HTTP code was obtained, for example after IO or parse failures.
         */
        private int mCode = -1;

        private Data mData = null;
        private Exception mException;

        /**
         * The message of e, the status code and the parsed error body all go into one
         * HTTPException.
         */
        private JsonResult(Exception e, int code, JSONObject json) {
            mException = new HTTPException(e.getMessage(), code, json);
            mCode = code;
        }
        private JsonResult(Exception e) {
            mData = null;
            mException = e;
        }
        private JsonResult(Data data, int code) {
            mData = data;
            mException = null;
            mCode = code;
        }
        public boolean isSuccess()  { return mException == null; }
        public Data getData()       { return mData; }
        public Exception getException() { return mException; }
    }

    private static final String TAG = GsonTask.class.getSimpleName();

    /**
     * Sent as the User-Agent on every request, along with the device's Android release.
     */
    private static String mUserAgent =
            "Jobindex/4.39.0; " +
                    "Android/" + Build.VERSION.RELEASE;

    /**
     * Executes an HTTP request and parses the response with GSON
     */
    public static <T> JsonResult<T> executeBlocking(Request request, final Class<T> type) {
        // Create a Cold observable that is used to parse the response
        // A cold observable is a special type in RxJava that emits the values it has
        // when a new subscriber connects
        Observable<TypeAdapter<T>> adapterSource =
                Observable.fromCallable(() -> {
                    GsonBuilder gsonBuilder = new GsonBuilder();
                    return gsonBuilder.create().getAdapter(type);
                })
                .subscribeOn(Schedulers.computation()); // This is a CPU intensive task
        // Together with connect, this starts building the adapter at once on the computation
        // scheduler, in parallel with the network call. replay keeps the value, so the later
        // blockingFirst still gets it even though it was emitted earlier.
        ConnectableObservable<TypeAdapter<T>> coldAdapterSource = adapterSource.replay(); // Builds the cold observable
        coldAdapterSource.connect(); // Force the coldSource to run until the emitted value is stored

        // The url object to call
        URL url = request.getURL();

        String postData = request.getPostData();

        // A reference to the input stream - used by the finally block to close it
        JsonResult<T> jsonResult;
        InputStream is = null;

        try {
            // Open the URLConnection for reading
            // And append on other headers
            HttpsURLConnection urlConnection = (HttpsURLConnection) url.openConnection();
            urlConnection.setRequestProperty("User-Agent", mUserAgent);
            // The app cookie header is left out when the cookie is null or empty.
            if (!TextUtils.isEmpty(request.getCookie()))
                urlConnection.setRequestProperty("X-App-Cookie", request.getCookie());

            urlConnection.setRequestProperty("X-Api-Version", String.valueOf(HTTPClient.INSTANCE.getApiVersion()));

            // The consent header is sent only when a consent log exists.
            if (ConsentController.INSTANCE.getUrlEncodedConsentLog() != null) {
                urlConnection.setRequestProperty("X-JIX-Consent", ConsentController.INSTANCE.getUrlEncodedConsentLog());
            }

            urlConnection.setRequestProperty("X-JIX-App-Variant", GlobalState.getInstance().getCurrentSite().site);

            // When a test-site cookie is set, it goes in the plain Cookie header, separate from
            // X-App-Cookie.
            String testSiteCookie = ConnectToTestsiteActivity.Companion.cookieString();
            if (testSiteCookie != null) {
                urlConnection.setRequestProperty("Cookie", testSiteCookie);
            }

            // Any non-empty body makes this a form POST. An empty body means a GET.
            if (postData.length() > 0) {
                urlConnection.setRequestMethod("POST");
                urlConnection.setDoOutput(true);
                urlConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                // Counts bytes in the default charset, which is the same one the writer below
                // uses. For example, "a=æ" is 3 characters but 4 bytes under UTF-8.
                urlConnection.setRequestProperty( "Content-Length", Integer.toString(postData.getBytes().length ));
                OutputStreamWriter out = new OutputStreamWriter(urlConnection.getOutputStream());
                out.write(postData);
                out.close();
            } else {
                urlConnection.setRequestMethod("GET");
            }

            // Initiates the connection and retrieves the response code
            // This is blocking
            int responseCode = urlConnection.getResponseCode();

            // Recorded for every response, success or failure, before the body is read.
            Breadcrumb breadcrumb = new Breadcrumb();
            breadcrumb.setCategory("api");
            breadcrumb.setType("http");
            breadcrumb.setData("method", urlConnection.getRequestMethod());
            breadcrumb.setData("url", url.toString());
            breadcrumb.setData("status_code", Integer.toString(responseCode));
            Sentry.addBreadcrumb(breadcrumb);

            // Determines if the request was success or not by looking at the response code.
            if (responseCode < HttpURLConnection.HTTP_OK || responseCode >= HttpURLConnection.HTTP_MULT_CHOICE) {
                // Clearing the user state is posted to the main thread because this method runs
                // off it. The error result is still built below.
                if (responseCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    AndroidSchedulers.mainThread().createWorker().schedule(() -> {
                        request.getSiteState().removeUserState();
                    });
                }
                // Attempts to extract a json error message from error stream
                // Else returns a customer exception message
                is = urlConnection.getErrorStream();

                String input;
                BufferedReader br = new BufferedReader(new InputStreamReader(is != null ? is : new ByteArrayInputStream(new byte[0]), "UTF-8"));
                String inputStr = "";
                // readLine drops the line breaks, so the lines are joined without them. JSON
                // parsing does not need them.
                while ((input = br.readLine()) != null) {
                    inputStr += input;
                }
                // The error body must be a JSON object. An empty or non-JSON body throws
                // JSONException, which is caught below and gives a result without the status code.
                JSONObject json = new JSONObject(inputStr);
                // Builds and returns error result
                jsonResult = new JsonResult<>(
                        new Exception("Got response code " + responseCode),
                        responseCode,
                        json
                );
            } else {
                // Start reading the stream
                is = urlConnection.getInputStream();

                BufferedReader br = new BufferedReader(new InputStreamReader(is, "UTF-8"));

                // Waits and read the result of the cold adapter source
                // and uses it to parse the json inputStream
                // This line is blocking but that is fine since this code should not
                // run on the main thread
                TypeAdapter<T> typeAdapter = coldAdapterSource.blockingFirst();
                // Parses directly from the response stream. A malformed body ends in one of the
                // catches below.
                T obj = typeAdapter.fromJson(br);

                jsonResult = new JsonResult<>(obj, responseCode);
            }

        } catch (JsonParseException e) {
            // All three failure kinds are reported to Sentry and returned as results with code -1,
            // not thrown.
            Sentry.captureException(e);
            jsonResult = new JsonResult<>(e);
        } catch (IOException e) {
            Sentry.captureException(e);
            jsonResult = new JsonResult<>(e);
        } catch (JSONException e) {
            Sentry.captureException(e);
            jsonResult = new JsonResult<>(e);
        } finally {
            // Closes whichever stream was opened. A failure to close does not replace the result.
            if (is != null) {
                try {
                    is.close();
                } catch(IOException ignored) {}
            }
        }

        return jsonResult;
    }

    /**
     * Will create an RxJava observable that wraps executeBlocking.
     * This observable has the additional benefit of being able to call onError
     * which can be desirable e.g. when you call a method that throws exceptions.
     * Output result still contains generic requested Type
     *
     * @return Observable representing the result of the executeBlocking
     */
    public static <T> Observable<T> start2(Request request, final Class<T> type) {
        // Unlike start, failures reach onError with the exception stored in the result, for
        // example an HTTPException for a non-2xx response.
        return Observable.fromCallable(() -> {
            JsonResult<T> jsonResult = executeBlocking(request, type);
            if (!jsonResult.isSuccess()) {
                throw jsonResult.getException();
            } else {
                return jsonResult.getData();
            }
        })
        .subscribeOn(Schedulers.io());
    }

    /**
     * Will create an RxJava observable that wraps executeBlocking
     * This observable will run executeBlocking on an IO thread, which is desirable
     *
     * @return Observable representing the result of the executeBlocking
     */
    public static <T> Observable<JsonResult<T>> start(Request request, final Class<T> type) {
        // Failures handled in executeBlocking arrive in onNext as an unsuccessful result, not in
        // onError, so subscribers must check isSuccess.
        return Observable.fromCallable(() -> {
            return executeBlocking(request, type);
        })
        .subscribeOn(Schedulers.io());
    }
}
