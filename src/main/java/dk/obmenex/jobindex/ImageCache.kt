package dk.obmenex.jobindex

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.jakewharton.picasso.OkHttp3Downloader
import com.squareup.picasso.Callback
import com.squareup.picasso.LruCache
import com.squareup.picasso.Picasso
import com.squareup.picasso.RequestCreator
import dk.obmenex.jobindex.json.AddCookiesInterceptor
import okhttp3.Cache
import okhttp3.OkHttpClient
import java.io.IOException

object ImageCache {

  /**
   * Runs on first access to ImageCache, before any method below, so their Picasso.with calls get
   * this configured instance. Picasso's setSingletonInstance throws IllegalStateException if a
   * singleton already exists.
   */
  init {
    // get a new instance of okhttp with cookie interceptor
    val okClient = OkHttpClient().newBuilder()
        .addInterceptor(AddCookiesInterceptor())
        .cache(Cache(JobindexApplication.application.applicationContext.cacheDir, (50 * 1024 * 1024).toLong())) // 50 MB disk cache
        .build()

    // update picasso instance with new downloader
    Picasso.setSingletonInstance(Picasso.Builder(JobindexApplication.application.applicationContext)
      .downloader(OkHttp3Downloader(okClient))
      .memoryCache(LruCache(JobindexApplication.application.applicationContext))
      .loggingEnabled(true)
      .build())
  }

  /**
   * A value of 0 means "no drawable"; resource ids are positive. A Callback is always passed to
   * Picasso, and it forwards only when callback is non-null.
   */
  fun load(src: String?, imageView: ImageView, placeholderDrawable: Int = 0, errorDrawable: Int = 0, callback: ImageCacheCallbackInterface? = null) {
    var picassoLoad: RequestCreator = Picasso.with(JobindexApplication.application.applicationContext).load(src)

    if (placeholderDrawable > 0) {
      picassoLoad = picassoLoad.placeholder(placeholderDrawable)
    }
    if (errorDrawable > 0) {
      picassoLoad = picassoLoad.error(errorDrawable)
    }
    picassoLoad.into(
        imageView,
        object : Callback {
          override fun onSuccess() {
            callback?.onSuccess()
          }

          override fun onError() {
            callback?.onError()
          }
        }
    )
  }

  /**
   * The same drawable serves as both placeholder and error image.
   */
  fun load(src: String?, imageView: ImageView, errorDrawable: Drawable) {
    Picasso.with(JobindexApplication.application.applicationContext)
        .load(src)
        .placeholder(errorDrawable)
        .error(errorDrawable)
        .into(imageView)
  }

  /**
   * Fetch image synchronously on the current thread.
   *
   * @param src The URL source
   * @return the bitmap
   * @throws IOException will be thrown if an error occurs on the current thread while getting the image
   */
  @Throws(IOException::class)
  fun loadSynchronous(src: String?): Bitmap {
    // Picasso's get() blocks and throws IllegalStateException when called on the main thread, so
    // call this from a background thread.
    return Picasso.with(JobindexApplication.application.applicationContext)
        .load(src)
        .get()
  }

  // just prefetches the image but does not display it. notice the missing "into"
  fun prefetch(src: String?) {
    // fetch() downloads into the caches with no target, so a later load of the same src can be
    // served from cache.
    Picasso.with(JobindexApplication.application.applicationContext)
        .load(src).fetch()
  }
}
