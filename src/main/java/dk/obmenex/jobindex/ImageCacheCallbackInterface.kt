package dk.obmenex.jobindex

/**
 * Result hooks for ImageCache.load. ImageCacheCallback is a no-op implementation.
 */
interface ImageCacheCallbackInterface {
  fun onSuccess()
  fun onError()

  // class with dummy return functions to call
  class ImageCacheCallback: ImageCacheCallbackInterface {
    override fun onSuccess() { /*Empty*/
    }
    override fun onError() { /*Empty*/
    }
  }
}
