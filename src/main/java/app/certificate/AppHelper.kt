/*
 * Gathers several unrelated interface implementations in one class: byte-range copying, a two-step
 * version probe, typeface resolution, checking a package's signature against known certificates,
 * and elapsed-time lookup. Most of the other overrides are empty or return constants. Typeface
 * requests from resolveTypeface and createDefaultTypeface end in the companion's createTypeface,
 * which chooses between Typeface.DEFAULT, a named family and a style-only default.
 * isTrustedPackage hands the package to matchSignature, which compares its single signing
 * certificate with entries of KnownCertificates. The class has no per-instance fields, so calls
 * need no particular order.
 */
package app.certificate

import android.content.Context
import android.content.pm.PackageInfo
import android.graphics.Bitmap
import android.graphics.Typeface
import android.os.SystemClock
import android.util.Log
import androidx.datastore.preferences.protobuf.ByteArrayCopier
import app.holder.ProbeResult
import app.holder.ScrollFeedback
import app.nav.PlaylistType
import app.nav.SyncController
import callbacks.ResetCallback
import executor.ShutdownHook
import feature.FeatureFlag
import font.ComposeUtils
import font.NamedFamily
import font.RowMapper
import font.TypefaceWeight
import imagecache.CachedImage
import imagecache.ImageCacheKey
import imagecache.ImageMemoryCache
import source.SourceKind
import timing.ElapsedClock
import versions.VersionProvider
import java.util.Arrays

class AppHelper() : ElapsedClock, PlaylistType, ByteArrayCopier, ResetCallback, ImageMemoryCache, ShutdownHook,
    FeatureFlag, ScrollFeedback, RowMapper {

    // The value is not used.
    constructor(variant: Int) : this()

    override fun copyFrom(
        bytes: ByteArray, offset: Int,
        size: Int
    ): ByteArray {
        // Copies size bytes starting at offset into a new array; e.g. offset 2 and size 3 on a
        // 10-byte array give bytes 2 to 4. If offset plus size runs past the end, copyOfRange pads
        // the tail with zeros. A negative size throws IllegalArgumentException, and an offset
        // beyond the array length throws ArrayIndexOutOfBoundsException.
        return Arrays.copyOfRange(bytes, offset, size + offset)
    }

    override fun release() {}

    /**
     * Status 1 means getPrimary returned nonzero, and getSecondary is then never called. Status -1
     * means only getSecondary returned nonzero. Status 0, with both fields 0, means neither did.
     * All fields are zeroed first, so the early return leaves secondary at 0.
     */
    fun probeState(
        context: Context,
        versions: VersionProvider
    ): ProbeResult {
        val result = ProbeResult()
        result.secondary = 0
        result.primary = 0
        result.status = 0

        result.primary = versions.getPrimary(context, true)
        if (result.primary != 0) {
            result.status = 1
            return result
        }

        result.secondary = versions.getSecondary(context)
        if (result.secondary != 0) {
            result.status = -1
        }
        return result
    }

    override fun isEnabled(): Boolean {
        return true
    }

    companion object {
        @JvmField
        var cachedInstance: AppHelper? = null

        @JvmField
        var defaultInstance: AppHelper? = null

        fun createTypeface(
            fontFamilyName: String?,
            weight: TypefaceWeight, style: Int
        ): Typeface? {
            // Only the fully plain request (style 0, Normal weight, null or empty name) maps
            // straight to Typeface.DEFAULT. Any other combination has its flags computed by
            // fontMatchFlags.
            if (style == 0 && weight == TypefaceWeight.Normal && (fontFamilyName == null || fontFamilyName.length == 0)) {
                return Typeface.DEFAULT
            }

            val finalTypefaceStyle = ComposeUtils.fontMatchFlags(weight, style)
            // resolveTypeface compares the result of this branch with the defaults to tell whether
            // the name was actually found.
            if (fontFamilyName != null && fontFamilyName.length != 0) {
                return Typeface.create(fontFamilyName, finalTypefaceStyle)
            }

            return Typeface.defaultFromStyle(finalTypefaceStyle)
        }

        fun isTrustedPackage(packageInfo: PackageInfo?): Boolean {
            // Play Store and Play services must be system apps to be matched against every known certificate
            var matchAll = true
            if (packageInfo != null && ("com.android.vending" == packageInfo.packageName
                        ||
                        "com.google.android.gms" == packageInfo.packageName)
            ) {
                // For the two listed package names, if applicationInfo is null or no bit of mask
                // 129 is set in its flags, only knownCertificates[0] is accepted. Every other
                // package is checked against all entries.
                val applicationInfo = packageInfo.applicationInfo
                matchAll = applicationInfo != null && (applicationInfo.flags and 129) != 0
            }
            // A null package or a null signatures array gives false before any matching. Otherwise
            // the result is true exactly when matchSignature returns an entry.
            return packageInfo != null && packageInfo.signatures != null && (
                    if (matchAll) matchSignature(packageInfo, *KnownCertificates.knownCertificates)
                    else matchSignature(packageInfo, KnownCertificates.knownCertificates[0])
                    ) != null
        }

        /**
         * Any signature count other than one, including an empty array, takes the warning branch
         * and returns null. The bytes are wrapped in ByteArrayCertificate and compared with each
         * candidate through equals. The first equal candidate is returned, so list order decides
         * which entry wins among duplicates.
         */
        fun matchSignature(
            packageInfo: PackageInfo,
            vararg knownCerts: CertificateData
        ): CertificateData? {
            if (packageInfo.signatures != null) {
                if (packageInfo.signatures!!.size != 1) {
                    Log.w(
                        "GoogleSignatureVerifier",
                        "Package has more than one signature."
                    )
                    return null
                }
                val certData =
                    ByteArrayCertificate(
                        packageInfo.signatures!![0].toByteArray()
                    )
                for (index in knownCerts.indices) {
                    if (knownCerts[index] == certData) {
                        return knownCerts[index]
                    }
                }
            }
            return null
        }
    }

    override fun resolveTypeface(
        font: NamedFamily, weight: TypefaceWeight,
        style: Int
    ): Typeface? {
        var fontFamilyName = font.family

        // Buckets the weight by hundreds. For example, 300 gives i=3 and the -light suffix, 500
        // gives -medium and 900 gives -black. Weights of 400, 600 and 700 keep the bare family
        // name, and 1100 or more adds no suffix.
        val i = weight.fontWeight / 100

        if ((0 <= i) && (i < 2)) {
            fontFamilyName = "$fontFamilyName-thin"
        } else if ((2 <= i) && (i < 4)) {
            fontFamilyName = "$fontFamilyName-light"
        } else if (i == 4) {
            // do nothing
        } else if (i == 5) {
            fontFamilyName = "$fontFamilyName-medium"
        } else if ((6 <= i) && (i < 8)) {
            // do nothing
        } else if ((8 <= i) && (i < 11)) {
            fontFamilyName = "$fontFamilyName-black"
        }
        var tmpTypeface: Typeface? = null
        if (fontFamilyName!!.isNotEmpty()) {
            val loadedTypeface = createTypeface(fontFamilyName, weight, style)
            // A lookup that fell back to a default typeface does not count as found
            if (loadedTypeface != Typeface.create(
                    Typeface.DEFAULT,
                    ComposeUtils.fontMatchFlags(weight, style)
                ) && loadedTypeface != createTypeface(
                    null, weight,
                    style
                )
            ) {
                tmpTypeface = loadedTypeface
            }
        }

        // If the suffixed lookup was rejected, the plain family is tried through createTypeface,
        // which may itself return a default. For example, family x at weight 300 first tries
        // x-light, then x.
        val typeface = tmpTypeface ?: return createTypeface(
            font.family, weight,
            style
        )
        return typeface
    }

    override fun createSource(
        pageSize: String,
        coroutineScope: SourceKind
    ): SyncController {
        return SyncController.create(pageSize, coroutineScope)
    }

    /**
     * Every lookup misses because the cache holds nothing; put below discards its arguments.
     */
    override fun getCachedBitmap(key: ImageCacheKey): CachedImage? {
        return null
    }

    override fun put(
        key: ImageCacheKey,
        bitmap: Bitmap,
        paletteData: Map<*, *>,
        maxBrightness: Int
    ) {
    }

    override fun createDefaultTypeface(
        fontWeight: TypefaceWeight,
        fontStyle: Int
    ): Typeface? {
        // Takes the same path as createTypeface with no family: Typeface.DEFAULT for style 0 and
        // Normal weight, otherwise defaultFromStyle.
        return createTypeface(null, fontWeight, fontStyle)
    }

    override fun onScrollProgress(
        itemIndex: Int,
        scrollOffset: Int,
        totalItems: Int,
        vph: Int
    ) {
    }

    override fun onScrollLimit(
        itemIndex: Int,
        scrollOffset: Int,
        totalItems: Int,
        isDown: Boolean
    ) {
    }

    override fun reset() {
    }

    override fun elapsedRealtime(): Long {
        // The boot-relative clock keeps counting in deep sleep and is unaffected by wall-clock
        // changes.
        return SystemClock.elapsedRealtime()
    }

    override fun shutdown() {}

    override fun onTrimMemory(level: Int) {
    }
}
