/*
 * Streams an HTTP GET response body into a local file and reports progress as an Observable of
 * whole percentages. The given client is rebuilt with 30-second timeouts plus header and cookie
 * interceptors, and the request runs blocking when subscribed.
 */
package dk.obmenex.jobindex.file

import dk.obmenex.jobindex.json.AddCookiesInterceptor
import dk.obmenex.jobindex.json.HeaderInterceptor

import io.reactivex.Observable

import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
import okhttp3.Request

class FileDownloader(okHttpClient: OkHttpClient) {

	companion object {
		private const val BUFFER_LENGTH_BYTES = 1024 * 8
		private const val HTTP_TIMEOUT = 30
	}

	private var okHttpClient = okHttpClient.newBuilder()
			.connectTimeout(HTTP_TIMEOUT.toLong(), TimeUnit.SECONDS)
			.readTimeout(HTTP_TIMEOUT.toLong(), TimeUnit.SECONDS)
			.addInterceptor(HeaderInterceptor())
			.addInterceptor(AddCookiesInterceptor())
			.build()

	fun download(url: String, file: File): Observable<Int> {
		return Observable.create<Int> { e ->
			val request = Request.Builder().url(url).build()

            okHttpClient.newCall(request).execute().use { response ->

            val responseBody = response.body
            val responseCode = response.code

            // Only 2xx codes with a body are written to the file. Anything else throws inside
            // create, which reaches subscribers as onError.
            if ( responseCode >= HttpURLConnection.HTTP_OK &&
                    responseCode < HttpURLConnection.HTTP_MULT_CHOICE &&
                    responseBody != null) {
                val contentLength = responseBody.contentLength()
                val inputStream = responseBody.byteStream()
                var total: Long = 0
                FileOutputStream(file).use { output ->
                    val buffer = ByteArray(BUFFER_LENGTH_BYTES)
                    var bytes = inputStream.read(buffer)
                    while (bytes >= 0) {
                        output.write(buffer, 0, bytes)
                        total += bytes
                        bytes = inputStream.read(buffer)
                        // A percentage is emitted after each chunk only when the length is known,
                        // so 4096 of 16384 bytes gives 25. An unknown length of -1 yields no
                        // progress events.
                        if (contentLength > 0) e.onNext((total * 100 / contentLength).toInt())
                    }
                }
            } else {
                throw IllegalArgumentException("Error occurred when do http get $url")
            }
            }
			e.onComplete()
		}
	}
}
