/*
 * Turns worker calls into PlayerManager operations: playCurrent feeds the current channel and
 * playlist into playChannel, using empty strings when no channel is set, and stopSession releases
 * the manager and then replays the session it held beforehand.
 */
package app.playback

import app.playback.PlayerManager

class PlaybackWorker(
    private val manager: PlayerManager
) {
    suspend fun playCurrent() {
        manager.playChannel(
            url = manager.channelFlow.value?.url ?: "",
            resolvedUrl = PlayerManager.resolveUrl(
                manager.channelFlow.value?.url ?: "",
                manager.playlistFlow.value
            ),
            licenseType = manager.channelFlow.value?.licenseType ?: "",
            licenseKey = manager.channelFlow.value?.licenseKey ?: "",
            flush = false
        )
    }

    suspend fun prepareNext() {
        manager.prepare(
            flush = false
        )
    }

    suspend fun stopSession() {
        // Read before release() so the session from before the release is the one replayed.
        val session = manager.session.value
        manager.release()

        if (session != null) {
            manager.playSession(session, false)
        }
    }
}
