/*
 * Exposes playback state to the player screen by reading flows from the injected player manager,
 * which every member casts to PlayerManagerImpl, and turning them into StateFlows scoped to
 * viewModelScope. Property initializers and init blocks run in source order, so the init block at
 * the middle reads playlist and currentChannel only after they are assigned above it. Channel
 * changes drive the programme flows through transformLatest, so work for an old channel is
 * cancelled when a new one arrives. The public methods either compute a next episode from series
 * info or rewrite the player's track selection parameters and keep the manager's trackMemory in
 * step with them.
 */
package app.player

import com.m3u.core.architecture.preferences.PreferencesKeys
import app.flow.observe
import app.background.SubtitleLanguageCoroutine
import app.background.ViewModelFunction
import app.nav.SortComparatorFactory
import android.graphics.Rect
import android.media.AudioManager
import android.util.Log
import androidx.compose.runtime.mutableLongStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.media3.common.C
import androidx.media3.common.Format
import androidx.media3.common.TrackSelectionOverride
import androidx.media3.common.Tracks
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkQuery
import app.ui.playlist.PlaylistChannelTransform
import com.m3u.data.database.dao.FavoriteDao
import com.m3u.data.database.dao.ProfileChannelDataDao
import com.m3u.data.database.model.Channel
import com.m3u.data.service.MediaService
import app.playback.PlayerManager
import com.m3u.data.service.TrackFormatsMapping
import com.m3u.data.service.TrackGroupsMapping
import dagger.hilt.android.lifecycle.HiltViewModel
import e0.PlayerManagerCoroutine
import flow.collect.CombineTransform
import flow.collect.ProgrammeCombineTransform
import app.flow3.LatestTransform
import g8.combineLatest
import app.home.MappedFlow
import javax.inject.Inject
import k4.PreferencesHolder
import app.content.ProgrammeRange
import kotlin.time.Duration.Companion.hours
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import app.channel.PlayerCoroutine
import app.channel.ViewModelCoroutine
import app.channel.ViewModelInitializer
import xtream.Episode
import app.coroutines2.CoroutineCalls
import tb.CategoryRepository
import u8.isSeries
import app.profile.home.ProfileHolder
import uf.TrackMatcher
import app.epg3.PlaylistStore
import app.playback.PlayerManagerImpl
import app.playback.TrackSelection

@OptIn(ExperimentalCoroutinesApi::class)
@HiltViewModel
class PlayerViewModel @Inject constructor(
    private val trackRepository: CategoryRepository,
    private val coroutineCalls: CoroutineCalls,
    private val playerService: PlayerManager,
    private val audioManager: AudioManager,
    internal val playlistRepository: PlaylistStore,
    private val profileChannelData: ProfileHolder,
    workManager: WorkManager,
    preferences: PreferencesHolder,
    private val profileChannelDataDao: ProfileChannelDataDao,
    private val favoriteDao: FavoriteDao,
    private val mediaService: MediaService,
) : ViewModel() {

    /**
     * Shared only while someone collects it; 0 is the value seen before the preference store
     * emits.
     */
    private val playerPreference = preferences.observe(PreferencesKeys.PLAYER_OPTION)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), 0)

    /**
     * transformLatest cancels a running transform when the preference changes; 22 is what
     * collectors see until the transform emits.
     */
    val playerPreferenceState = playerPreference
        .transformLatest(PlayerPreferenceTransform(null, this))
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), 22)

    /**
     * Compose snapshot state, so UI reading it recomposes on change; it starts at -1L.
     */
    val lastPlayedPosition = mutableLongStateOf(-1L)

    /**
     * Calling value on the lazy evaluates the ViewModelInitializer at once, during construction,
     * instead of deferring it.
     */
    init {
        viewModelScope.launch(block = ViewModelCoroutine(null, this))
        lazy(ViewModelInitializer(this, 4)).value
    }

    /**
     * The cast throws ClassCastException if the injected PlayerManager is another implementation;
     * every flow below depends on it succeeding.
     */
    private val currentChannel = (playerService as PlayerManagerImpl).channel

    private val playlist = (playerService as PlayerManagerImpl).playlist

    /**
     * Eagerly starts collecting at construction and keeps running for the view model's lifetime,
     * with null until both sources have produced a value.
     */
    private val combinedState = combineLatest(
        listOf(playlist, currentChannel),
        CombineTransform(ViewModelFunction(this, 20), 1)
    ).stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * mapLatest drops a mapping still in progress when new track groups arrive, and flowOn runs
     * that mapping on the IO dispatcher.
     */
    val tracks = MappedFlow(
        (playerService as PlayerManagerImpl).tracksGroups
            .mapLatest(TrackGroupsMapping(2, null))
            .flowOn(Dispatchers.IO),
        5
    )

    /**
     * Built from the same tracksGroups source as tracks, mapped to formats instead of groups.
     */
    val trackFormats = (playerService as PlayerManagerImpl).tracksGroups
        .mapLatest(TrackFormatsMapping(2, null))
        .flowOn(Dispatchers.IO)

    val playbackPosition = (playerService as PlayerManagerImpl).playbackPosition

    private val playerEvents = (playerService as PlayerManagerImpl).playerEvents

    /**
     * combine emits only after all five sources have emitted at least once; until then collectors
     * get the empty PlayerState given to stateIn.
     */
    val playerState = combine(
        (playerService as PlayerManagerImpl).player,
        (playerService as PlayerManagerImpl).playbackState,
        (playerService as PlayerManagerImpl).size,
        (playerService as PlayerManagerImpl).playerError,
        (playerService as PlayerManagerImpl).isPlaying,
        PlayerStateTransform(null)
    ).stateIn(viewModelScope, SharingStarted.WhileSubscribed(), PlayerState(1, Rect(), null, null, false))

    init {
        MutableStateFlow(false)
    }

    /**
     * Private and mutable; the UI reads it through the read-only isMuted view below.
     */
    private val muted = MutableStateFlow(false)

    val isMuted = muted.asStateFlow()

    init {
        viewModelScope.launch(block = PlayerCoroutine(1, null, this))
    }

    /**
     * Same private-writer, read-only-view split as muted.
     */
    private val buffering = MutableStateFlow(false)

    val isBuffering = buffering.asStateFlow()

    init {
        viewModelScope.launch(block = PlayerCoroutine(2, null, this))
        MappedFlow(workManager.getWorkInfosFlow(WorkQuery.fromStates(WorkInfo.State.ENQUEUED)), 6)
            .stateIn(viewModelScope, SharingStarted.Lazily, emptyList())
        // launchIn keeps this collection alive in viewModelScope; its work happens inside the
        // transforms, as nothing stores the values it emits.
        combine(playlist, currentChannel, PlaylistChannelTransform(this, null, 2))
            .transformLatest(LatestTransform(3, 2, null))
            .launchIn(viewModelScope)
        // Collected only for the effects of ChannelTransform, restarted for each new channel.
        currentChannel.transformLatest(ChannelTransform(null, this))
            .launchIn(viewModelScope)
        currentChannel.transformLatest(ChannelSuspendLambda(0, this))
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), defaultProgrammeRange())
    }

    /**
     * Stage 1 of ChannelSuspendLambda emits null without a channel, otherwise the repository's
     * current programme for the channel id on IO; transformLatest abandons the previous channel's
     * programme flow on a switch.
     */
    val currentProgramme = currentChannel.transformLatest(ChannelSuspendLambda(1, this))
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)

    /**
     * Emits once both the channel and its programme have values; null before that.
     */
    val channelProgramme = combine(currentChannel, currentProgramme, ProgrammeCombineTransform(this, null, 6))
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)

    /**
     * Finds the episode that follows the given series channel, first within its season,
     * then at the start of the next season. Returns null on any failure.
     */
    suspend fun findNextEpisode(channel: Channel): NextEpisode? {
        // Any exception, including one from the series lookup, ends in null rather than
        // propagating.
        try {
            if (!channel.isSeries()) {
                return null
            }
            // Cuts everything from the first S-number E-number marker onward, ignoring case: "Show
            // S01E05 Pilot" gives "Show". A title that starts with the marker becomes blank, so
            // the full title is kept.
            var seriesTitle = Regex("S\\d+\\s*E\\d+.*", RegexOption.IGNORE_CASE)
                .replace(channel.title, "")
                .trim()
            if (seriesTitle.isBlank()) {
                seriesTitle = channel.title
            }
            val seriesInfo = trackRepository.getSeriesInfo(channel)
            val episodesBySeason = seriesInfo.episodes ?: return null

            // The episode id is the last path segment of the url without its extension
            val url = channel.url
            // For a url ending in "a/b/123.mkv" this gives "123"; a last segment without a dot is
            // used whole.
            var episodeId = url.substringAfterLast('/')
            val dotIndex = episodeId.lastIndexOf('.')
            if (dotIndex != -1) {
                episodeId = episodeId.substring(0, dotIndex)
            }

            var currentSeason: String? = null
            var currentEpisodeNum: Int? = null
            var found = false
            // Stops at the first season containing the id; seasons are visited in the map's own
            // iteration order.
            for ((season, episodes) in episodesBySeason) {
                for (episode in episodes.sortedWith(SortComparatorFactory(9))) {
                    if (episode.id == episodeId) {
                        currentEpisodeNum = episode.episodeNum
                        found = true
                        currentSeason = season
                        break
                    }
                }
                if (found) {
                    break
                }
            }
            if (!found || currentSeason == null) {
                return null
            }
            val seasonEpisodes = episodesBySeason[currentSeason] ?: return null
            // Returns the first episode, in this comparator's order, numbered above the current
            // one. A missing episodeNum counts as 0, and when the current number is null nothing
            // matches, so control falls through to the next-season search.
            for (episode in seasonEpisodes.sortedWith(SortComparatorFactory(10))) {
                if (currentEpisodeNum != null && (episode.episodeNum ?: 0) > currentEpisodeNum) {
                    val next = Episode(
                        episode.containerExtension,
                        episode.episodeNum?.toString(),
                        episode.id,
                        episode.title
                    )
                    return NextEpisode(next, currentSeason, seriesTitle, channel.cover)
                }
            }
            // Season keys are ordered by their own comparator; the current season being last, or
            // absent from the keys, leaves no next season and the method returns null.
            val seasons = episodesBySeason.keys.sortedWith(SortComparatorFactory(11))
            val seasonIndex = seasons.indexOf(currentSeason)
            if (seasonIndex >= 0 && seasonIndex < seasons.size - 1) {
                val nextSeason = seasons[seasonIndex + 1]
                // An empty next season gives no first episode and the method returns null.
                val firstEpisode = episodesBySeason[nextSeason]
                    ?.sortedWith(SortComparatorFactory(12))
                    ?.firstOrNull()
                if (firstEpisode != null) {
                    val next = Episode(
                        firstEpisode.containerExtension,
                        firstEpisode.episodeNum?.toString(),
                        firstEpisode.id,
                        firstEpisode.title
                    )
                    return NextEpisode(next, nextSeason, seriesTitle, channel.cover)
                }
            }
            return null
        } catch (e: Exception) {
            return null
        }
    }

    /**
     * Choose a track (by format) from the player's track groups of the given type.
     */
    fun chooseTrackByFormat(type: Int, format: Format): Boolean {
        // Works on the live player; without one nothing is selected and false is returned.
        val manager = playerService as PlayerManagerImpl
        val player = manager.player.value ?: run {
            Log.e("PlayerManagerImpl", "\u274c Player is null")
            return false
        }
        Log.d(
            "PlayerManagerImpl",
            "chooseTrackByFormat: type=$type, language=${format.language}, label=${format.label}, id=${format.id}"
        )
        val trackGroups = manager.tracksGroups.value
        Log.d("PlayerManagerImpl", "Using tracksGroups StateFlow with ${trackGroups.size} groups")
        // Unsupported subtitle formats are refused before any group is searched.
        if (type == C.TRACK_TYPE_TEXT && TrackMatcher.isUnsupportedSubtitle(format)) {
            Log.w("PlayerManagerImpl", "\u26a0\ufe0f Rejecting unsupported subtitle: ${format.sampleMimeType}")
            return false
        }
        val groups = trackGroups.filter { it.type == type }
        if (groups.isEmpty()) {
            Log.e("PlayerManagerImpl", "\u274c No track groups found for type $type")
            return false
        }
        Log.d("PlayerManagerImpl", "Found ${groups.size} track groups for type $type")
        // Per group, only supported formats are kept, so indices into these lists count supported
        // tracks, not positions in the group.
        val supportedFormats = groups.mapIndexed { groupIndex, group ->
            val mediaTrackGroup = group.mediaTrackGroup
            val formats = List(mediaTrackGroup.length) { index ->
                if (group.isTrackSupported(index)) mediaTrackGroup.getFormat(index) else null
            }.filterNotNull()
            Log.d("PlayerManagerImpl", "TrackGroup $groupIndex has ${formats.size} supported formats")
            formats.forEachIndexed { index, supported ->
                Log.d(
                    "PlayerManagerImpl",
                    "    [$index] id=${supported.id}, lang=${supported.language}, label=${supported.label}, mime=${supported.sampleMimeType}"
                )
            }
            formats
        }

        var group: Tracks.Group? = null
        var trackIndex = -1
        val id = format.id
        // An exact id match is tried first; the first group holding that id wins.
        if (!id.isNullOrBlank()) {
            for ((groupIndex, formats) in supportedFormats.withIndex()) {
                val index = formats.indexOfFirst { it.id == format.id }
                if (index != -1) {
                    group = groups[groupIndex]
                    trackIndex = index
                    Log.d(
                        "PlayerManagerImpl",
                        "\u2705 ID match found in group $groupIndex at index $index (id=${format.id})"
                    )
                    break
                }
            }
        }
        // With no id or no id hit, TrackMatcher picks a track, and the first group with a match is
        // used.
        if (group == null) {
            for ((groupIndex, formats) in supportedFormats.withIndex()) {
                trackIndex = TrackMatcher.findMatchingIndex(format, formats)
                if (trackIndex != -1) {
                    group = groups[groupIndex]
                    Log.d("PlayerManagerImpl", "\u2705 TrackMatcher match in group $groupIndex at index $trackIndex")
                    break
                }
            }
        }
        if (group != null && trackIndex != -1) {
            val mediaTrackGroup = group.mediaTrackGroup
            val selectedGroup = group
            // Maps the supported-only index back to a group position: if tracks 0, 2 and 3 are
            // supported, trackIndex 1 becomes position 2.
            val groupPosition = (0 until mediaTrackGroup.length)
                .filter { selectedGroup.isTrackSupported(it) }[trackIndex]
            val builder = player.trackSelectionParameters.buildUpon()
            // Clearing first leaves this single override for the type, and re-enabling the type
            // undoes an earlier disableSubtitles.
            builder.clearOverridesOfType(type)
            builder.setOverrideForType(TrackSelectionOverride(mediaTrackGroup, groupPosition))
            builder.setTrackTypeDisabled(type, false)
            player.trackSelectionParameters = builder.build()
            Log.d("PlayerManagerImpl", "\u2705 Applied track: type=$type, index=$trackIndex, language=${format.language}")
            if (type == C.TRACK_TYPE_TEXT) {
                val parameters = player.trackSelectionParameters
                Log.d(
                    "SUBTITLE_DEBUG",
                    "After apply: textTrackDisabled=${parameters.disabledTrackTypes.contains(C.TRACK_TYPE_TEXT)}"
                )
                Log.d("SUBTITLE_DEBUG", "After apply: overrides=${parameters.overrides.size}")
            }
            // The remembered selection is updated to match the parameters just applied, and the
            // type is no longer marked disabled.
            val memory = manager.trackMemory
            memory.selectedTracks[type] = TrackSelection(type, format)
            memory.disabledTrackTypes.remove(type)
            if (type == C.TRACK_TYPE_TEXT) {
                val language = format.language
                // "und" is the ISO 639 code for an undetermined language, so only a real language
                // tag starts the subtitle language coroutine.
                if (language != null && !language.isBlank() && language != "und") {
                    manager.scope.launch(block = SubtitleLanguageCoroutine(manager, language, null))
                }
            }
            return true
        }
        Log.e("PlayerManagerImpl", "\u274c No matching track found in any group")
        Log.e(
            "PlayerManagerImpl",
            "   Requested: id=${format.id}, lang=${format.language}, label=${format.label}, mime=${format.sampleMimeType}"
        )
        return false
    }

    /**
     * Mirrors chooseTrackByFormat for text: the override is removed, the type disabled, and
     * trackMemory is changed the opposite way; without a player nothing happens.
     */
    fun disableSubtitles() {
        val manager = playerService as PlayerManagerImpl
        val player = manager.player.value ?: return
        manager.logger.log()
        player.trackSelectionParameters = player.trackSelectionParameters
            .buildUpon()
            .clearOverridesOfType(C.TRACK_TYPE_TEXT)
            .setTrackTypeDisabled(C.TRACK_TYPE_TEXT, true)
            .build()
        val memory = manager.trackMemory
        memory.selectedTracks.remove(C.TRACK_TYPE_TEXT)
        memory.disabledTrackTypes.add(C.TRACK_TYPE_TEXT)
        manager.scope.launch(block = PlayerManagerCoroutine(manager, null, 5))
    }

    fun searchAndPlay() {
        // Does nothing when there is no current channel.
        val url = currentChannel.value?.url ?: return
        viewModelScope.launch(block = ViewModelCoroutine(this, url, null, 14))
    }

    fun toggle() {
        // Handled entirely by the launched PlayerCoroutine.
        viewModelScope.launch(block = PlayerCoroutine(3, null, this))
    }

    companion object {
        // From two hours ago until six hours ahead
        fun defaultProgrammeRange(): ProgrammeRange {
            // Reads the clock on each call, so every default range is fresh and spans eight hours,
            // 28,800,000 ms.
            val now = Clock.System.now()
            return ProgrammeRange(
                (now - 2.hours).toEpochMilliseconds(),
                (now + 6.hours).toEpochMilliseconds()
            )
        }
    }
}
