/*
 * Provides helpers for image loading: closing resources quietly, guessing a MIME type from a URL's
 * file extension, spotting bundled asset URIs and picking a size limit. The size limit comes from
 * the classifier when it carries one, and otherwise from the size mode.
 */
package app.image2

import android.graphics.Bitmap
import android.net.Uri
import android.webkit.MimeTypeMap
import collections.CollectionUtils
import dimension.ChannelClassifier
import http.Headers
import io.netty.channel.epoll.c_2
import java.io.Closeable
import size.LimitedClassifier
import size.SizeMode
import text.StringUtils

object ImageUtils {
    val allowedConfigs = arrayOf(Bitmap.Config.ARGB_8888, Bitmap.Config.RGBA_F16)

    val hardwareConfig: Bitmap.Config = Bitmap.Config.HARDWARE
    val fileExtensions = Headers(ArrayList<String>(20).toTypedArray())

    fun closeQuietly(closeable: Closeable) {
        try {
            closeable.close()
        } catch (e: RuntimeException) {
            throw e
        } catch (e2: Exception) {
        }
    }

    fun getMimeType(mimeTypeMap: MimeTypeMap, str: String?): String? {
        if (str == null || StringUtils.isBlank(str)) {
            return null
        }
        var path: String = str
        // Drop the fragment and the query before looking at the extension.
        val fragmentIndex = StringUtils.indexOf(path, '#', 0, 6)
        if (fragmentIndex != -1) {
            path = path.substring(0, fragmentIndex)
        }
        val queryIndex = StringUtils.indexOf(path, '?', 0, 6)
        if (queryIndex != -1) {
            path = path.substring(0, queryIndex)
        }
        val str1: String = StringUtils.substringAfterLast('.', StringUtils.substringAfterLast('/', path, path), "")
        return mimeTypeMap.getMimeTypeFromExtension(str1)
    }

    fun isAndroidAssetUri(uri: Uri): Boolean {
        return uri.scheme == "file" && (CollectionUtils.firstOrNull(uri.pathSegments) as String?) == "android_asset"
    }

    fun getSizeLimit(classifier: ChannelClassifier, mode: SizeMode): Int {
        if (classifier is LimitedClassifier) {
            return (classifier as LimitedClassifier).sizeLimit
        }
        // A classifier without its own limit falls back to the mode: ordinal 0 maps to
        // Integer.MIN_VALUE and ordinal 1 to Integer.MAX_VALUE.
        return when (mode.ordinal) {
            0 -> Integer.MIN_VALUE
            1 -> Integer.MAX_VALUE
            else -> {
                c_2.a()
                0
            }
        }
    }
}
