/*
 * Dispatches every value emitted into it on the integer caseIndex to one of many unrelated
 * behaviours, from 0 to 22 plus a final fallback. The untyped fields downstream and payload are
 * cast inside each branch to whatever that branch needs, so a caller must construct the collector
 * with the pair that matches its index. If the pair does not match, emit fails with a
 * ClassCastException. Some branches forward a derived value to downstream as a FlowCollector;
 * others update view-model fields, launch coroutines, count, send or store, and emit nothing. The
 * collector keeps no state of its own; any shared state sits in the Ref holders and view models
 * passed in.
 */
package app.flow

import app.suspend.q0
import android.os.Build
import android.util.Log
import androidx.room.p_2
import androidx.work.impl.model.WorkSpec
import com.m3u.data.database.model.Channel
import com.m3u.data.database.model.Favorite
import com.m3u.data.database.model.Playlist
import com.m3u.data.database.model.Programme
import com.m3u.data.service.ChannelService
import app.flow3.Failure
import app.flow3.Loading
import app.flow3.Resource
import app.flow3.Success
import app.home.HomeViewModel
import app.feed.LiveTVViewModel
import app.coroutines.e1_2
import java.time.ZonedDateTime
import k5.h0_2
import k5.h1_2
import k5.q_2
import k5.z0_2
import app.content.ContentType
import app.content.PlaylistSource
import app.content.Section
import app.content.SectionType
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.epg2.XmlProgramme
import xtream.XtreamUrlBuilder
import sa.IndexedItems
import app.content2.FavoriteMoviesViewModel
import app.content2.FavoriteSeriesViewModel
import app.content2.FavoritesViewModel
import u8.applySettings
import u8.isLive
import u8.isMovie
import u8.isSeries
import ua.EpgViewModel
import wa.PlaylistViewModel
import app.playback.PlaybackState
import app.playback.PlaybackStateStore

/**
 * The meaning of downstream and payload depends entirely on caseIndex, and any caseIndex outside 0
 * to 22 falls through to saveWithTimestamp.
 */
class SwitchingCollector(
    val downstream: Any?,
    val payload: Any?,
    val caseIndex: Int,
) : FlowCollector<Any?> {

    /**
     * Fixes caseIndex at 12 and stores the flag as payload; note that the argument order is
     * reversed relative to the primary constructor.
     */
    constructor(started: Ref.BooleanRef, downstream: FlowCollector<*>) : this(downstream, started, 12)

    override suspend fun emit(value: Any?) {
        // Each call re-casts downstream and payload, so nothing is checked at construction time.
        when (caseIndex) {
            0 -> {
                // Calls c on the value with payload as the argument; a null result is dropped, so
                // downstream only ever receives non-null values.
                val preference = (value as n4.b_2).c(payload as n4.e_2<*>)
                if (preference != null) {
                    (downstream as FlowCollector<Any?>).emit(preference)
                }
            }
            1 -> {
                // Keeps the payload spellings of names that match the set case-insensitively; for
                // example, payload ["User"] with {"user", "log"} emits {"User"}, and duplicates
                // collapse in the set.
                val invalidated = value as Set<String>
                val matched = buildSet {
                    for (tableName in payload as Array<String>) {
                        for (table in invalidated) {
                            if (tableName.equals(table, ignoreCase = true)) {
                                add(tableName)
                            }
                        }
                    }
                }
                // An empty match suppresses emission, so downstream never sees an empty set.
                if (matched.isNotEmpty()) {
                    (downstream as FlowCollector<Any?>).emit(matched)
                }
            }
            2 -> {
                // The mapper only runs on Success data; Loading and Failure are rebuilt unchanged,
                // keeping the error.
                val mapper = payload as (Any?) -> Any?
                val mapped: Resource = when (val resource = value as Resource) {
                    Loading -> Loading
                    is Success -> Success(mapper(resource.data))
                    is Failure -> Failure(resource.error)
                }
                (downstream as FlowCollector<Any?>).emit(mapped)
            }
            3 -> {
                val viewModel = payload as HomeViewModel
                val sections = value as List<Section>
                // The flag is raised before processing, so it is set even when every section is
                // later filtered out.
                viewModel._hasLoadedSections.update { true }
                Log.d(
                    "HomeViewModel",
                    "\ud83d\udcca Sections received: ${sections.size}, _hasLoadedSections set to TRUE, isLoading should be FALSE now"
                )
                val expanded = ArrayList<Section>()
                for (section in sections) {
                    val type = section.type
                    val total = section.totalCount
                    val channels = section.channels
                    // Ordinal 0: continue watching, 3 and 6: series lists, 4: category
                    val parts: List<Section> = when (type.ordinal) {
                        0 -> {
                            // Splits one section into up to three copies by content type, each
                            // keeping the original type so later filtering still reads
                            // continueWatching; summaries of any other content type are dropped.
                            // For example, 3 movies, no series and 8 live items give cw_movies
                            // with 3 entries and cw_live with only the first 5.
                            val summaries = section.continueWatching
                            val movies = summaries.filter { it.contentType == ContentType.MOVIE }
                            val series = summaries.filter { it.contentType == ContentType.SERIES }
                            val live = summaries.filter { it.contentType == ContentType.LIVE }.take(5)
                            val split = ArrayList<Section>()
                            if (movies.isNotEmpty()) {
                                split.add(section.copy(id = "cw_movies", title = "Continue Watching Movies", continueWatching = movies))
                            }
                            if (series.isNotEmpty()) {
                                split.add(section.copy(id = "cw_series", title = "Continue Watching Shows", continueWatching = series))
                            }
                            if (live.isNotEmpty()) {
                                split.add(section.copy(id = "cw_live", title = "Recent Channels", continueWatching = live))
                            }
                            split
                        }
                        3, 6 -> {
                            // The second argument is true only for RECENTLY_ADDED_SERIES, so the
                            // other series list is deduplicated with false.
                            val deduped = HomeViewModel.dedupeSeries(channels, type == SectionType.RECENTLY_ADDED_SERIES)
                            Log.d(
                                "HomeViewModel",
                                "$type: ${channels.size} episodes -> ${deduped.size} series (total: $total)"
                            )
                            listOf(section.copy(channels = deduped))
                        }
                        4 -> {
                            // Deduplication runs only when at least one channel is a series; a
                            // category made only of other kinds passes through untouched.
                            val seriesCount = channels.count { it.isSeries() }
                            if (seriesCount > 0) {
                                val deduped = HomeViewModel.dedupeSeries(channels, false)
                                Log.d(
                                    "HomeViewModel",
                                    "CATEGORY '${section.title}': ${channels.size} channels -> ${deduped.size} (deduped series, total: $total)"
                                )
                                listOf(section.copy(channels = deduped))
                            } else {
                                listOf(section)
                            }
                        }
                        else -> listOf(section)
                    }
                    expanded.addAll(parts)
                }
                // Sections of ordinal 0 are judged by continueWatching and all others by channels,
                // which removes both empty splits and empty lists.
                val nonEmpty = expanded.filter { section ->
                    val hasContent = if (section.type.ordinal == 0) {
                        section.continueWatching.isNotEmpty()
                    } else {
                        section.channels.isNotEmpty()
                    }
                    if (!hasContent) {
                        Log.d("HomeViewModel", "\ud83d\udeab Filtering out empty section: ${section.type} - ${section.title}")
                    }
                    hasContent
                }
                Log.d(
                    "HomeViewModel",
                    "\ud83d\udcca Processed ${sections.size} sections -> ${nonEmpty.size} non-empty sections, returning to UI"
                )
                (downstream as FlowCollector<Any?>).emit(nonEmpty)
            }
            4 -> {
                // Here downstream is the view model itself, and nothing is emitted.
                val sections = value as List<Section>
                val viewModel = downstream as HomeViewModel
                // Collects non-live channels across all sections, keeping the first occurrence of
                // each id.
                val channels = sections.flatMap { it.channels }
                    .filter { !it.isLive() }
                    .distinctBy { it.id }
                val channelIds = channels.map { it.id }.toSet()
                // The comparison is on sets, so reordered sections with the same ids do not
                // restart loading.
                if (channelIds != viewModel.visibleChannelIds) {
                    viewModel.visibleChannelIds = channelIds
                    // Cancelling the previous job means only the most recent id set finishes
                    // loading details.
                    viewModel.visibleChannelsJob?.cancel()
                    viewModel.visibleChannelsJob = (payload as CoroutineScope).launch(ve.d_2.c) {
                        viewModel.loadChannelDetails(channels)
                    }
                }
            }
            5 -> {
                val favorites = value as List<Favorite>
                // The match is an exact, case-sensitive string compare against "LIVE".
                val liveFavorites = favorites.filter { it.contentType == "LIVE" }
                // With no live favorites the repository is not queried and an empty list is
                // emitted.
                val channels = if (liveFavorites.isEmpty()) {
                    emptyList()
                } else {
                    (payload as LiveTVViewModel).channelRepository.getByIds(liveFavorites.map { it.contentId })
                }
                (downstream as FlowCollector<Any?>).emit(channels)
            }
            6 -> {
                val interaction = value as y.h_2
                val state = payload as e1_2
                val interactions = downstream as q.e0_2<Any?>
                // Three kinds are added to the list as they are, while four other kinds pass their
                // field a to i.
                if (interaction is y.f_2 || interaction is y.b_2 || interaction is y.m_2) {
                    interactions.a(interaction)
                } else if (interaction is y.g_2) {
                    interactions.i(interaction.a)
                } else if (interaction is y.c_2) {
                    interactions.i(interaction.a)
                } else if (interaction is y.n_2) {
                    interactions.i(interaction.a)
                } else if (interaction is y.l_2) {
                    interactions.i(interaction.a)
                }
                // Rebuilds the bitmask from every item now held, not just the new one: f_2 sets 2,
                // b_2 sets 1 and m_2 sets 4. For example, a list holding one b_2 and one m_2 gives
                // 5, and an empty list gives 0.
                val items = interactions.a
                val size = interactions.b
                var flags = 0
                for (index in 0 until size) {
                    when (items[index] as y.h_2) {
                        is y.f_2 -> flags = flags or 2
                        is y.b_2 -> flags = flags or 1
                        is y.m_2 -> flags = flags or 4
                        else -> {}
                    }
                }
                state.b.h(flags)
            }
            // Delegates entirely to the static b with all three values.
            7 -> z0_2.b(downstream as z0_2, payload as k5.z_2, value as q_2)
            8 -> {
                val event = value as k5.f0_2
                // Logging happens only when the "Paging" tag is loggable at level 2, which is
                // Log.VERBOSE.
                if (Build.ID != null && Log.isLoggable("Paging", 2)) {
                    Log.v("Paging", "Collected $event", null)
                }
                val differ = downstream as l5.a_2
                // Runs the block built from this event, the collector and payload in the context
                // held by differ.a, so emit suspends until that block finishes.
                withContext(differ.a, p_2(event, differ, payload as h1_2, null, 16) as suspend CoroutineScope.() -> Any?)
            }
            9 -> {
                val offset = (value as n1.b_2).a
                val animatable = downstream as t.c_2
                // Each side is a packed long; the mask clears the top bit of both 32-bit halves
                // before comparing with a fixed constant. The low 32 bits are reinterpreted as a
                // Float and compared.
                if (((animatable.d() as n1.b_2).a and 0x7fffffff7fffffffL) != 9205357640488583168L &&
                    (offset and 0x7fffffff7fffffffL) != 9205357640488583168L &&
                    Float.fromBits(((animatable.d() as n1.b_2).a and 0xffffffffL).toInt()) !=
                    Float.fromBits((offset and 0xffffffffL).toInt())
                ) {
                    (payload as CoroutineScope).launch(block = q0(animatable, offset, null, 3) as suspend CoroutineScope.() -> Unit)
                } else {
                    animatable.e(n1.b_2(offset))
                }
            }
            // Delegates entirely to c on downstream.
            10 -> (downstream as n6.h_2).c(payload as WorkSpec, value as n6.c_2)
            11 -> {
                val predicate = downstream as suspend (Any?) -> Boolean
                // The first value that passes the predicate is stored in the ObjectRef and an
                // exception carrying this collector is thrown from emit, which ends the collection
                // there; the stored element is how the match reaches the caller.
                if (predicate(value)) {
                    (payload as Ref.ObjectRef<Any?>).element = value
                    throw se.a_2(this)
                }
            }
            // Only positive values trigger START, and the shared flag keeps it to one emission.
            12 -> emitStartOnce((value as Number).toInt())
            13 -> {
                val index = (value as Number).toInt()
                // The incoming number is used as a position into payload.items.
                val item = (payload as IndexedItems).items[index]
                (downstream as FlowCollector<Any?>).emit(item)
            }
            14 -> {
                val viewModel = payload as FavoritesViewModel
                // Keeps only MOVIE and SERIES favorites; ids the repository does not return are
                // dropped by mapNotNull before deduplication.
                val favorites = (value as List<Favorite>).filter { listOf("MOVIE", "SERIES").contains(it.contentType) }
                val channels = favorites.mapNotNull { viewModel.channelRepository.get(it.contentId) }
                (downstream as FlowCollector<Any?>).emit(viewModel.dedupeSeries(channels, false))
            }
            15 -> {
                val favorites = value as List<Favorite>
                // The lookup happens before filtering, so favorites that resolve to a non-movie
                // are also discarded.
                val channels = favorites.mapNotNull {
                    (payload as FavoriteMoviesViewModel).channelRepository.get(it.contentId)
                }
                (downstream as FlowCollector<Any?>).emit(channels.filter { it.isMovie() })
            }
            16 -> {
                val favorites = value as List<Favorite>
                // Same as the previous case, but only series survive the filter.
                val channels = favorites.mapNotNull {
                    (payload as FavoriteSeriesViewModel).channelRepository.get(it.contentId)
                }
                (downstream as FlowCollector<Any?>).emit(channels.filter { it.isSeries() })
            }
            17 -> {
                val channels = value as List<Channel>
                // The map is keyed by channel id, so a repeated id keeps the programmes of its
                // last occurrence; the clock is read twice, so the window ends slightly more than
                // six hours after its start.
                val programmes = channels.associate { channel ->
                    // Programmes from now up to six hours ahead
                    channel.id to (payload as EpgViewModel).programmeRepository.getProgrammes(
                        channel.id,
                        System.currentTimeMillis(),
                        System.currentTimeMillis() + 21600000
                    )
                }
                (downstream as FlowCollector<Any?>).emit(programmes)
            }
            18 -> {
                val source = value as XmlProgramme
                val playlistUrl = payload as String
                // A missing start or stop becomes 0L, and unparsable text throws from emit; a null
                // title or description becomes an empty string.
                val startText = source.start
                val start = if (startText != null) {
                    ZonedDateTime.parse(startText, XmlProgramme.DATE_TIME_FORMATTER).toInstant().toEpochMilli()
                } else {
                    0L
                }
                val stopText = source.stop
                val end = if (stopText != null) {
                    ZonedDateTime.parse(stopText, XmlProgramme.DATE_TIME_FORMATTER).toInstant().toEpochMilli()
                } else {
                    0L
                }
                val programme = Programme(
                    source.channelId,
                    playlistUrl,
                    start,
                    end,
                    source.title ?: "",
                    source.description ?: "",
                    source.icon,
                    source.categories
                )
                (downstream as FlowCollector<Any?>).emit(programme)
            }
            19 -> {
                // Increments the shared counter before handing the programme to send on the
                // payload's l, so the count includes a programme whose send is still suspended.
                val programme = value as XmlProgramme
                (downstream as Ref.IntRef).element++
                (payload as qe.q_2).l.send(programme)
            }
            20 -> emitResolvedSource(value as Playlist?)
            21 -> {
                // A null channel emits null; otherwise the payload service's settings are applied
                // before emitting.
                val channel = value as Channel?
                val resolved = channel?.applySettings((payload as ChannelService).settings)
                (downstream as FlowCollector<Any?>).emit(resolved)
            }
            22 -> emitTitledPlaylist(value as Playlist?)
            else -> saveWithTimestamp((value as Number).toLong())
        }
    }

    /**
     * Zero and negative values are ignored. For example, the sequence 0, 2, 3 emits START once, at
     * 2, and never again for the lifetime of that BooleanRef.
     */
    suspend fun emitStartOnce(value: Int) {
        if (value > 0) {
            val started = payload as Ref.BooleanRef
            if (!started.element) {
                started.element = true
                val downstreamFlow = downstream as FlowCollector<Any?>
                downstreamFlow.emit(SharingCommand.START)
            }
        }
    }

    private suspend fun emitResolvedSource(value: Playlist?) {
        val downstreamFlow = downstream as FlowCollector<Any?>
        // Credentials are parsed only for Xtream playlists; a null playlist, another source or an
        // unparsable url yields null.
        val credentials = if (value != null && value.source == PlaylistSource.Xtream) {
            XtreamUrlBuilder.parseCredentials(value.url)
        } else {
            null
        }
        // Without credentials the parser is not called and null is emitted downstream.
        val details = if (credentials != null) {
            (payload as PlaylistViewModel).xtreamParser.getInfo(credentials).details
        } else {
            null
        }
        downstreamFlow.emit(details)
    }

    private suspend fun emitTitledPlaylist(value: Playlist?) {
        val downstreamFlow = downstream as FlowCollector<Any?>
        // A null playlist emits null; otherwise a copy takes its title from the payload channel.
        val titled = value?.copy(title = (payload as Channel).title)
        downstreamFlow.emit(titled)
    }

    suspend fun saveWithTimestamp(value: Long) {
        val key = payload as String
        val store = downstream as PlaybackStateStore
        // This runs before the -1 check, so it happens even when nothing is stored.
        h0_2.q(arrayOf<Any?>())
        // -1 means there is nothing to store
        if (value == -1L) return
        // An existing state keeps its other fields and only its timestamp is replaced; if none
        // exists, a new PlaybackState is built from the value alone.
        val existing = store.get(key)
        val updated = existing?.copy(timestamp = value) ?: PlaybackState(value)
        store.save(key, updated)
    }
}
