package com.m3u.business.channel

import android.media.AudioManager
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.media3.common.C
import androidx.media3.common.Format
import androidx.media3.common.Player
import androidx.work.WorkManager
import app.player.PlayerState
import com.m3u.core.architecture.preferences.PreferencesKeys
import com.m3u.core.architecture.preferences.flowOf
import com.m3u.data.database.dao.FavoriteDao
import com.m3u.data.database.dao.ProfileChannelDataDao
import com.m3u.data.database.model.Channel
import com.m3u.data.database.model.ContentType
import com.m3u.data.database.model.Favorite
import com.m3u.data.database.model.Playlist
import com.m3u.data.database.model.Programme
import com.m3u.data.database.model.isLive
import com.m3u.data.database.model.isSeries
import com.m3u.data.database.model.isVod
import com.m3u.data.parser.xtream.XtreamChannelInfo
import com.m3u.data.repository.channel.ChannelRepository
import com.m3u.data.repository.playlist.PlaylistRepository
import com.m3u.data.repository.profile.ProfileRepository
import com.m3u.data.repository.programme.ProgrammeRepository
import com.m3u.data.service.CastService
import com.m3u.data.service.MediaCommand
import com.m3u.data.service.PlayerManager
import com.m3u.tv.player.ChannelZapper
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlin.time.Duration.Companion.hours
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * The player screen's model: what plays (through [PlayerManager]), zapping through the channel
 * list, the programme now and next, audio and subtitle tracks, retry after an error, the next
 * episode of a series and the favourite flag of the channel playing.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@HiltViewModel
class ChannelViewModel @Inject constructor(
    private val playlistRepository: PlaylistRepository,
    private val channelRepository: ChannelRepository,
    private val playerManager: PlayerManager,
    private val audioManager: AudioManager,
    private val programmeRepository: ProgrammeRepository,
    private val profileRepository: ProfileRepository,
    private val workManager: WorkManager,
    private val settings: DataStore<Preferences>,
    private val profileChannelDataDao: ProfileChannelDataDao,
    private val favoriteDao: FavoriteDao,
    private val castService: CastService,
) : ViewModel() {
    val channel: StateFlow<Channel?> = playerManager.channel

    val playlist: StateFlow<Playlist?> = playerManager.playlist

    val playerState: StateFlow<PlayerState> = combine(
        playerManager.player,
        playerManager.playbackState,
        playerManager.size,
        playerManager.playerError,
        playerManager.isPlaying
    ) { player, playState, size, error, isPlaying ->
        PlayerState(playState, size, error, player, isPlaying)
    }
        .stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            PlayerState(
                playerManager.playbackState.value,
                playerManager.size.value,
                playerManager.playerError.value,
                playerManager.player.value,
                playerManager.isPlaying.value
            )
        )

    private val currentProfileId: Flow<Int> = settings.flowOf(PreferencesKeys.CURRENT_PROFILE_ID)

    // ─── Programme now and next ──────────────────────────────────────

    private val programmes: StateFlow<Pair<Programme?, Programme?>> = channel
        .mapLatest { channel -> if (channel == null) null to null else programmesOf(channel) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null to null)

    val programme: StateFlow<Programme?> = programmes
        .map { it.first }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    val nextProgramme: StateFlow<Programme?> = programmes
        .map { it.second }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * The programme on [channel] now and the one after it; nulls when the guide has none.
     */
    private suspend fun programmesOf(channel: Channel): Pair<Programme?, Programme?> = try {
        val now = System.currentTimeMillis()
        val current = programmeRepository.getProgrammeCurrently(channel.id)
        val after = current?.end ?: now
        val next = programmeRepository
            .getProgrammesForChannels(listOf(channel), after, after + 12.hours.inWholeMilliseconds)[channel.id]
            .orEmpty()
            .filter { it.start >= after }
            .minByOrNull { it.start }
        current to next
    } catch (e: Exception) {
        null to null
    }

    // ─── Zapping ─────────────────────────────────────────────────────

    private val zapper = ChannelZapper(channelRepository)

    /**
     * The channel zapped to, played once zapping stops for 3 s.
     */
    val zapTarget: StateFlow<Channel?> = zapper.target

    val zapProgramme: StateFlow<Programme?> = zapper.target
        .mapLatest { target -> target?.let { programmesOf(it).first } }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * Channel up (-1) or down (+1).
     */
    fun zap(step: Int) {
        val current = channel.value ?: return
        viewModelScope.launch {
            if (zapper.target.value == null) zapper.load(current)
            zapper.zap(step, viewModelScope) { target -> play(target.id) }
        }
    }

    fun commitZap() = zapper.commit()

    fun cancelZap() = zapper.cancel(channel.value)

    // ─── Channel list overlay ────────────────────────────────────────

    /**
     * The live channels of the playlist playing.
     */
    val channels: StateFlow<List<Channel>> = playlist
        .mapLatest { playlist ->
            if (playlist == null) emptyList()
            else channelRepository.getByPlaylistUrl(playlist.url).filter { it.isLive() && !it.hidden }
        }
        .stateIn(viewModelScope, SharingStarted.Lazily, emptyList())

    /**
     * The live channels the current profile marked as favourite.
     */
    val favouriteChannels: StateFlow<List<Channel>> = currentProfileId
        .flatMapLatest { profileId ->
            if (profileId == 0) flowOf(emptyList()) else favoriteDao.observeByProfile(profileId)
        }
        .mapLatest { favorites ->
            channelRepository.getByIds(favorites.filter { it.contentType == LIVE }.map { it.contentId })
        }
        .stateIn(viewModelScope, SharingStarted.Lazily, emptyList())

    fun play(channelId: Int) {
        viewModelScope.launch { playerManager.play(MediaCommand.Common(channelId)) }
    }

    // ─── Favourite ───────────────────────────────────────────────────

    val isFavourite: StateFlow<Boolean> = combine(currentProfileId, channel) { profileId, channel ->
        profileId to channel
    }
        .flatMapLatest { (profileId, channel) ->
            if (profileId == 0 || channel == null) flowOf(emptyList())
            else favoriteDao.observeByProfile(profileId).map { favorites ->
                favorites.filter { it.contentType == channel.favouriteType && it.contentId == channel.id }
            }
        }
        .map { it.isNotEmpty() }
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    fun toggleFavourite() {
        val channel = channel.value ?: return
        viewModelScope.launch {
            val profileId = currentProfileId.first()
            if (profileId == 0) return@launch
            val type = channel.favouriteType
            if (favoriteDao.isFavorite(profileId, type, channel.id)) {
                favoriteDao.remove(profileId, type, channel.id)
            } else {
                favoriteDao.add(Favorite(profileId = profileId, contentType = type, contentId = channel.id))
            }
        }
    }

    private val Channel.favouriteType: String
        get() = when {
            isSeries() -> ContentType.SERIES.name
            isVod() -> ContentType.MOVIE.name
            else -> LIVE
        }

    // ─── Tracks ──────────────────────────────────────────────────────

    /**
     * The supported formats of each track type (C.TRACK_TYPE_AUDIO, C.TRACK_TYPE_TEXT, ...).
     */
    val availableTracks: StateFlow<Map<Int, List<Format>>> = playerManager.tracksGroups
        .map { groups ->
            groups.groupBy { it.type }.mapValues { (_, groups) ->
                groups.flatMap { group ->
                    (0 until group.length)
                        .filter { group.isTrackSupported(it) }
                        .map { group.getTrackFormat(it) }
                }
            }
        }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyMap())

    /**
     * The format playing for each track type.
     */
    val selectedFormats: StateFlow<Map<Int, Format>> = playerManager.tracksGroups
        .map { groups ->
            buildMap {
                groups.forEach { group ->
                    (0 until group.length)
                        .firstOrNull { group.isTrackSelected(it) }
                        ?.let { put(group.type, group.getTrackFormat(it)) }
                }
            }
        }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyMap())

    fun selectTrack(type: Int, format: Format): Boolean =
        playerManager.chooseTrackByFormat(type, format)

    fun disableSubtitles() = playerManager.disableSubtitles()

    // ─── Next episode ────────────────────────────────────────────────

    /**
     * The episode after the one playing, once it has ended; null otherwise.
     */
    val nextEpisode: StateFlow<NextEpisode?> = combine(channel, playerManager.playbackState) { channel, state ->
        channel to state
    }
        .mapLatest { (channel, state) ->
            if (channel != null && state == Player.STATE_ENDED) findNextEpisode(channel) else null
        }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    fun playNextEpisode() {
        val next = nextEpisode.value ?: return
        val channel = channel.value ?: return
        viewModelScope.launch {
            playerManager.play(MediaCommand.XtreamEpisode(channel.id, next.episode))
        }
    }

    /**
     * Finds the episode that follows the given series channel, first within its season,
     * then at the start of the next season. Returns null on any failure.
     */
    suspend fun findNextEpisode(channel: Channel): NextEpisode? {
        try {
            if (!channel.isSeries()) {
                return null
            }
            // Removes everything from the first "S<n>E<n>" marker onward, so "Show S01E05 Pilot"
            // becomes "Show"; if nothing is left the full title is kept.
            var seriesTitle = Regex("S\\d+\\s*E\\d+.*", RegexOption.IGNORE_CASE)
                .replace(channel.title, "")
                .trim()
            if (seriesTitle.isBlank()) {
                seriesTitle = channel.title
            }
            val seriesInfo = playlistRepository.getSeriesInfoOrThrow(channel)
            val episodesBySeason = seriesInfo.episodes ?: return null

            // For ".../series/123/4567.mkv" this gives "4567"; a url with no slash or dot is used
            // whole.
            var episodeId = channel.url.substringAfterLast('/')
            val dotIndex = episodeId.lastIndexOf('.')
            if (dotIndex != -1) {
                episodeId = episodeId.substring(0, dotIndex)
            }

            val byNumber = compareBy<com.m3u.data.parser.xtream.XtreamEpisode> { it.episodeNum ?: 0 }
            // The search stops at the first season whose episodes contain the id.
            val (currentSeason, current) = episodesBySeason.firstNotNullOfOrNull { (season, episodes) ->
                episodes.firstOrNull { it.id == episodeId }?.let { season to it }
            } ?: return null
            val currentEpisodeNum = current.episodeNum
            val seasonEpisodes = episodesBySeason[currentSeason].orEmpty().sortedWith(byNumber)
            // A missing episode number counts as 0, so unnumbered episodes never follow a
            // numbered one; the first larger number in sorted order wins.
            val nextInSeason = seasonEpisodes.firstOrNull {
                currentEpisodeNum != null && (it.episodeNum ?: 0) > currentEpisodeNum
            }
            if (nextInSeason != null) {
                return NextEpisode(nextInSeason.toEpisode(currentSeason), currentSeason, seriesTitle, channel.cover)
            }
            // Only the season right after the current one in sorted order is tried.
            val seasons = episodesBySeason.keys.sortedBy { it.toIntOrNull() ?: Int.MAX_VALUE }
            val seasonIndex = seasons.indexOf(currentSeason)
            if (seasonIndex >= 0 && seasonIndex < seasons.size - 1) {
                val nextSeason = seasons[seasonIndex + 1]
                val first = episodesBySeason[nextSeason]?.sortedWith(byNumber)?.firstOrNull()
                if (first != null) {
                    return NextEpisode(first.toEpisode(nextSeason), nextSeason, seriesTitle, channel.cover)
                }
            }
            return null
        } catch (e: Exception) {
            return null
        }
    }

    private fun com.m3u.data.parser.xtream.XtreamEpisode.toEpisode(season: String) = XtreamChannelInfo.Episode(
        id = id,
        title = title,
        containerExtension = containerExtension,
        episodeNum = episodeNum,
        season = this.season ?: season.toIntOrNull()
    )

    // ─── Playback ────────────────────────────────────────────────────

    /**
     * Plays the channel again after an error.
     */
    fun onResetPlayback() {
        viewModelScope.launch { playerManager.replay() }
    }

    /**
     * Stops playback when the player screen is left.
     */
    fun destroy() {
        zapper.cancel(null)
        playerManager.release()
    }

    private companion object {
        const val LIVE = "LIVE"
    }
}

/**
 * The episode to play after the one that ended.
 */
data class NextEpisode(
    val episode: XtreamChannelInfo.Episode,
    val season: String,
    val seriesTitle: String,
    val cover: String?
)
