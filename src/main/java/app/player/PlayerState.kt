/*
 * Snapshot of playback: state code, video size, playback error, player instance and whether it is
 * playing.
 */
package app.player

import android.graphics.Rect
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player

data class PlayerState(
    val playState: Int,

    val videoSize: Rect,

    val playerError: PlaybackException?,

    val player: Player?,

    val isPlaying: Boolean
)
