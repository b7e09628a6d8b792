/*
 * Packs many small suspend callbacks into one function type: kind picks the branch in invoke,
 * target and arg carry captured values, and the invoke parameter supplies a receiver such as a
 * CoroutineScope, MutablePreferences or FeedRequest. The overloaded constructors fix kind or leave
 * target null, and each branch casts target, arg and receiver to the types it expects, so a
 * mismatch fails with ClassCastException. Most branches update Compose or view-model state and
 * return Unit; kinds 5, 6, 7, 12 and 13 return a value the caller consumes.
 */
package app.background

import app.flow.JobTask
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.datastore.preferences.core.MutablePreferences
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScopeImpl
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import bc.CategoryDetailPath
import app.ui.playlist.ChannelSession
import app.ui.playlist.SessionTask
import com.m3u.data.database.model.Channel
import app.flow3.PlaylistKind
import g5.NavigationHost
import com.m3u.data.api.ApiResponse
import com.m3u.data.api.DeviceRegistrationResponse
import app.feed.BaseViewModel
import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.util.zip.GZIPInputStream
import k0.ConnectionHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runInterruptible
import lc.SourceFactory
import m1.ScrollNavigator
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserFactory
import p5.ConnectionWrapper
import com.m3u.core.architecture.preferences.PreferencesKeys
import app.categories.Selection
import app.categories.UrlSourceFactory
import s5.BlockingTask
import va.FeedRequest
import va.LiveRepository
import app.search.SearchViewModel
import app.playback.MessengerImpl
import app.refresh.DeleteFailed
import app.refresh.NotificationController

public class SuspendTask private constructor(
    public val kind: Int,
    public val target: Any?,
    public val arg: Any?,
) : suspend (Any?) -> Any? {

    /**
     * Kind 6 entry point: the status state becomes target and the URL becomes arg.
     */
    public constructor(url: String, status: MutableState<String>) : this(6, status, url)

    public constructor(arg: Any?, kind: Int) : this(kind, null, arg)

    public constructor(target: Any?, arg: Any?, kind: Int) : this(kind, target, arg)

    /**
     * Kind 12 entry point, with the block kept in arg and no target.
     */
    public constructor(block: androidx.room.h0_2) : this(12, null, block)

    /**
     * Only kinds 1, 5, 7, 8, 12 and 13 read receiver; the other branches ignore it.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(receiver: Any?): Any? {
        when (kind) {
            0 -> {
                NavigationHost.navigate(target as NavigationHost, CategoryDetailPath.Playlist.parse(arg as String))
                return Unit
            }
            1 -> {
                val scope = receiver as CoroutineScope
                val lifecycleScope = arg as LifecycleCoroutineScopeImpl
                val lifecycle = lifecycleScope.lifecycle
                // Lifecycle states order DESTROYED below INITIALIZED, so the else branch runs only
                // for a destroyed lifecycle, where the scope is cancelled instead of observing a
                // lifecycle that will never move again.
                if (lifecycle.currentState >= Lifecycle.State.INITIALIZED) {
                    lifecycle.addObserver(lifecycleScope)
                } else {
                    scope.coroutineContext.cancel(null)
                }
                return Unit
            }
            2 -> {
                val session = target as ChannelSession
                val key = arg as String
                // Setting started before launching makes this branch launch its session task once;
                // later calls are ignored and keep the first key.
                if (!session.started) {
                    session.started = true
                    session.key = key
                    session.viewModelScope.launch(block = SessionTask(session, 3))
                }
                return Unit
            }
            3 -> {
                if ((arg as State<Boolean>).value) {
                    val session = target as ChannelSession
                    // The task is launched only when the flag is true, the session is ready and no
                    // load is running, so a running load is not started twice.
                    if (session.ready && !session.loading.value) {
                        session.viewModelScope.launch(block = SessionTask(session, 5))
                    }
                }
                return Unit
            }
            4 -> {
                val viewModel = arg as BaseViewModel
                val pendingChannel = viewModel.pendingChannel
                val selectedChannel = viewModel.selectedChannel
                val channels = target as List<Channel>
                // An empty list clears both selection and pending channel; otherwise the first
                // channel becomes selected, the pending one is dropped and that channel's id is
                // marked seen.
                if (channels.isEmpty()) {
                    selectedChannel.value = null
                    pendingChannel.value = null
                } else {
                    val channel = channels.firstOrNull()
                    if (channel != null) {
                        selectedChannel.value = channel
                        pendingChannel.value = null
                        viewModel.markChannelsSeen(listOf(channel.id))
                    }
                }
                return Unit
            }
            5 -> {
                val scope = receiver as CoroutineScope
                val holder = arg as ConnectionHolder
                // The previous job is taken out of the holder, leaving the slot empty, and handed
                // to the new JobTask.
                val previous = holder.job.getAndSet(null) as Job?
                val jobRef = holder.job
                val job = scope.launch(block = JobTask(previous, holder, 18))
                // Publish the new job unless another one got there first.
                while (true) {
                    if (jobRef.compareAndSet(null, job)) {
                        return true
                    }
                    // A failed swap with the slot still empty retries; a non-null slot means
                    // another job was stored, and false tells the caller its job was not
                    // published.
                    if (jobRef.get() != null) {
                        return false
                    }
                }
            }
            6 -> {
                val status = target as MutableState<String>
                val url = arg as String
                val connection = URL(url).openConnection() as HttpURLConnection
                connection.instanceFollowRedirects = true
                connection.connectTimeout = 15000
                connection.readTimeout = 60000
                connection.setRequestProperty("Accept-Encoding", "gzip")
                connection.setRequestProperty("User-Agent", "Mozilla/5.0")
                connection.connect()
                val responseCode = connection.responseCode
                // Codes 200 through 399 are accepted; any other code disconnects and returns a
                // string starting with error: followed by the code.
                if (responseCode < 200 || responseCode >= 400) {
                    connection.disconnect()
                    return "error:Server returned $responseCode"
                }
                status.value = "Downloading EPG..."
                var inputStream: InputStream = connection.inputStream
                val contentEncoding = connection.contentEncoding
                val gzipEncoded = contentEncoding != null && contentEncoding.equals("gzip", ignoreCase = true)
                val gzipFile = url.endsWith(".gz", ignoreCase = true)
                // Either a gzip Content-Encoding header or a .gz URL is enough to wrap the stream
                // in GZIPInputStream; if wrapping throws, the unwrapped stream is read.
                if (gzipEncoded || gzipFile) {
                    try {
                        inputStream = GZIPInputStream(inputStream)
                    } catch (e: Exception) {
                    }
                }
                var channels = 0
                var programmes = 0
                // Parsing stops at the first error; the counts gathered so far are kept.
                try {
                    val factory = XmlPullParserFactory.newInstance()
                    factory.isNamespaceAware = false
                    val parser = factory.newPullParser()
                    parser.setFeature("http://xmlpull.org/v1/doc/features.html#process-namespaces", false)
                    // Only start tags are counted, so no document tree is built; input is decoded
                    // as UTF-8 through an 8192-character buffer.
                    parser.setInput(BufferedReader(InputStreamReader(inputStream, Charsets.UTF_8), 8192))
                    var eventType = parser.eventType
                    while (eventType != XmlPullParser.END_DOCUMENT) {
                        if (eventType == XmlPullParser.START_TAG) {
                            val name = parser.name
                            if (name == "channel") {
                                channels++
                            } else if (name == "programme") {
                                programmes++
                                if (programmes % 5000 == 0) {
                                    status.value = "Parsing... $programmes programs"
                                }
                            }
                        }
                        eventType = parser.next()
                    }
                } catch (e: Exception) {
                }
                try {
                    inputStream.close()
                } catch (e: Exception) {
                }
                connection.disconnect()
                // Both counts are packed into the result, for example ok:40:12000 for 40 channels
                // and 12000 programmes.
                return "ok:$channels:$programmes"
            }
            7 -> {
                val context = (receiver as CoroutineScope).coroutineContext
                val block = arg as BlockingTask
                // runInterruptible runs the blocking task on the receiver scope's context, so
                // cancelling that coroutine interrupts the thread doing the work.
                return runInterruptible(context) { block.invoke() }
            }
            8 -> {
                val preferences = receiver as MutablePreferences
                val key = PreferencesKeys.DEVICE_ID
                val deviceId = ((arg as ApiResponse).data as DeviceRegistrationResponse).deviceId
                // Stores the device id from the registration response under DEVICE_ID inside the
                // preferences edit.
                preferences[key] = deviceId
                return Unit
            }
            // Tells the target callback whether a selection is present: true for any non-null
            // Selection.
            9 -> {
                (target as Function1<Boolean, Any?>).invoke((arg as Selection?) != null)
                return Unit
            }
            10 -> {
                if (!(arg as MutableState<Boolean>).value) {
                    ScrollNavigator.reset(target as ScrollNavigator)
                }
                return Unit
            }
            11 -> {
                val query = (target as SearchViewModel).query
                val input = arg as MutableState<String>
                // One-character input leaves the previous query unchanged: typing a keeps the old
                // query, ab replaces it, and clearing the field resets it to empty.
                if (input.value.length >= 2) {
                    query.value = input.value
                } else if (input.value.length == 0) {
                    query.value = ""
                }
                return Unit
            }
            12 -> {
                val transactor = receiver as androidx.room.h1_2
                // The receiver must be a ConnectionWrapper; its unwrapped connection is passed to
                // the block held in arg, whose result is returned.
                val connection = (transactor as ConnectionWrapper).unwrap()
                return (arg as androidx.room.h0_2).invoke(connection)
            }
            13 -> {
                val viewModel = arg as LiveRepository
                val request = receiver as FeedRequest
                val url = request.url
                val category = request.category
                val kind = request.kind
                val urls = request.urls
                // A MIXED request gets a single pager for the whole request; any other kind gets
                // one pager per URL in urls, keyed by that URL. Each pager loads 15 items per page
                // and is cached in the repository's viewModelScope so collectors share loaded
                // pages.
                return if (kind == PlaylistKind.MIXED) {
                    mapOf(
                        "" to Pager(PagingConfig(15), pagingSourceFactory = SourceFactory(viewModel, url, category, kind, 10))
                            .flow
                            .cachedIn(viewModel.viewModelScope)
                    )
                } else {
                    (urls as Iterable<String>).associateWith { itemUrl ->
                        Pager(PagingConfig(15), pagingSourceFactory = UrlSourceFactory(viewModel, url, itemUrl, category, kind, 1))
                            .flow
                            .cachedIn(viewModel.viewModelScope)
                    }
                }
            }
            else -> {
                val messenger = (target as NotificationController).messenger
                // An exception without a message is reported as Unknown error, so the DeleteFailed
                // message is never null.
                val message = (arg as Exception).message ?: "Unknown error"
                (messenger as MessengerImpl).send(DeleteFailed(message))
                return Unit
            }
        }
    }
}
