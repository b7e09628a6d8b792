/*
 * Wraps a single object in value and, through kind, lets one class serve many unrelated roles.
 * These roles include a growable long list, ViewStructure setters, ContentInfo builder and view,
 * Cast request callbacks and queue items, config include lookup, image memory-cache reads and key
 * building, swipe dismissal and Cast analytics setup. Each constructor fixes kind and stores the
 * matching object in value. Every method then casts value to the type it needs, so calling a
 * method on an instance built for another role fails with a ClassCastException. The only mutable
 * field is value, which the constructors and service() set.
 */
package app.background

import accessibility.ViewCommand
import android.app.Service
import android.content.ClipData
import android.content.ComponentName
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Bundle
import android.support.v4.media.MediaMetadataCompat
import android.util.Log
import android.view.ContentInfo
import android.view.View
import android.view.ViewStructure
import apicall.ApiCallBuilder
import apifeatures.ApiFeature
import binder.BinderProxyBase
import bitmaps.BitmapSizes
import castcore.CastApiClient
import castcore.CastClient
import castcore.CastDeviceService
import castcore.DictionaryFetchCall
import castcore.RequestCallback
import castmedia.CastFeatureSet
import castmedia.CastRequestHolder
import castmedia.QueueItem
import castsession.CastContextState
import castsession.MediaCallback
import castui.StatusListener
import cct.CctDestination
import choice.StringChoiceMapping
import collection.LongArrayList
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.common.api.Status
import com.google.android.gms.internal.cast.b2_2
import com.google.android.material.behavior.SwipeDismissBehavior
import configlib.ConfigPath
import configlib.ConfigSource
import configlib.ConfigTrace
import configlib.ConfigValueBase
import configlib.HashBuckets
import configlib.IncludeNameSource
import configlib.MissingConfigSource
import configlib.MultiHandler
import corecompat.ContentInfoBuilder
import corecompat.ContentInfoView
import corecompat.ContentInfoWrapper
import dagger.hilt.android.components.ServiceComponent
import dagger.hilt.android.internal.builders.ServiceComponentBuilder
import di.Requirements
import encoding.PayloadEncoding
import errors.ErrorHelper
import func.Mapper2
import imagecache.CacheKey
import imagecache.CachedBitmap
import imagecache.DefaultImageMemoryCache
import imagecache.ImageMemoryCache
import imagecache.StrongCache
import imagecache.WeakCache
import imageintercept.InterceptorChain
import imagekeys.CacheKeyer
import imageloader.ImageEventListener
import imageloader.ImageLoaderImpl
import imagerequest.ImageLoadRequest
import imagerequest.LoadOptions
import imagerequest.LoadSuccess
import imagesize.PixelDimension
import imagesize.ScaleMode
import imagesize.TargetSize
import imagesource.ImageSource
import imageutil.Requests
import includes.IncludeContext
import layout.LayoutDir
import layout.PixelDensity
import listeners.SuccessListener
import org.json.JSONException
import org.json.JSONObject
import parseopts.ParseOptions
import precond.Checks
import refs.WeakTarget
import remote.MediaClient
import remote.PendingRequest
import remote.RequestResult
import scaling.ScaleMath
import shapes.OutlineShape
import shapes.PathOutline
import shapes.ShapeOutline
import shapes.ShapePath
import store.EntryStore
import strbuild.Concat
import strjoin.PairJoin
import strutil.Texts
import tasks.TaskCall
import tasks.TaskSource
import transport.TransportHub
import transport.TransportTarget
import java.lang.ref.WeakReference
import java.nio.charset.Charset
import java.util.Arrays
import java.util.Collections
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.locks.ReentrantLock

/**
 * Multi-purpose holder: [kind] selects which role this instance plays and [value] holds the wrapped object.
 */
class TaggedHolder : ServiceComponentBuilder, IncludeNameSource, Mapper2, ContentInfoBuilder,
    ContentInfoView, StrongCache, SuccessListener, TaskCall, RequestCallback, OutlineShape, ViewCommand {
    /**
     * Role tag fixed by the constructor; toString reads it to choose its text for 6 and 15, and no
     * other method checks it.
     */
    val kind: Int
    /**
     * Object whose type depends on the constructor used; methods cast it without checking, so its
     * type is a precondition of every call.
     */
    var value: Any? = null

    /**
     * Kind 14: builds a LongArrayList holding a copy of ids, or an empty list with capacity 16
     * when ids is null; copying first keeps later writes to the caller's array out of the list.
     */
    constructor(ids: LongArray?) {
        kind = 14
        val list: LongArrayList
        if (ids != null) {
            val copy = Arrays.copyOf(ids, ids.size)
            list = LongArrayList(copy.size)
            // Insertion position is the list's current size, so the values are appended after
            // whatever the list already holds.
            val start = list.size
            if (start < 0) {
                ErrorHelper.throwIndexOutOfBounds("")
                throw NullPointerException()
            }
            if (copy.size != 0) {
                val required = copy.size + start
                val content = list.content
                // Grows the backing array to the larger of the required length and 1.5 times the
                // old length; e.g. length 4 needing 7 becomes 7, and length 10 needing 11 becomes
                // 15.
                if (content.size < required) {
                    list.content = Arrays.copyOf(content, Math.max(required, content.size * 3 / 2))
                }
                val grown = list.content
                val end = list.size
                if (start != end) {
                    // shift the existing tail to make room for the inserted values
                    grown.copyInto(grown, copy.size + start, start, end)
                }
                // Writes the new values into positions start through start+n-1, and size then
                // grows by n to cover them.
                copy.copyInto(grown, start, 0, copy.size)
                list.size += copy.size
            }
        } else {
            list = LongArrayList(16)
        }
        value = list
    }

    /**
     * ViewStructure setters below assume an instance made by of(), whose value is the structure.
     */
    fun setText(text: CharSequence?) {
        (value as ViewStructure).setText(text)
    }

    /**
     * Sets only the text size; foreground color, background color and style flags are all passed
     * as 0.
     */
    fun setTextStyle(size: Float) {
        (value as ViewStructure).setTextStyle(size, 0, 0, 0)
    }

    /**
     * Copies the first size elements of the backing array into an exact-length array; spare
     * capacity is left out, and an empty list gives null rather than an empty array.
     */
    fun toArrayOrNull(): LongArray? {
        val list = value as LongArrayList
        val count = list.size
        if (count == 0) {
            return null
        }
        val result = LongArray(count)
        val content = list.content
        for (i in 0 until count) {
            result[i] = content[i]
        }
        return result
    }

    fun toViewStructure(): ViewStructure {
        return value as ViewStructure
    }

    /**
     * Notifies media callbacks of a status change, but only those whose kind is 2, by calling
     * onStatusUpdated on their target; callbacks of any other kind are skipped.
     */
    fun dispatchStatusUpdated() {
        val client = value as MediaClient
        val iterator = client.listeners.iterator()
        if (iterator.hasNext()) {
            throw androidx.media3.transformer.q_2.j(iterator)
        }
        // Iterating a CopyOnWriteArrayList walks a snapshot, so callbacks added or removed during
        // dispatch do not disturb this loop.
        for (callback in client.callbacks as CopyOnWriteArrayList<MediaCallback>) {
            when (callback.kind) {
                2 -> (callback.target as StatusListener).onStatusUpdated()
                else -> {}
            }
        }
    }

    /**
     * Always misses: in this StrongCache role nothing is stored here, entries go to the weak cache
     * through set, and trimMemory has nothing to release.
     */
    override fun get(key: CacheKey): CachedBitmap? {
        return null
    }

    /**
     * Sends the held request's payload to the Cast device service as two one-way binder
     * transactions, first code 18 with the payload and then code 17 with a parcel this method
     * writes nothing into.
     */
    override fun accept(client: Any?, source: Any?) {
        val gmsClient: com.google.android.gms.common.internal.a_2 = client as CastClient
        val taskSource = source as TaskSource
        val service: BinderProxyBase = gmsClient.q() as CastDeviceService
        val payload = (value as CastRequestHolder).payload
        val parcel = service.obtainParcel()
        com.google.android.gms.internal.cast.v_2.d(parcel, payload)
        service.transactOneway(parcel, 18)
        val secondService: BinderProxyBase = gmsClient.q() as CastDeviceService
        secondService.transactOneway(secondService.obtainParcel(), 17)
        // The task completes with null only after both transactions were issued; a throw from
        // either call leaves the task without a result.
        taskSource.setResult(null)
    }

    override fun trimMemory(level: Int) {
    }

    /**
     * Builds the platform ContentInfo and wraps it in a new kind-6 holder, the role whose getters
     * and toString read a ContentInfo.
     */
    override fun buildContentInfo(): ContentInfoWrapper {
        return ContentInfoWrapper(TaggedHolder((value as ContentInfo.Builder).build()))
    }

    override fun setLinkUri(uri: Uri?) {
        androidx.media3.exoplayer.analytics.a0_2.w(value as ContentInfo.Builder, uri)
    }

    /**
     * getWrapped, getFlags, getSource and getClip all read straight from the ContentInfo held by a
     * kind-6 instance.
     */
    override fun getWrapped(): ContentInfo {
        return value as ContentInfo
    }

    /**
     * Resolves an include name against the source held by the include context. A missing include
     * does not throw: it returns a MissingConfigSource carrying the name, the options and a
     * message, e.g. "include was not found: 'a.conf'" for name a.conf. The caller therefore
     * decides whether absence is an error.
     */
    override fun resolve(name: String, options: ParseOptions?): ConfigSource {
        val base = (value as IncludeContext).source as ConfigSource
        if (ConfigTrace.isEnabled()) {
            ConfigTrace.trace("Looking for '$name' relative to $base")
        }
        val found = base.relativeTo(name)
        if (found == null) {
            val message = Texts.concat3("include was not found: '", name, "'")
            return MissingConfigSource(name, message, options)
        }
        return found
    }

    /**
     * Size, layout direction and density are ignored; the outline always comes from the held
     * ShapePath as it stands.
     */
    override fun createOutline(size: Long, direction: LayoutDir, density: PixelDensity): ShapeOutline {
        return PathOutline(value as ShapePath)
    }

    /**
     * Completes the pending request with status code 2103, then reports that same code to every
     * media callback. If a result was already set, setResult throws IllegalStateException, which
     * is logged and swallowed so the callbacks are still told.
     */
    override fun onRequestReplaced(requestId: Long, startTime: Long, endTime: Long, namespace: String?) {
        val request = value as PendingRequest
        try {
            val status = Status(2103, null, null, null)
            request.setResult(RequestResult(status, 1))
        } catch (e: IllegalStateException) {
            val logger = MediaClient.LOGGER
            Log.e(logger.tag, logger.format("Result already set when calling onRequestReplaced"), e)
        }
        for (callback in request.client.callbacks as CopyOnWriteArrayList<MediaCallback>) {
            callback.onRequestFinished(namespace, requestId, 2103, startTime, endTime)
        }
    }

    override fun getFlags(): Int {
        return (value as ContentInfo).flags
    }

    override fun getSource(): Int {
        return (value as ContentInfo).source
    }

    override fun getClip(): ClipData {
        return (value as ContentInfo).clip
    }

    /**
     * Dismisses the view at once when the behavior allows it, moving it one full width sideways
     * and making it fully transparent. It returns true in that case; otherwise it returns false
     * and leaves the view untouched.
     */
    override fun perform(view: View): Boolean {
        val behavior = value as SwipeDismissBehavior<*>
        val canDismiss = behavior.canSwipeDismissView(view)
        var rtl = 0
        if (canDismiss) {
            // Layout direction 1 is View.LAYOUT_DIRECTION_RTL.
            if (view.layoutDirection == 1) {
                rtl = 1
            }
            val direction = behavior.swipeDirection
            // The view moves left, by negative width, for swipe direction 0 in RTL or 1 in LTR;
            // any other case, including direction 2, moves it right. E.g. width 300, direction 1,
            // LTR gives an offset of -300.
            view.offsetLeftAndRight(if (direction == 0 && rtl != 0 || direction == 1 && rtl == 0) -view.width else view.width)
            view.alpha = 0.0f
            return true
        }
        return false
    }

    /**
     * Stores the bitmap in the weak cache with its byte count as the entry size.
     */
    override fun set(key: CacheKey, bitmap: Bitmap, extras: Map<String, Any>) {
        (value as WeakCache).set(key, bitmap, extras, BitmapSizes.byteCount(bitmap))
    }

    /**
     * Same flow as onRequestReplaced, but the caller's status code goes into both the result and
     * every callback; customData is not used.
     */
    override fun onRequestCompleted(
        namespace: String?,
        requestId: Long,
        statusCode: Int,
        customData: Any?,
        startTime: Long,
        endTime: Long
    ) {
        val request = value as PendingRequest
        try {
            val status = Status(statusCode, null, null, null)
            request.setResult(RequestResult(status, 2))
        } catch (e: IllegalStateException) {
            val logger = MediaClient.LOGGER
            Log.e(logger.tag, logger.format("Result already set when calling onRequestCompleted"), e)
        }
        for (callback in request.client.callbacks as CopyOnWriteArrayList<MediaCallback>) {
            callback.onRequestFinished(namespace, requestId, statusCode, startTime, endTime)
        }
    }

    /**
     * Maps a choice string through an index-based mapper: it finds name in options and adds offset
     * before the mapper call, then subtracts offset from the mapper's answer to pick the option
     * text. E.g. options [a, b, c], offset 1 and name "b" pass 2 to the mapper, and a returned 3
     * yields options[2], "c". A name not in options passes -1 plus offset, and a null from the
     * mapper returns null.
     */
    override fun invoke(target: Any?, option: Any?): Any? {
        val name = option as String
        val mapping = value as StringChoiceMapping
        val indexed = mapping.indexed
        val mapper = indexed.mapper
        val options = mapping.options
        val index = mapper.map(target, options.indexOf(name) + indexed.offset) as Int?
        if (index != null) {
            return options[index - indexed.offset] as String
        }
        return null
    }

    /**
     * Appends to the list held by a kind-14 instance.
     */
    fun add(element: Long) {
        (value as LongArrayList).add(element)
    }

    /**
     * Checks the held QueueItem before handing it out. Media must be non-null and startTime must
     * be NaN or at least 0. playbackDuration must not be NaN, and preloadTime must be a number no
     * lower than 0. E.g. startTime NaN, duration infinity and preloadTime 0.0 pass, while
     * preloadTime NaN fails.
     */
    fun buildQueueItem(): QueueItem? {
        val item = value as QueueItem
        if (item.media != null) {
            if (!item.startTime.isNaN() && item.startTime < 0.0) {
                ErrorHelper.throwIllegalArgument("startTime cannot be negative or NaN.")
            } else if (!item.playbackDuration.isNaN()) {
                if (!item.preloadTime.isNaN() && !(item.preloadTime < 0.0)) {
                    return item
                }
                ErrorHelper.throwIllegalArgument("preloadTime cannot be negative or Nan.")
            } else {
                ErrorHelper.throwIllegalArgument("playbackDuration cannot be NaN.")
            }
        } else {
            ErrorHelper.throwIllegalArgument("media cannot be null.")
        }
        return null
    }

    /**
     * Drops the referent of the held weak reference, after which get() returns null.
     */
    fun clear() {
        (value as WeakReference<*>).clear()
    }

    /**
     * Runs once the Cast options bundle arrives, and only when the static flag checked first is
     * set. It reads analytics flags from the bundle and builds an analytics object from the
     * state's context, client, settings, tracker and reporter. It then wires that object to a cct
     * transport using proto encoding. After that it may fetch status dictionaries and may reload
     * stored feature-usage records. With both session analytics and feature usage off, it returns
     * before touching the transport.
     */
    override fun onSuccess(result: Any?) {
        val state = value as CastContextState
        val bundle = result as Bundle
        if (com.google.android.gms.internal.cast.n0.j) {
            val context = state.context
            val apiClient: CastApiClient = state.apiClient
            val settings = state.settings
            val tracker = state.tracker
            val reporter = state.reporter
            val analytics = com.google.android.gms.internal.cast.n0(context, apiClient, settings, tracker, reporter)
            val containsKey = bundle.containsKey("com.google.android.gms.cast.FLAG_CLIENT_SESSION_ANALYTICS_MODE")
            val defaultUploadMode = 1
            var analyticsMode: Int
            // An explicit mode key wins even when its value is 0; otherwise the boolean enabled
            // key maps true to 1 and false or absent to 0. E.g. no mode key and ENABLED true gives
            // 1.
            if (containsKey) {
                analyticsMode = bundle.getInt("com.google.android.gms.cast.FLAG_CLIENT_SESSION_ANALYTICS_MODE", 0)
            } else if (bundle.containsKey("com.google.android.gms.cast.FLAG_CLIENT_SESSION_ANALYTICS_ENABLED")
                && bundle.getBoolean("com.google.android.gms.cast.FLAG_CLIENT_SESSION_ANALYTICS_ENABLED", false)
            ) {
                analyticsMode = 1
            } else {
                analyticsMode = 0
            }
            var featureUsageEnabled =
                bundle.getBoolean("com.google.android.gms.cast.FLAG_CLIENT_FEATURE_USAGE_ANALYTICS_ENABLED", false)
            // With mode 0, setup continues only when feature-usage analytics is on.
            if (analyticsMode == 0) {
                if (!featureUsageEnabled) {
                    return
                }
                analyticsMode = 0
                featureUsageEnabled = true
            }
            val packageName = context.packageName
            val prefsName = PairJoin.concat(packageName, ".client_cast_analytics_data")
            // Upload mode is 2 when the long under that key is nonzero, else 1; a missing key
            // reads as 0L and so gives 1.
            analytics.h = if (bundle.getLong("com.google.android.gms.cast.FLAG_FIRELOG_UPLOAD_MODE") != 0L) 2 else defaultUploadMode
            TransportHub.initialize(context)
            val hub = TransportHub.getInstance()
            val destination = CctDestination.INSTANCE
            val encodings: Set<Any?> = if (destination != null) {
                Collections.unmodifiableSet(CctDestination.SUPPORTED_ENCODINGS)
            } else {
                Collections.singleton(PayloadEncoding("proto"))
            }
            val contextBuilder = TransportTarget.builder()
            contextBuilder.f = "cct"
            val endpoint = destination.endpoint
            val apiKey = destination.apiKey
            // The transport target's extras are the string that Concat.join builds from "1$", the
            // endpoint, a backslash and the API key (empty when null), encoded as UTF-8.
            contextBuilder.i = Concat.join("1$", endpoint, "\\", apiKey ?: "").toByteArray(Charset.forName("UTF-8"))
            val target = contextBuilder.g()
            val encoding = PayloadEncoding("proto")
            // Proto must be among the supported encodings; otherwise the helper is called with the
            // message and setup returns before the dictionaries or feature usage are touched.
            if (!encodings.contains(encoding)) {
                io.netty.channel.epoll.c_2.r(
                    "%s is not supported byt this factory. Supported encodings are: %s.",
                    arrayOf<Any?>(encoding, encodings)
                )
                return
            }
            analytics.g = android.support.v4.media.session.q_2(27, target, encoding, hub)
            // The logging bucket size changes only when the bundle has that key; otherwise the
            // analytics object keeps what it had.
            if (bundle.containsKey("com.google.android.gms.cast.FLAG_ANALYTICS_LOGGING_BUCKET_SIZE")) {
                analytics.e = bundle.getLong("com.google.android.gms.cast.FLAG_ANALYTICS_LOGGING_BUCKET_SIZE")
            }
            // The preferences file is the package name followed by .client_cast_analytics_data,
            // opened with mode 0, Context.MODE_PRIVATE.
            val sharedPreferences = context.applicationContext.getSharedPreferences(prefsName, 0)
            // Only a nonzero mode requests the two status dictionaries, without automatic feature
            // resolution, and hands the result to a MultiHandler with the mode and preferences.
            if (analyticsMode != 0) {
                val keys = arrayOf(
                    "com.google.android.gms.cast.DICTIONARY_CAST_STATUS_CODES_TO_APP_SESSION_ERROR",
                    "com.google.android.gms.cast.DICTIONARY_CAST_STATUS_CODES_TO_APP_SESSION_CHANGE_REASON"
                )
                val builder = ApiCallBuilder.builder()
                builder.remoteCall = DictionaryFetchCall(apiClient, keys, 0)
                builder.features = arrayOf<ApiFeature>(CastFeatureSet.STATUS_DICTIONARIES)
                builder.autoResolveMissingFeatures = false
                builder.methodKey = 8426
                apiClient.doCall(0, builder.build())
                    .addSuccessListener(MultiHandler(analytics, packageName, analyticsMode, sharedPreferences))
            }
            if (featureUsageEnabled) {
                Checks.notNull(sharedPreferences)
                // Creates the shared instance once under the class lock, so repeated or concurrent
                // success calls reuse the first one, along with the preferences, analytics and
                // package name it was made with.
                val usageTracker = synchronized(b2_2::class.java) {
                    if (b2_2.k == null) {
                        b2_2.k = b2_2(sharedPreferences, analytics, packageName)
                    }
                    b2_2.k
                }
                val savedPackageName = usageTracker.c
                val prefs = usageTracker.b
                val detected = usageTracker.f
                val storedVersion = prefs.getString("feature_usage_sdk_version", null)
                val storedPackage = prefs.getString("feature_usage_package_name", null)
                detected.clear()
                val reported = usageTracker.g
                reported.clear()
                usageTracker.h = 0L
                val sdkVersion = b2_2.j
                // Stored records are reloaded only when both the saved SDK version and package
                // name match the current ones. Otherwise every timestamp key and the last report
                // time are removed, and the current version and package are written.
                if (sdkVersion == storedVersion && savedPackageName == storedPackage) {
                    usageTracker.h = prefs.getLong("feature_usage_last_report_time", 0L)
                    val currentTimeMillis = System.currentTimeMillis()
                    val expired = HashSet<String>()
                    for (key in prefs.all.keys) {
                        if (key.startsWith("feature_usage_timestamp_")) {
                            val timestamp = prefs.getLong(key, 0L)
                            // entries older than two weeks are dropped
                            if (timestamp != 0L && currentTimeMillis - timestamp > 1209600000L) {
                                expired.add(key)
                                continue
                            }
                            // The reported prefix is tested first and ends with continue, so a
                            // reported feature goes into both sets and a detected one only into
                            // detected.
                            if (key.startsWith("feature_usage_timestamp_reported_feature_")) {
                                // Both prefixes are 41 characters long, so substring(41) gives the
                                // part after either one; when the lookup returns null the key adds
                                // nothing.
                                val feature = b2_2.b(key.substring(41))
                                if (feature != null) {
                                    reported.add(feature)
                                    detected.add(feature)
                                }
                                continue
                            }
                            if (key.startsWith("feature_usage_timestamp_detected_feature_")) {
                                val feature = b2_2.b(key.substring(41))
                                if (feature != null) {
                                    detected.add(feature)
                                }
                            }
                        }
                    }
                    usageTracker.c(expired)
                    Checks.notNull(usageTracker.e)
                    Checks.notNull(usageTracker.d)
                    usageTracker.e.post(usageTracker.d)
                } else {
                    // Version or package changed: every timestamp key is collected for removal,
                    // whatever its age.
                    val stale = HashSet<String>()
                    for (key in prefs.all.keys) {
                        if (key.startsWith("feature_usage_timestamp_")) {
                            stale.add(key)
                        }
                    }
                    stale.add("feature_usage_last_report_time")
                    usageTracker.c(stale)
                    prefs.edit().putString("feature_usage_sdk_version", sdkVersion)
                        .putString("feature_usage_package_name", savedPackageName)
                        .apply()
                }
                b2_2.a(com.google.android.gms.internal.cast.c1_2.CAST_CONTEXT)
                return
            }
        }
    }

    /**
     * Finds a config value by hashing the path into one bucket and searching only that bucket's
     * entry; an empty array or an empty slot gives null. Math.abs on the remainder keeps the index
     * in range for negative hash codes, e.g. hash -7 with 4 buckets gives slot 3.
     */
    fun lookup(path: ConfigPath): ConfigValueBase? {
        val buckets = (value as HashBuckets).buckets
        val length = buckets.size
        var found: Any? = null
        if (length != 0) {
            val entry = buckets[Math.abs(path.hashCode() % buckets.size)]
            if (entry != null) {
                found = entry.find(path)
            }
        }
        return found as ConfigValueBase?
    }

    /**
     * Returns the referent, or null once clear() ran or the target was collected.
     */
    fun get(): Any? {
        return (value as WeakReference<*>).get()
    }

    /**
     * Reads the memory cache only when the request allows cache reads, trying the strong cache and
     * then the weak one. A hit is returned only if it still suits this request's hardware setting
     * and size; otherwise the result is null and the caller must load the image another way.
     */
    fun getCacheValue(request: ImageLoadRequest, key: CacheKey, size: TargetSize, scale: ScaleMode): CachedBitmap? {
        if (request.memoryCachePolicy.readEnabled) {
            val cache = (value as ImageLoaderImpl).memoryCacheLazy.value as ImageMemoryCache?
            var cached: CachedBitmap?
            if (cache != null) {
                val realCache = cache as DefaultImageMemoryCache
                cached = realCache.strongCache.get(key)
                if (cached == null) {
                    cached = realCache.weakCache.get(key)
                }
            } else {
                cached = null
            }
            if (cached != null) {
                val bitmap = cached.bitmap
                val config = bitmap.config
                val valid = run check@{
                    // A hardware bitmap is refused when the request disallows hardware; a null
                    // config counts as ARGB_8888 and passes.
                    if ((config ?: Bitmap.Config.ARGB_8888) == Bitmap.Config.HARDWARE && !request.allowHardware) {
                        return@check false
                    }
                    val sampled = cached.extras["coil#is_sampled"] as? Boolean
                    val isSampled = sampled ?: false
                    // For the original size, any unsampled hit is valid and any sampled one is
                    // not.
                    if (size == TargetSize.ORIGINAL) {
                        return@check !isSampled
                    }
                    // A key that records a transformation size matches only when it equals this
                    // size's text, because the transformed output was made for that size.
                    val transformationSize = key.extras["coil#transformation_size"] as String?
                    if (transformationSize != null) {
                        return@check transformationSize == size.toString()
                    }
                    val width = bitmap.width
                    val height = bitmap.height
                    val widthDimension = size.width
                    // Non-pixel dimensions become Int.MAX_VALUE, which the exact branch below
                    // treats as matching any size.
                    val targetWidth = if (widthDimension is PixelDimension) widthDimension.px else Int.MAX_VALUE
                    val heightDimension = size.height
                    val targetHeight = if (heightDimension is PixelDimension) heightDimension.px else Int.MAX_VALUE
                    val multiplier = ScaleMath.computeMultiplier(width, height, targetWidth, targetHeight, scale)
                    val inexact = Requests.allowInexactSize(request)
                    if (inexact) {
                        // Inexact sizing caps the multiplier at 1, so a small bitmap is never
                        // scaled up, and one side within one pixel is enough. E.g. a 200x100
                        // bitmap, a 100x100 target and a multiplier of 0.5 give width 100, a
                        // match.
                        val downsample = if (multiplier > 1.0) 1.0 else multiplier
                        if (Math.abs(targetWidth - width * downsample) <= 1.0 ||
                            Math.abs(targetHeight - downsample * height) <= 1.0
                        ) {
                            return@check true
                        }
                    } else if ((targetWidth == Int.MIN_VALUE || targetWidth == Int.MAX_VALUE || Math.abs(targetWidth - width) <= 1) &&
                        (targetHeight == Int.MIN_VALUE || targetHeight == Int.MAX_VALUE || Math.abs(targetHeight - height) <= 1)
                    ) {
                        return@check true
                    }
                    (multiplier == 1.0 || inexact) && (!(multiplier > 1.0) || !isSampled)
                }
                if (valid) {
                    return cached
                }
            }
        }
        return null
    }

    fun getExtras(): Bundle {
        return (value as ViewStructure).extras
    }

    /**
     * Stores the Service for build(), so service() must be called before build().
     */
    override fun service(parentComponent: Service): ServiceComponentBuilder {
        value = parentComponent
        return this
    }

    override fun setExtras(bundle: Bundle?) {
        androidx.media3.exoplayer.analytics.a0_2.x(value as ContentInfo.Builder, bundle)
    }

    override fun setFlags(flags: Int) {
        androidx.media3.exoplayer.analytics.a0_2.v(value as ContentInfo.Builder, flags)
    }

    /**
     * Asks each registered keyer, in order, whose class accepts data's class; the first non-null
     * key wins. With no such keyer the result is null, and no cache key exists for this data. With
     * no transformations and no parameters, the key is that base string with an empty extras map.
     */
    fun newCacheKey(request: ImageLoadRequest, data: Any, options: LoadOptions, listener: ImageEventListener?): CacheKey? {
        val transformations = request.transformations
        val keyers = (value as ImageLoaderImpl).components.keyers
        val count = keyers.size
        var index = 0
        var base: String?
        while (true) {
            if (index >= count) {
                base = null
                break
            }
            val entry = keyers[index] as Pair<*, *>
            val keyer = entry.first as CacheKeyer
            // The registered class must be data's class or a supertype of it, so a keyer for a
            // base type also serves its subclasses.
            if ((entry.second as Class<*>).isAssignableFrom(data.javaClass)) {
                base = keyer.key(data, options)
                if (base != null) {
                    break
                }
            }
            index++
        }
        if (base == null) {
            return null
        }
        val parameters = request.parameters.entryMap
        val empty = parameters.isEmpty()
        val emptyExtras = emptyMap<String, String>()
        val extras: Map<String, String>
        if (empty) {
            extras = emptyExtras
        } else {
            extras = LinkedHashMap<String, String>()
            val iterator = parameters.entries.iterator()
            if (iterator.hasNext()) {
                iterator.next()
                ErrorHelper.fail()
                return null
            }
        }
        if (transformations.isEmpty() && extras.isEmpty()) {
            return CacheKey(base, emptyExtras)
        }
        val allExtras = LinkedHashMap<String, String>(extras)
        if (!transformations.isEmpty()) {
            if (transformations.size > 0) {
                transformations[0]
                ErrorHelper.fail()
                return null
            }
            allExtras["coil#transformation_size"] = options.size.toString()
        }
        return CacheKey(base, allExtras)
    }

    /**
     * Kinds 6 and 15 print their wrapped ContentInfo or short component name; all other kinds fall
     * back to the default text.
     */
    override fun toString(): String {
        return when (kind) {
            6 -> "ContentInfoCompat{" + (value as ContentInfo) + "}"
            15 -> "ProviderMetadata{ componentName=" + (value as ComponentName).flattenToShortString() + " }"
            else -> super.toString()
        }
    }

    /**
     * Type 1 is MediaMetadataCompat's text key type: a known key of another type is rejected,
     * while keys absent from the table are accepted and stored as CharSequence.
     */
    fun putString(key: String, text: String?) {
        val keyTypes = MediaMetadataCompat.METADATA_KEYS_TYPE
        if (keyTypes.containsKey(key) && (keyTypes.get(key) as Int) != 1) {
            ErrorHelper.throwIllegalArgument(Texts.concat3("The ", key, " key cannot be used to put a String"))
            return
        }
        (value as Bundle).putCharSequence(key, text)
    }

    fun setClassName(className: String?) {
        (value as ViewStructure).setClassName(className)
    }

    fun setContentDescription(description: String?) {
        (value as ViewStructure).setContentDescription(description)
    }

    /**
     * Only position and size are set; both scroll offsets are passed as 0.
     */
    fun setDimens(left: Int, top: Int, width: Int, height: Int) {
        (value as ViewStructure).setDimens(left, top, 0, 0, width, height)
    }

    /**
     * Package and type names are passed as null; only the id and entry name are set.
     */
    fun setId(id: Int, entryName: String?) {
        (value as ViewStructure).setId(id, null, null, entryName)
    }

    /**
     * Passes the Service stored by service() to the requirement check before creating the
     * component.
     */
    override fun build(): ServiceComponent {
        Requirements.checkBuilderRequirement(value as Service?, Service::class.java)
        return ServiceComponentImpl()
    }

    /**
     * Kind 12: builds a queue item for the given media with fixed defaults for the other fields;
     * null media is rejected.
     */
    constructor(info: MediaInfo?) {
        kind = 12
        val item = QueueItem(info, 0, true, Double.NaN, Double.POSITIVE_INFINITY, 0.0, null, null)
        if (info == null) {
            ErrorHelper.throwIllegalArgument("media cannot be null.")
            throw NullPointerException()
        }
        value = item
    }

    @Throws(JSONException::class)
    constructor(json: JSONObject) {
        kind = 12
        value = QueueItem(json)
    }

    /**
     * Kind 11 holds the image loader for getCacheValue and newCacheKey; context is not stored.
     */
    constructor(loader: ImageLoaderImpl, context: IncludeContext?) {
        kind = 11
        value = loader
    }

    /**
     * Kind 24 keeps the target only through a WeakReference, so this holder does not keep it
     * alive.
     */
    constructor(target: WeakTarget?) {
        kind = 24
        value = WeakReference(target)
    }

    constructor(value: Any?, kind: Int) {
        this.kind = kind
        this.value = value
    }

    constructor(info: ContentInfo) {
        kind = 6
        value = info
    }

    /**
     * Kind 0 leaves value null until service() supplies the Service; parent is not stored.
     */
    constructor(parent: ParentComponent?) {
        kind = 0
    }

    constructor(clip: ClipData, source: Int) {
        kind = 5
        value = androidx.media3.exoplayer.analytics.a0_2.j(clip, source)
    }

    /**
     * Kind 29 gets a LockedEntries with two empty stores and a ReentrantLock; every other kind
     * gets an empty Bundle, e.g. for putString.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            29 -> {
                val entries = LockedEntries()
                entries.first = EntryStore()
                entries.second = EntryStore()
                entries.lock = ReentrantLock()
                value = entries
            }
            else -> value = Bundle()
        }
    }

    constructor(metadata: MediaMetadataCompat) {
        kind = 3
        // Copies the metadata's bundle, so later puts do not change the source metadata.
        val bundle = Bundle(metadata.mBundle)
        value = bundle
        android.support.v4.media.session.q_2.q(bundle)
    }

    companion object {
        @JvmStatic
        fun of(structure: ViewStructure): TaggedHolder {
            return TaggedHolder(structure, 28)
        }

        @JvmStatic
        fun newResult(chain: InterceptorChain?, request: ImageLoadRequest, key: CacheKey, cached: CachedBitmap): LoadSuccess {
            val bitmap = cached.bitmap
            val resources = request.context.resources
            val drawable = BitmapDrawable(resources, bitmap)
            val extras = cached.extras
            val diskKeyValue = extras["coil#disk_cache_key"]
            val diskCacheKey = if (diskKeyValue is String) diskKeyValue else null
            val sampledValue = extras["coil#is_sampled"]
            val isSampled = (sampledValue as? Boolean) ?: false
            val placeholderCached = chain != null && chain.isPlaceholderCached
            return LoadSuccess(drawable, request, ImageSource.MEMORY_CACHE, key, diskCacheKey, isSampled, placeholderCached)
        }
    }
}
