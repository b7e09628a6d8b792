package app.certificate

import android.content.Context
import android.content.pm.PackageInfo
import android.graphics.Bitmap
import android.graphics.Typeface
import android.os.SystemClock
import android.support.v4.media.session.WorkRequestBuilder
import android.util.Log
import androidx.datastore.preferences.protobuf.ByteArrayCopier
import app.collections.CollectionUtils
import app.holder.ProbeResult
import app.holder.ScrollFeedback
import app.nav.PlaylistType
import app.nav.SyncController
import callbacks.ResetCallback
import com.m3u.data.worker.SubscriptionWorker
import common.Notifier
import executor.ShutdownHook
import feature.FeatureFlag
import font.ComposeUtils
import font.NamedFamily
import font.RowMapper
import font.TypefaceWeight
import imagecache.CachedImage
import imagecache.ImageCacheKey
import imagecache.ImageMemoryCache
import policy.PolicyChecks
import source.SourceKind
import text.StringFormat
import timing.ElapsedClock
import versions.VersionProvider
import work.Constraints
import work.WorkManager
import work.data.DataBuilder
import work.impl.TaskExecutor
import work.impl.WorkDependencyWriter
import work.runtime.WorkContinuationNode
import work.runtime.WorkRuntimeRefs
import xtream.XtreamCredentials
import xtream.XtreamUrlBuilder
import java.util.Arrays
import java.util.LinkedHashSet

class AppHelper() : ElapsedClock, PlaylistType, ByteArrayCopier, ResetCallback, ImageMemoryCache, ShutdownHook,
    FeatureFlag, ScrollFeedback, RowMapper {

    // The value is not used.
    constructor(variant: Int) : this()

    override fun copyFrom(
        bytes: ByteArray, offset: Int,
        size: Int
    ): ByteArray {
        // Copies exactly size bytes starting at offset, e.g. offset 2 and size 3 copy indices 2, 3
        // and 4. A negative size throws; a range running past the end is zero-padded.
        return Arrays.copyOfRange(bytes, offset, size + offset)
    }

    override fun release() {}

    /**
     * Primary wins: a nonzero primary gives status 1 and secondary is never queried, so it stays
     * 0. Otherwise a nonzero secondary gives -1, and both zero give 0.
     */
    fun probeState(
        context: Context,
        versions: VersionProvider
    ): ProbeResult {
        val result = ProbeResult()
        // All three start at zero so the early return below leaves secondary at 0.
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
            // A null or empty family name is treated the same in both checks below.
            if (style == 0 && weight == TypefaceWeight.Normal && (fontFamilyName == null || fontFamilyName.length == 0)) {
                return Typeface.DEFAULT
            }

            val finalTypefaceStyle = ComposeUtils.fontMatchFlags(weight, style)
            if (fontFamilyName != null && fontFamilyName.length != 0) {
                return Typeface.create(fontFamilyName, finalTypefaceStyle)
            }

            return Typeface.defaultFromStyle(finalTypefaceStyle)
        }

        fun enqueueM3u(workManager: WorkManager, title: String, url: String) {
            enqueueM3uSubscription(workManager, title, url, false)
        }

        fun enqueueM3uSubscription(
            workManager: WorkManager,
            title: String,
            url: String,
            additive: Boolean
        ) {
            WorkDependencyWriter.prepare(workManager as WorkRuntimeRefs, url)

            val request = WorkRequestBuilder(SubscriptionWorker::class.java).apply {
                tags.add(url)
                tags.add("subscription")
                tags.add("m3u")

                val dataBuilder = DataBuilder(1)
                // additive is false whenever this is reached through enqueueM3u.
                val pairs = arrayOf(
                    "title" to title,
                    "url" to url,
                    "data-source" to "m3u",
                    "additive" to additive
                )

                val length = pairs.size

                var i = 0
                while (i < length) {
                    val pair = pairs[i]
                    val key = pair.first

                    // put takes the value first and the key second.
                    dataBuilder.put(pair.second, key)
                    i++
                }

                workSpec.input = dataBuilder.build()

                val source = TaskExecutor.DEFAULT

                val set = CollectionUtils.toSet(LinkedHashSet<Any?>())

                val constrain =
                    Constraints(TaskExecutor(null), 2, false, false, false, false, -1L, -1L, set)
                workSpec.constraints =
                    constrain
            }

            workManager.enqueue(request.build())
        }

        fun enqueueEpgUpdate(workManager: WorkManager, playlistUrl: String, ignoreCache: Boolean) {
            WorkDependencyWriter.prepare(workManager as WorkRuntimeRefs, playlistUrl)

            val request = WorkRequestBuilder(SubscriptionWorker::class.java).apply {
                tags.add(playlistUrl)
                tags.add("subscription")
                tags.add("epg")

                val dataBuilder = DataBuilder(1)
                // ignore_cache is a Boolean and data-source is always "epg" here.
                val pairs = arrayOf(
                    "epg" to playlistUrl,
                    "ignore_cache" to ignoreCache,
                    "data-source" to "epg"
                )

                val length = pairs.size

                var i = 0
                while (i < length) {
                    val pair = pairs[i]
                    val key = pair.first

                    dataBuilder.put(pair.second, key)
                    i++
                }

                workSpec.input = dataBuilder.build()

                val source = TaskExecutor.DEFAULT

                val set = CollectionUtils.toSet(LinkedHashSet<Any?>())

                val constrain =
                    Constraints(TaskExecutor(null), 2, false, false, false, false, -1L, -1L, set)
                workSpec.constraints =
                    constrain
            }

            workManager.enqueue(request.build())
        }

        fun enqueueXtream(
            workManager: WorkManager,
            title: String,
            playlistUrl: String,
            basicUrl: String,
            username: String,
            password: String
        ) {
            enqueueXtreamSubscription(
                workManager, title, playlistUrl, basicUrl, username, password, false
            )
        }

        /**
         * Null packageInfo or null signatures give false. Store and Play services packages that
         * fail the flag check are matched only against the first known certificate; every other
         * package is matched against all of them.
         */
        fun isTrustedPackage(packageInfo: PackageInfo?): Boolean {
            // Play Store and Play services must be system apps to be matched against every known certificate
            var matchAll = true
            if (packageInfo != null && ("com.android.vending" == packageInfo.packageName
                        ||
                        "com.google.android.gms" == packageInfo.packageName)
            ) {
                val applicationInfo = packageInfo.applicationInfo
                matchAll = applicationInfo != null && (applicationInfo.flags and 129) != 0
            }
            return packageInfo != null && packageInfo.signatures != null && (
                    if (matchAll) matchSignature(packageInfo, *KnownCertificates.knownCertificates)
                    else matchSignature(packageInfo, KnownCertificates.knownCertificates[0])
                    ) != null
        }

        fun matchSignature(
            packageInfo: PackageInfo,
            vararg knownCerts: CertificateData
        ): CertificateData? {
            if (packageInfo.signatures != null) {
                // Anything other than exactly one signature, including zero, yields null.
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
                    // Returns the matching entry from knownCerts rather than the certificate built
                    // from the package.
                    if (knownCerts[index] == certData) {
                        return knownCerts[index]
                    }
                }
            }
            return null
        }

        fun enqueueXtreamSubscription(
            workManager: WorkManager,
            title: String,
            playlistUrl: String,
            basicUrl: String,
            username: String,
            password: String,
            additive: Boolean
        ) {
            // Credentials parsed out of playlistUrl take precedence; the separate basicUrl,
            // username and password are used only when parsing returns null.
            val credentials = XtreamUrlBuilder.parseAndStripCredentials(playlistUrl)
                ?: XtreamCredentials(basicUrl, username, password, null)
            // For basic URL B and user U the name is "xtream_B_U", so it depends only on server
            // and user, not on title or stream type.
            val workName =
                StringFormat.concat("xtream_", credentials.basicUrl, "_", credentials.username)

            val request = WorkRequestBuilder(SubscriptionWorker::class.java).apply {
                tags.add(playlistUrl)
                // This tag is the basicUrl argument, not credentials.basicUrl, so the two can
                // differ when playlistUrl carried its own credentials.
                tags.add(basicUrl)
                tags.add("xtream")

                val targetType = credentials.type
                // With no type in the credentials, one tag is added for each of live, series and
                // vod; otherwise only the URL for that type is added.
                if (targetType == null) {
                    tags.add(XtreamUrlBuilder.playlistUrl(XtreamCredentials.withType(credentials, "live"), "http", null))
                    tags.add(XtreamUrlBuilder.playlistUrl(XtreamCredentials.withType(credentials, "series"), "http", null))
                    tags.add(XtreamUrlBuilder.playlistUrl(XtreamCredentials.withType(credentials, "vod"), "http", null))
                } else {
                    tags.add(XtreamUrlBuilder.playlistUrl(XtreamCredentials.withType(credentials, targetType), "http", null))
                }

                tags.add("subscription")

                val dataBuilder = DataBuilder(1)
                // The input carries the raw arguments, not the parsed credentials.
                val pairs = arrayOf(
                    "title" to title,
                    "url" to playlistUrl,
                    "basic_url" to basicUrl,
                    "username" to username,
                    "password" to password,
                    "data-source" to "xtream",
                    "additive" to additive
                )

                val length = pairs.size

                var i = 0
                while (i < length) {
                    val pair = pairs[i]
                    val key = pair.first

                    dataBuilder.put(pair.second, key)
                    i++
                }

                workSpec.input = dataBuilder.build()

                val source = TaskExecutor.DEFAULT

                val set = CollectionUtils.toSet(LinkedHashSet<Any?>())

                val constrain =
                    Constraints(TaskExecutor(null), 2, false, false, false, false, -1L, -1L, set)
                workSpec.constraints =
                    constrain
            }

            val workRequest = request.build()
            PolicyChecks.check(1)
            val requests = Notifier.singletonList(workRequest)
            // Unlike the M3U and EPG paths, this request is enqueued through a continuation named
            // by workName instead of workManager.enqueue.
            WorkContinuationNode(workManager as WorkRuntimeRefs, workName, requests).enqueue()
        }
    }

    override fun resolveTypeface(
        font: NamedFamily, weight: TypefaceWeight,
        style: Int
    ): Typeface? {
        var fontFamilyName = font.family

        // Integer division buckets the weight, e.g. 350 gives 3 and "-light", 500 gives "-medium",
        // 900 gives "-black". Weights 400 and 600 to 799 add nothing, as do 1100 and above.
        // Division truncates toward zero, so -50 gives 0 and "-thin", while -150 gives -1 and no
        // suffix.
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
        // font.family must not be null; the !! throws otherwise. An empty family with a suffix
        // becomes non-empty, e.g. "-thin".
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

        // Falls back to the plain family name without a weight suffix.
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
     * Always returns null, and put discards its arguments, so every lookup misses.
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

    /**
     * Monotonic since boot and includes time spent in deep sleep, so it is unaffected by
     * wall-clock changes.
     */
    override fun elapsedRealtime(): Long {
        return SystemClock.elapsedRealtime()
    }

    override fun shutdown() {}

    override fun onTrimMemory(level: Int) {
    }
}
