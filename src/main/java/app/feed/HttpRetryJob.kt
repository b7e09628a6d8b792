package app.feed

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.media3.datasource.HttpDataSource
import app.player.PlayerState
import app.player.PlayerViewModel
import kotlinx.coroutines.delay

/**
 * Reacts to a player error.
 * - On an HTTP 4xx response: set the retry flag.
 * - Otherwise, if the retry count is already 3 or more: set the retry flag.
 * - Otherwise: wait 1.5 s per attempt, then reload the current channel.
 */
class HttpRetryJob(
    private val owner: PlayerViewModel,
    private val errorState: MutableState<PlayerState>,
    private val retryCounter: MutableIntState,
    private val retryFlag: MutableState<Boolean>,
) {

    suspend fun run() {
        // Nothing happens when there is no current error.
        val pe = errorState.value.playerError ?: return
        val cause = pe.cause
        val httpError = cause as? HttpDataSource.InvalidResponseCodeException
        // Non-HTTP causes give a null code and go on to the retry path.
        val code = httpError?.responseCode
        // Client errors are not retried
        if (code != null && code in 400..499) {
            retryFlag.value = true
            return
        }
        // After three reloads this gives up. The counter is not reset in this class.
        if (retryCounter.intValue >= 3) {
            retryFlag.value = true
            return
        }
        // Wait longer with every attempt, then reload
        retryCounter.intValue = retryCounter.intValue + 1
        // Delays grow with the attempt number: 1.5 s, 3 s, then 4.5 s.
        val millis = retryCounter.intValue * 1500L
        delay(millis)
        owner.reloadCurrentChannel()
    }
}
