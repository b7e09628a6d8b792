package com.m3u.data.repository.playlist

import android.content.Context
import android.net.Uri
import android.util.Log
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.work.WorkManager
import com.m3u.data.api.XtreamApi
import com.m3u.data.database.BatchInserter
import com.m3u.data.database.dao.ChannelDao
import com.m3u.data.database.dao.PlaylistDao
import com.m3u.data.database.dao.ProgrammeDao
import com.m3u.data.database.model.Channel
import com.m3u.data.database.model.DataSource
import com.m3u.data.database.model.Playlist
import com.m3u.data.parser.GeoRestrictedException
import com.m3u.data.parser.m3u.M3UParser
import com.m3u.data.parser.m3u.toChannel
import com.m3u.data.parser.xtream.XtreamChannelInfo
import com.m3u.data.parser.xtream.XtreamInput
import com.m3u.data.parser.xtream.XtreamParser
import com.m3u.data.parser.xtream.XtreamSeriesInfo
import com.m3u.data.repository.bearcore.BearCoreRepository
import com.m3u.data.worker.TmdbPrefetchWorker
import java.io.IOException
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import xtream.XtreamUrlBuilder

@Singleton
class PlaylistRepositoryImpl @Inject constructor(
    val playlistDao: PlaylistDao,
    val channelDao: ChannelDao,
    private val programmeDao: ProgrammeDao,
    private val client: OkHttpClient,
    private val m3uParser: M3UParser,
    private val xtreamParser: XtreamParser,
    private val xtreamApi: XtreamApi,
    private val workManager: WorkManager,
    private val context: Context,
    private val settings: DataStore<Preferences>,
    private val bearCoreRepository: BearCoreRepository,
    private val batchInserter: BatchInserter
) : PlaylistRepository {

    override fun observeAll(): Flow<List<Playlist>> = playlistDao.observeAll()

    override fun observeAllEpgs(): Flow<List<Playlist>> = playlistDao.observeAllEpgs()

    override fun observeAllCounts(): Flow<Map<Playlist, Int>> = playlistDao.observeAll().map { playlists ->
        playlists.associateWith { channelDao.getCountByPlaylistUrl(it.url) }
    }

    override suspend fun get(url: String): Playlist? = playlistDao.get(url)

    override suspend fun getAll(): List<Playlist> = playlistDao.getAll()

    // The callers' initialize flag changes nothing in how the playlist is imported.
    override suspend fun m3uOrThrow(
        title: String,
        url: String,
        initialize: Boolean,
        callback: (PlaylistProgress) -> Unit
    ): Unit = withContext(Dispatchers.IO) {
        val existing = playlistDao.get(url)
        val request = Request.Builder()
            .url(url)
            .apply { existing?.userAgent?.let { header("User-Agent", it) } }
            .build()
        // The download comes first, so a url that fails leaves the stored playlist as it was.
        client.newCall(request).execute().use { response ->
            if (response.code == 451) {
                throw GeoRestrictedException("This content is not available in your region (HTTP 451)")
            }
            if (!response.isSuccessful) {
                throw IOException("Cannot download playlist: HTTP ${response.code} ${response.message}")
            }
            val body = response.body ?: throw IOException("Cannot download playlist: empty response")
            playlistDao.insertOrReplace(
                existing?.copy(title = title, isDeleted = false)
                    ?: Playlist(title = title, url = url, source = DataSource.M3U)
            )
            // Favourite and hidden channels stay; the new copy of one of them is not stored again.
            val keptRelationIds = channelDao.getFavOrHiddenRelationIdsByPlaylistUrl(arrayOf(url)).toSet()
            val keptUrls = channelDao.getFavOrHiddenUrlsByPlaylistUrlNotContainsRelationId(arrayOf(url)).toSet()
            channelDao.deleteByPlaylistUrlIgnoreFavOrHidden(url)

            val categoryGroups = LinkedHashMap<String, Int>()
            var total = 0
            body.byteStream().use { input ->
                m3uParser.parse(input)
                    .map { it.toChannel(url) }
                    .filterNot { channel ->
                        channel.relationId?.let { it in keptRelationIds } ?: (channel.url in keptUrls)
                    }
                    .chunked(BATCH_SIZE)
                    .forEach { batch ->
                        total += store(batch, categoryGroups)
                        callback(PlaylistProgress(total, categoryGroups.toMap()))
                    }
            }
            Log.d(TAG, "m3u: $total channels from $url")
        }
        updateStats(listOf(url))
        TmdbPrefetchWorker.enqueue(workManager, url)
    }

    override suspend fun xtreamOrThrow(
        title: String,
        server: String,
        username: String,
        password: String,
        source: String?,
        initialize: Boolean,
        onProgress: (PlaylistProgress) -> Unit
    ): Unit = withContext(Dispatchers.IO) {
        val basicUrl = server.trimEnd('/')
        val input = XtreamInput(basicUrl, username, password, source)
        // Checks the login and reads the categories; a refused login or an unreachable server
        // throws here, before anything is stored.
        val output = xtreamParser.getXtreamOutput(input)

        val kinds = listOf("live", "vod", "series").filter { source == null || source == it }
        val playlists = kinds.associateWith { kind ->
            val url = XtreamUrlBuilder.playlistUrl(XtreamInput.withType(input, kind), output.serverProtocol, null)
            val playlist = playlistDao.get(url)?.copy(title = title, isDeleted = false)
                ?: Playlist(title = title, url = url, source = DataSource.Xtream)
            playlistDao.insertOrReplace(playlist)
            playlist
        }
        val urls = playlists.values.map { it.url }
        val favOrHiddenRelationIds = channelDao.getFavOrHiddenRelationIdsByPlaylistUrl(urls.toTypedArray())
        urls.forEach { channelDao.deleteByPlaylistUrlIgnoreFavOrHidden(it) }

        val requiredPhases = kinds.map { PHASES.getValue(it) }
        val currentCount = Ref.IntRef()
        val currentPhase = Ref.ObjectRef<String>().apply { element = "" }
        val currentStep = Ref.IntRef()
        val categoryGroups = LinkedHashMap<String, Int>()
        // A kind that is not imported still needs a playlist value; no item reaches it.
        val none = Playlist(title = title, url = basicUrl, source = DataSource.Xtream)
        val channels = XtreamChannelFlow(
            upstream = xtreamParser.parseStreams(input),
            lastSeenType = Ref.ObjectRef<String>().apply { element = "" },
            currentPhase = currentPhase,
            currentStep = currentStep,
            requiredPhases = requiredPhases,
            callback = onProgress,
            currentCount = currentCount,
            categoryGroups = categoryGroups,
            totalSteps = requiredPhases.size,
            liveCategories = output.liveCategories,
            basicUrl = basicUrl,
            username = username,
            password = password,
            livePlaylist = playlists["live"] ?: none,
            liveContainerExtension = output.allowedOutputFormats.firstOrNull() ?: "ts",
            seriesCategoryNames = output.serialCategories.mapNotNull { it.categoryName?.lowercase() }.toSet(),
            vodCategoryNames = output.vodCategories.mapNotNull { it.categoryName?.lowercase() }.toSet(),
            vodPlaylist = playlists["vod"] ?: none,
            vodCategories = output.vodCategories,
            seriesPlaylist = playlists["series"] ?: none,
            serialCategories = output.serialCategories,
            favOrHiddenRelationIds = favOrHiddenRelationIds
        )
        val batch = ArrayList<Channel>(BATCH_SIZE)
        suspend fun flush() {
            if (batch.isEmpty()) return
            currentCount.element += store(batch.toList(), categoryGroups)
            batch.clear()
            onProgress(
                PlaylistProgress(
                    currentCount.element,
                    categoryGroups.toMap(),
                    currentPhase.element,
                    currentStep.element,
                    requiredPhases.size
                )
            )
        }
        channels.collect { channel ->
            batch += channel
            if (batch.size >= BATCH_SIZE) flush()
        }
        flush()
        Log.d(TAG, "xtream: ${currentCount.element} streams from $basicUrl")
        updateStats(urls)
    }

    override suspend fun refresh(url: String) {
        val playlist = playlistDao.get(url) ?: return
        when (playlist.source) {
            DataSource.Xtream -> {
                val input = XtreamInput.decodeFromPlaylistUrl(url)
                xtreamOrThrow(playlist.title, input.basicUrl, input.username, input.password, input.type)
            }
            DataSource.M3U -> m3uOrThrow(playlist.title, url)
            // EPG sources are refreshed with the programmes of the playlists using them.
            else -> Unit
        }
    }

    override suspend fun updateLastRefreshed(url: String, timestamp: Long) {
        playlistDao.updateLastRefreshed(url, timestamp)
    }

    override suspend fun unsubscribe(url: String): Playlist? {
        val playlist = playlistDao.get(url)
        channelDao.deleteByPlaylistUrlIgnoreFavOrHidden(url)
        playlistDao.markDeletedByUrl(url)
        return playlist
    }

    override suspend fun hardDelete(url: String) {
        channelDao.deleteByPlaylistUrl(url)
        programmeDao.cleanByEpgUrl(url)
        playlistDao.deleteByUrl(url)
    }

    override suspend fun insertEpgAsPlaylist(title: String, epgUrl: String) {
        playlistDao.insertOrReplace(Playlist(title = title, url = epgUrl, source = DataSource.EPG))
    }

    override suspend fun addEpgUrlToAllPlaylists(epgUrl: String) {
        playlistDao.addEpgUrlToAllPlaylists(epgUrl)
    }

    override suspend fun removeEpgUrlFromAllPlaylists(epgUrl: String) {
        playlistDao.removeEpgUrlForAllPlaylists(epgUrl)
    }

    override suspend fun getCategoriesByPlaylistUrlIgnoreHidden(url: String, query: String): List<String> {
        val hidden = playlistDao.get(url)?.hiddenCategories.orEmpty()
        return channelDao.getCategoriesByPlaylistUrl(url, query).filterNot { it in hidden }
    }

    override suspend fun getSeriesInfoOrThrow(series: Channel): XtreamSeriesInfo {
        val input = XtreamInput.decodeFromPlaylistUrl(series.playlistUrl)
        val seriesId = checkNotNull(series.relationId?.toIntOrNull()) { "No series id for ${series.title}" }
        return xtreamApi.getSeriesInfo(
            url = input.basicUrl.toHttpUrl().newBuilder().addPathSegment("player_api.php").build().toString(),
            username = input.username,
            password = input.password,
            action = "get_series_info",
            seriesId = seriesId
        )
    }

    override suspend fun readEpisodesOrThrow(series: Channel): List<XtreamChannelInfo.Episode> =
        getSeriesInfoOrThrow(series).episodes.orEmpty().values.flatten().map { episode ->
            XtreamChannelInfo.Episode(
                id = episode.id,
                title = episode.title,
                containerExtension = episode.containerExtension,
                episodeNum = episode.episodeNum,
                season = episode.season
            )
        }

    override suspend fun backupOrThrow(uri: Uri): Unit = withContext(Dispatchers.IO) {
        val output = checkNotNull(context.contentResolver.openOutputStream(uri)) { "Cannot write $uri" }
        output.bufferedWriter().use { writer ->
            playlistDao.getAll().forEach { playlist ->
                writer.appendLine(Json.encodeToString(BackupLine(playlist = playlist)))
                channelDao.getByPlaylistUrl(playlist.url).forEach { channel ->
                    writer.appendLine(Json.encodeToString(BackupLine(channel = channel)))
                }
            }
        }
    }

    override suspend fun restoreOrThrow(uri: Uri): Unit = withContext(Dispatchers.IO) {
        val input = checkNotNull(context.contentResolver.openInputStream(uri)) { "Cannot read $uri" }
        val channels = mutableListOf<Channel>()
        input.bufferedReader().useLines { lines ->
            lines.filter { it.isNotBlank() }.forEach { line ->
                val entry = Json.decodeFromString<BackupLine>(line)
                entry.playlist?.let { playlistDao.insertOrReplace(it) }
                entry.channel?.let { channels += it }
                if (channels.size >= BATCH_SIZE) {
                    batchInserter.insertChannelsBatched(channels.toList())
                    channels.clear()
                }
            }
        }
        if (channels.isNotEmpty()) batchInserter.insertChannelsBatched(channels)
        updateStats(playlistDao.getAll().map { it.url })
    }

    /**
     * One line of a backup file: a playlist, or a channel of the playlist before it.
     */
    @Serializable
    private class BackupLine(val playlist: Playlist? = null, val channel: Channel? = null)

    /**
     * Stores one batch and adds its channels to the count per category.
     */
    private suspend fun store(batch: List<Channel>, categoryGroups: MutableMap<String, Int>): Int {
        val inserted = batchInserter.insertChannelsBatched(batch)
        batch.forEach { categoryGroups[it.category] = (categoryGroups[it.category] ?: 0) + 1 }
        return inserted
    }

    private suspend fun updateStats(urls: List<String>) {
        val now = System.currentTimeMillis()
        urls.forEach { url ->
            playlistDao.updateStats(
                url,
                channelDao.countLiveChannelsByPlaylists(listOf(url)),
                channelDao.countMovieChannelsByPlaylists(listOf(url)),
                channelDao.countSeriesChannelsByPlaylists(listOf(url)),
                now
            )
        }
    }

    private companion object {
        const val TAG = "PlaylistRepository"
        const val BATCH_SIZE = 1_000
        val PHASES = mapOf("live" to "Live Channels", "vod" to "Movies", "series" to "Series")
    }
}
