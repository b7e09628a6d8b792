/*
 * Builds image cache keys from a Uri. android.resource URIs get the configuration's night-mode
 * bits appended, so day and night resource variants are cached apart; other schemes use the URI
 * string unchanged.
 */
package app.image

import android.content.ContentResolver
import android.content.res.Configuration
import android.net.Uri
import imagerequest.ImageRequestOptions
import app.image2.ImageUtils

class ResourceCacheKeyFactory : CacheKeyFactory {

  override fun createKey(data: Any?, options: ImageRequestOptions): String {
    val uri = data as Uri
    return when (uri.scheme) {
      ContentResolver.SCHEME_ANDROID_RESOURCE -> {
        val uriString = uri.toString()
        val config = options.context.resources.configuration

        // Add the night mode bits to the cache key.
        val w = ImageUtils.allowedConfigs

        // With night mode on, the bits equal UI_MODE_NIGHT_YES (0x20), so the key becomes the URI
        // followed by "-32".
        val r = config.uiMode and Configuration.UI_MODE_NIGHT_MASK
        val n =  uriString + ("-" + r)
        n
      }
      else -> uri.toString()
    }
  }
}
