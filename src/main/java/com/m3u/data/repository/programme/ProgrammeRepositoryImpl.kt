package com.m3u.data.repository.programme

import app.epg2.EpgProgramme
import app.epg3.EpgDownloadCoroutine
import com.m3u.data.api.OkhttpClient
import com.m3u.data.database.dao.ChannelDao
import com.m3u.data.database.dao.PlaylistDao
import com.m3u.data.database.dao.ProgrammeDao
import com.m3u.data.database.model.Channel
import com.m3u.data.database.model.Programme
import com.m3u.data.database.model.epgUrlsOrXtreamXmlUrl
import com.m3u.data.parser.epg.EpgParserImpl
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneOffset
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient

@Singleton
class ProgrammeRepositoryImpl @Inject constructor(
    private val playlistDao: PlaylistDao,
    private val channelDao: ChannelDao,
    val programmeDao: ProgrammeDao,
    val parser: EpgParserImpl,
    @OkhttpClient(true) val client: OkHttpClient
) : ProgrammeRepository {
    /**
     * The last error of each guide url; a url leaves the map when its next download starts.
     */
    val state = MutableStateFlow<Map<String, String>>(emptyMap())

    override suspend fun checkOrRefreshProgrammesOrThrow(
        playlistUrl: String,
        ignoreCache: Boolean,
        onProgress: (Int) -> Unit
    ): Unit = withContext(Dispatchers.IO) {
        val playlist = checkNotNull(playlistDao.get(playlistUrl)) { "No playlist $playlistUrl" }
        val epgUrls = playlist.epgUrlsOrXtreamXmlUrl()
        var count = 0
        for (epgUrl in epgUrls) {
            val now = System.currentTimeMillis()
            if (!ignoreCache && (programmeDao.getMaxEndByEpgUrl(epgUrl) ?: 0L) > now) continue
            // The old programmes go with the first batch of new ones, so a guide that cannot be
            // read keeps what it had.
            var cleaned = false
            val batch = ArrayList<Programme>(BATCH_SIZE)
            suspend fun flush() {
                if (batch.isEmpty()) return
                if (!cleaned) {
                    programmeDao.cleanByEpgUrl(epgUrl)
                    cleaned = true
                }
                programmeDao.insertOrReplaceAll(*batch.toTypedArray())
                count += batch.size
                batch.clear()
                onProgress(count)
            }
            channelFlow { EpgDownloadCoroutine(this@ProgrammeRepositoryImpl, epgUrl).load(this) }
                .collect { programme ->
                    programme.toProgramme(epgUrl)?.let { batch += it }
                    if (batch.size >= BATCH_SIZE) flush()
                }
            flush()
        }
        val errors = state.value.filterKeys { it in epgUrls }
        if (errors.isNotEmpty()) {
            throw IllegalStateException(errors.entries.joinToString("\n") { (url, message) -> "$url: $message" })
        }
    }

    override suspend fun getProgrammesForChannels(
        channels: List<Channel>,
        start: Long,
        end: Long
    ): Map<Int, List<Programme>> {
        val result = mutableMapOf<Int, List<Programme>>()
        channels.groupBy { it.playlistUrl }.forEach { (playlistUrl, group) ->
            val epgUrls = playlistDao.get(playlistUrl)?.epgUrlsOrXtreamXmlUrl().orEmpty()
            val relationIds = group.mapNotNull { it.relationId }.distinct()
            val programmes = if (epgUrls.isEmpty() || relationIds.isEmpty()) emptyMap()
            else programmeDao.getByRelationIdsInRange(epgUrls, relationIds, start, end).groupBy { it.channelId }
            group.forEach { channel -> programmes[channel.relationId]?.let { result[channel.id] = it } }
        }
        return result
    }

    override suspend fun getById(id: Int): Programme? = programmeDao.getById(id)

    override suspend fun getProgrammeCurrently(channelId: Int): Programme? {
        val channel = channelDao.get(channelId) ?: return null
        val relationId = channel.relationId ?: return null
        val epgUrls = playlistDao.get(channel.playlistUrl)?.epgUrlsOrXtreamXmlUrl().orEmpty()
        if (epgUrls.isEmpty()) return null
        return programmeDao.getCurrent(epgUrls, relationId, System.currentTimeMillis())
    }

    private companion object {
        const val BATCH_SIZE = 1_000
    }
}

/**
 * A programme without a readable start or stop time is left out.
 */
private fun EpgProgramme.toProgramme(epgUrl: String): Programme? {
    val start = start?.let(::epochMillis) ?: return null
    val end = stop?.let(::epochMillis) ?: return null
    return Programme(
        channelId = channel,
        epgUrl = epgUrl,
        start = start,
        end = end,
        title = title.orEmpty(),
        description = desc.orEmpty(),
        icon = icon,
        categories = categories
    )
}

// "20240101120000 +0100"; without an offset the time is UTC.
private fun epochMillis(text: String): Long? = runCatching {
    when (val time = EpgProgramme.TIMESTAMP_FORMAT.parseBest(text.trim(), OffsetDateTime::from, LocalDateTime::from)) {
        is OffsetDateTime -> time.toInstant().toEpochMilli()
        is LocalDateTime -> time.toInstant(ZoneOffset.UTC).toEpochMilli()
        else -> null
    }
}.getOrNull()
