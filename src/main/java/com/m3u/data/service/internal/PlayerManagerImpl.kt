package com.m3u.data.service.internal

import android.content.Context
import android.graphics.Rect
import android.util.Log
import androidx.core.net.toUri
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.media3.common.C
import androidx.media3.common.Format
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.TrackSelectionOverride
import androidx.media3.common.Tracks
import androidx.media3.common.VideoSize
import androidx.media3.common.util.Util
import androidx.media3.datasource.cache.Cache
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.okhttp.OkHttpDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.drm.DefaultDrmSessionManagerProvider
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import com.m3u.core.architecture.Publisher
import com.m3u.core.architecture.preferences.PreferencesKeys
import com.m3u.core.architecture.preferences.flowOf
import com.m3u.data.database.model.Channel
import com.m3u.data.database.model.ContentType
import com.m3u.data.database.model.Playlist
import com.m3u.data.database.model.copyXtreamEpisode
import com.m3u.data.database.model.extractStreamId
import com.m3u.data.database.model.isSeries
import com.m3u.data.database.model.isVod
import com.m3u.data.repository.channel.ChannelRepository
import com.m3u.data.repository.playlist.PlaylistRepository
import com.m3u.data.repository.profile.ProfileRepository
import com.m3u.data.service.ContinueWatchingTracker
import com.m3u.data.service.MediaCommand
import com.m3u.data.service.PlaybackContent
import com.m3u.data.service.PlayerManager
import com.m3u.data.service.TrackMatcher
import com.m3u.data.service.TrackMemory
import com.m3u.data.service.TrackSelection
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient

/**
 * Plays channels in one ExoPlayer, loading through the app's OkHttp client and the media cache.
 * While a channel plays its progress goes to continue watching, and a movie or episode starts
 * again where it was stopped.
 */
class PlayerManagerImpl @Inject constructor(
    @ApplicationContext private val context: Context,
    private val okHttpClient: OkHttpClient,
    private val playlistRepository: PlaylistRepository,
    private val channelRepository: ChannelRepository,
    private val cache: Cache,
    private val settings: DataStore<Preferences>,
    private val profileRepository: ProfileRepository,
    private val continueWatchingTracker: ContinueWatchingTracker,
    private val publisher: Publisher
) : PlayerManager, Player.Listener {
    // The player is touched on the main thread only.
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    private val _player = MutableStateFlow<ExoPlayer?>(null)
    override val player: StateFlow<ExoPlayer?> = _player.asStateFlow()

    private val _channel = MutableStateFlow<Channel?>(null)
    override val channel: StateFlow<Channel?> = _channel.asStateFlow()

    private val _playlist = MutableStateFlow<Playlist?>(null)
    override val playlist: StateFlow<Playlist?> = _playlist.asStateFlow()

    private val _size = MutableStateFlow(Rect())
    override val size: StateFlow<Rect> = _size.asStateFlow()

    private val _playbackState = MutableStateFlow(Player.STATE_IDLE)
    override val playbackState: StateFlow<Int> = _playbackState.asStateFlow()

    private val _playerError = MutableStateFlow<PlaybackException?>(null)
    override val playerError: StateFlow<PlaybackException?> = _playerError.asStateFlow()

    private val _isPlaying = MutableStateFlow(false)
    override val isPlaying: StateFlow<Boolean> = _isPlaying.asStateFlow()

    private val _tracksGroups = MutableStateFlow<List<Tracks.Group>>(emptyList())
    override val tracksGroups: StateFlow<List<Tracks.Group>> = _tracksGroups.asStateFlow()

    val trackMemory = TrackMemory()

    private var command: MediaCommand? = null

    // What continue watching records for the channel playing; null without a current profile.
    private var content: PlaybackContent? = null
    private var tracking = false
    private var restoreTracks = false

    private val userAgent: String
        get() = "${publisher.applicationId}/${publisher.versionName}"

    override suspend fun play(command: MediaCommand) {
        val stored = channelRepository.get(command.channelId) ?: return
        val channel = when (command) {
            is MediaCommand.XtreamEpisode -> stored.copyXtreamEpisode(command.episode)
            is MediaCommand.Common -> stored
        }
        val playlist = playlistRepository.get(channel.playlistUrl)
        val profileId = settings.flowOf(PreferencesKeys.CURRENT_PROFILE_ID).first()
        val profile = profileRepository.get(profileId)
        val content = if (profile != null) playbackContent(channel, profile.id, command) else null
        val startPositionMs = if (content != null && content.contentType != ContentType.LIVE) {
            continueWatchingTracker.resumePosition(content)
        } else {
            C.TIME_UNSET
        }
        if (profile != null) {
            profileRepository.reportPlayed(profile.id, stored.id)
        }
        withContext(Dispatchers.Main) {
            stopTracking()
            val player = _player.value ?: ExoPlayer.Builder(context).build().also {
                it.addListener(this@PlayerManagerImpl)
                _player.value = it
            }
            this@PlayerManagerImpl.command = command
            this@PlayerManagerImpl.content = content
            _channel.value = channel
            _playlist.value = playlist
            _playerError.value = null
            restoreTracks = true
            if (profile != null) {
                player.trackSelectionParameters = player.trackSelectionParameters
                    .buildUpon()
                    .setPreferredAudioLanguage(profile.preferredAudioLanguage)
                    .setPreferredTextLanguage(profile.preferredSubtitleLanguage)
                    .build()
            }
            val mediaSource = mediaSourceFactory(playlist).createMediaSource(mediaItem(channel))
            player.setMediaSource(mediaSource, startPositionMs)
            player.prepare()
            player.playWhenReady = true
        }
    }

    override suspend fun replay() {
        val command = command ?: return
        play(command)
    }

    override fun release() {
        val player = _player.value ?: return
        stopTracking()
        player.removeListener(this)
        player.release()
        _player.value = null
        command = null
        content = null
        _channel.value = null
        _playlist.value = null
        _size.value = Rect()
        _playbackState.value = Player.STATE_IDLE
        _playerError.value = null
        _isPlaying.value = false
        _tracksGroups.value = emptyList()
    }

    /**
     * Saves where the channel playing has got to and ends its continue-watching session.
     */
    private fun stopTracking() {
        val player = _player.value
        val content = content
        if (tracking && player != null && content != null) {
            // Started undispatched: the position is read before the player moves on or is freed.
            scope.launch { continueWatchingTracker.onPause(player, content) }
        }
        continueWatchingTracker.stopTracking()
        tracking = false
    }

    private fun mediaItem(channel: Channel): MediaItem {
        val builder = MediaItem.Builder()
            .setMediaId(channel.id.toString())
            .setUri(channel.url)
            .setMediaMetadata(
                MediaMetadata.Builder()
                    .setTitle(channel.title)
                    .setArtworkUri(channel.cover?.toUri())
                    .build()
            )
        val licenseType = channel.licenseType
        val licenseKey = channel.licenseKey
        if (!licenseType.isNullOrEmpty() && !licenseKey.isNullOrEmpty()) {
            val uuid = Util.getDrmUuid(licenseType)
            if (uuid != null) {
                builder.setDrmConfiguration(
                    MediaItem.DrmConfiguration.Builder(uuid)
                        .setLicenseUri(licenseKey)
                        .build()
                )
            }
        }
        return builder.build()
    }

    /**
     * Requests carry the playlist's user agent, or the app's; streams of unknown length (live)
     * are not cached.
     */
    private fun mediaSourceFactory(playlist: Playlist?): DefaultMediaSourceFactory {
        val upstream = OkHttpDataSource.Factory(okHttpClient)
            .setUserAgent(playlist?.userAgent ?: userAgent)
        val dataSourceFactory = CacheDataSource.Factory()
            .setCache(cache)
            .setUpstreamDataSourceFactory(upstream)
            .setFlags(
                CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR or
                    CacheDataSource.FLAG_IGNORE_CACHE_FOR_UNSET_LENGTH_REQUESTS
            )
        val drmSessionManagerProvider = DefaultDrmSessionManagerProvider().apply {
            setDrmHttpDataSourceFactory(upstream)
        }
        return DefaultMediaSourceFactory(dataSourceFactory)
            .setDrmSessionManagerProvider(drmSessionManagerProvider)
    }

    private fun playbackContent(channel: Channel, profileId: Int, command: MediaCommand): PlaybackContent {
        val contentType = when {
            channel.isSeries() -> ContentType.SERIES
            channel.isVod() -> ContentType.MOVIE
            else -> ContentType.LIVE
        }
        val episode = (command as? MediaCommand.XtreamEpisode)?.episode
        val numbers = SEASON_EPISODE_REGEX.find(channel.title)?.groupValues
        return PlaybackContent(
            streamId = channel.id,
            profileId = profileId.toLong(),
            contentType = contentType,
            title = channel.title,
            posterUrl = channel.cover,
            backdropUrl = channel.xtreamBackdrop,
            // An M3U series without tvg-id goes by the series key its import computed.
            relationId = (channel.relationId ?: channel.seriesKey).takeIf { contentType == ContentType.SERIES },
            episodeId = if (contentType == ContentType.SERIES) {
                episode?.id?.toIntOrNull() ?: channel.extractStreamId()
            } else {
                null
            },
            season = episode?.season ?: numbers?.get(1)?.toIntOrNull(),
            episode = episode?.episodeNum ?: numbers?.get(2)?.toIntOrNull()
        )
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        _playbackState.value = playbackState
        val player = _player.value ?: return
        val content = content ?: return
        when (playbackState) {
            Player.STATE_READY -> if (!tracking) {
                tracking = true
                continueWatchingTracker.startTracking(player, content)
            }

            Player.STATE_ENDED -> if (tracking) {
                tracking = false
                continueWatchingTracker.stopTracking()
                scope.launch { continueWatchingTracker.onEnded(player, content) }
            }

            else -> {}
        }
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        _isPlaying.value = isPlaying
        val player = _player.value ?: return
        val content = content ?: return
        if (!isPlaying && tracking && player.playbackState == Player.STATE_READY) {
            scope.launch { continueWatchingTracker.onPause(player, content) }
        }
    }

    override fun onPlayerError(error: PlaybackException) {
        Log.e(TAG, "playback error ${error.errorCodeName}", error)
        _playerError.value = error
    }

    override fun onVideoSizeChanged(videoSize: VideoSize) {
        _size.value = Rect(0, 0, videoSize.width, videoSize.height)
    }

    override fun onTracksChanged(tracks: Tracks) {
        _tracksGroups.value = tracks.groups
        if (restoreTracks && !tracks.isEmpty) {
            restoreTracks = false
            restoreTrackMemory(tracks)
        }
    }

    /**
     * Chooses again, on a new channel, the tracks chosen or turned off before.
     */
    private fun restoreTrackMemory(tracks: Tracks) {
        val player = _player.value ?: return
        val builder = player.trackSelectionParameters.buildUpon()
        trackMemory.disabledTrackTypes.forEach { type -> builder.setTrackTypeDisabled(type, true) }
        trackMemory.selectedTracks.values.forEach { selection ->
            for (group in tracks.groups.filter { it.type == selection.type }) {
                val mediaTrackGroup = group.mediaTrackGroup
                val formats = List(mediaTrackGroup.length) { mediaTrackGroup.getFormat(it) }
                val index = TrackMatcher.findMatchingIndex(selection.format, formats)
                if (index != -1 && group.isTrackSupported(index)) {
                    builder.setOverrideForType(TrackSelectionOverride(mediaTrackGroup, index))
                    break
                }
            }
        }
        player.trackSelectionParameters = builder.build()
    }

    /**
     * Choose a track (by format) from the player's track groups of the given type.
     */
    override fun chooseTrackByFormat(type: Int, format: Format): Boolean {
        val player = _player.value ?: run {
            Log.e(TAG, "\u274c Player is null")
            return false
        }
        Log.d(
            TAG,
            "chooseTrackByFormat: type=$type, language=${format.language}, label=${format.label}, id=${format.id}"
        )
        val trackGroups = tracksGroups.value
        Log.d(TAG, "Using tracksGroups StateFlow with ${trackGroups.size} groups")
        // Unsupported subtitles are refused before any group lookup, so player parameters and
        // track memory stay untouched.
        if (type == C.TRACK_TYPE_TEXT && TrackMatcher.isUnsupportedSubtitle(format)) {
            Log.w(TAG, "\u26a0\ufe0f Rejecting unsupported subtitle: ${format.sampleMimeType}")
            return false
        }
        val groups = trackGroups.filter { it.type == type }
        if (groups.isEmpty()) {
            Log.e(TAG, "\u274c No track groups found for type $type")
            return false
        }
        Log.d(TAG, "Found ${groups.size} track groups for type $type")
        val supportedFormats = groups.map { group ->
            val mediaTrackGroup = group.mediaTrackGroup
            // Unsupported tracks are dropped, so indices here count only supported formats, not
            // positions in the media track group.
            List(mediaTrackGroup.length) { index ->
                if (group.isTrackSupported(index)) mediaTrackGroup.getFormat(index) else null
            }.filterNotNull()
        }

        var group: Tracks.Group? = null
        var trackIndex = -1
        // A matching format id has priority; the TrackMatcher heuristic runs only when the id is
        // blank or found in no group.
        if (!format.id.isNullOrBlank()) {
            for ((groupIndex, formats) in supportedFormats.withIndex()) {
                val index = formats.indexOfFirst { it.id == format.id }
                if (index != -1) {
                    group = groups[groupIndex]
                    trackIndex = index
                    break
                }
            }
        }
        if (group == null) {
            for ((groupIndex, formats) in supportedFormats.withIndex()) {
                trackIndex = TrackMatcher.findMatchingIndex(format, formats)
                if (trackIndex != -1) {
                    group = groups[groupIndex]
                    break
                }
            }
        }
        if (group != null && trackIndex != -1) {
            // Clearing the overrides for this type first leaves exactly one override, and
            // re-enabling the type undoes an earlier disableSubtitles.
            player.trackSelectionParameters = player.trackSelectionParameters
                .buildUpon()
                .clearOverridesOfType(type)
                .setOverrideForType(TrackSelectionOverride(group.mediaTrackGroup, group.supportedTrackPosition(trackIndex)))
                .setTrackTypeDisabled(type, false)
                .build()
            Log.d(TAG, "\u2705 Applied track: type=$type, index=$trackIndex, language=${format.language}")
            // Track memory is updated only after the player accepts the parameters, so a failed
            // choice leaves the remembered selection as it was.
            trackMemory.selectedTracks[type] = TrackSelection(type, format)
            trackMemory.disabledTrackTypes.remove(type)
            if (type == C.TRACK_TYPE_TEXT) {
                val language = format.language
                // Blank and "und" (undetermined) language tags are not stored as a subtitle
                // preference.
                if (language != null && language.isNotBlank() && language != "und") {
                    scope.launch { saveSubtitleLanguage(language) }
                }
            }
            return true
        }
        Log.e(TAG, "\u274c No matching track found in any group")
        return false
    }

    override fun disableSubtitles() {
        val player = _player.value ?: return
        // Disabling the text type as well as clearing overrides keeps the player from picking a
        // default subtitle track by itself.
        player.trackSelectionParameters = player.trackSelectionParameters
            .buildUpon()
            .clearOverridesOfType(C.TRACK_TYPE_TEXT)
            .setTrackTypeDisabled(C.TRACK_TYPE_TEXT, true)
            .build()
        trackMemory.selectedTracks.remove(C.TRACK_TYPE_TEXT)
        trackMemory.disabledTrackTypes.add(C.TRACK_TYPE_TEXT)
        scope.launch { saveSubtitleLanguage(null) }
    }

    /**
     * Keeps the subtitle language in the current profile, for the next channels played.
     */
    private suspend fun saveSubtitleLanguage(language: String?) {
        val profileId = settings.flowOf(PreferencesKeys.CURRENT_PROFILE_ID).first()
        val profile = profileRepository.get(profileId) ?: return
        profileRepository.update(profile.copy(preferredSubtitleLanguage = language))
    }

    // Position in the media track group of the n-th supported track.
    private fun Tracks.Group.supportedTrackPosition(supportedIndex: Int): Int =
        (0 until length).filter { isTrackSupported(it) }[supportedIndex]

    private companion object {
        const val TAG = "PlayerManagerImpl"
        val SEASON_EPISODE_REGEX = Regex("""S(\d+)\s*E(\d+)""", RegexOption.IGNORE_CASE)
    }
}
