/*
 * Builds one cache-related object on demand, chosen by kind when the instance is invoked as a
 * function. Kinds 0 and 1 ask ImageLoaderModule for a memory or a disk cache, kind 2 returns what
 * l_2.q gives for the context, and any other kind returns the app's cache directory.
 */
package app.background

import a7.Logger
import android.content.Context
import com.m3u.tv.ImageLoaderModule
import java.io.File

public class CacheDirProvider(public val context: Context, public val kind: Int) : () -> Any? {
    public override fun invoke(): Any? {
        var file: File? = null
        when (kind) {
            0 -> {
                return ImageLoaderModule.createMemoryCache(context)
            }
            1 -> {
                return ImageLoaderModule.createDiskCache(context)
            }
            2 -> {
                return kotlin.jvm.internal.l_2.q(context)
            }
            3 -> {
                // mkdirs makes sure the directory exists before it is handed out; a missing
                // cacheDir is logged and yields null.
                val cacheDir: File? = context.cacheDir
                if (cacheDir != null) {
                    cacheDir.mkdirs()
                    file = cacheDir
                } else {
                    Logger.v("cacheDir == null")
                }
                return file
            }
            else -> {
                val cacheDir: File? = context.cacheDir
                if (cacheDir != null) {
                    cacheDir.mkdirs()
                    file = cacheDir
                } else {
                    Logger.v("cacheDir == null")
                }
                return file
            }
        }
    }
}
