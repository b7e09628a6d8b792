package com.m3u.data.service

import android.graphics.Rect
import androidx.media3.common.C
import androidx.media3.common.Format
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.Tracks
import com.m3u.data.database.model.Channel
import com.m3u.data.database.model.Playlist
import kotlinx.coroutines.flow.StateFlow

/**
 * The one player of the app: what it plays, its state, and its tracks.
 */
interface PlayerManager {
    val player: StateFlow<Player?>
    val channel: StateFlow<Channel?>
    val playlist: StateFlow<Playlist?>

    /**
     * Size of the video being played, empty while unknown.
     */
    val size: StateFlow<Rect>

    val playbackState: StateFlow<@Player.State Int>
    val playerError: StateFlow<PlaybackException?>
    val isPlaying: StateFlow<Boolean>
    val tracksGroups: StateFlow<List<Tracks.Group>>

    suspend fun play(command: MediaCommand)

    /**
     * Plays the last command again from the start (after an error, say).
     */
    suspend fun replay()

    /**
     * Stops playback, saves where it stopped, and frees the player.
     */
    fun release()

    /**
     * Plays the track of [type] matching [format]; false when none matches.
     */
    fun chooseTrackByFormat(type: @C.TrackType Int, format: Format): Boolean

    fun disableSubtitles()
}
