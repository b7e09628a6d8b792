/*
 * Turns the player's current playback error into a toast and a decision: give up, or retry after a
 * growing delay. It derives the message from the HTTP status of the error's cause when there is
 * one, and otherwise from the player error code. It then uses the shared retryCount to decide.
 * Each call that retries raises the count and finally asks the view model to reload the current
 * channel; nothing here resets the count.
 */
package app.channel

import android.content.Context
import android.util.Log
import android.widget.Toast
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.media3.common.PlaybackException
import androidx.media3.datasource.HttpDataSource
import app.player.PlayerState
import app.player.PlayerViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Handles the current [PlayerState.error].
 *
 * Shows a user-facing message, then either gives up by setting [giveUpState] to true
 * (HTTP 4xx, or after three retries) or waits and reloads the current channel.
 */
internal class PlaybackErrorHandler(
    private val playerState: PlayerState,
    private val context: Context,
    private val retryAction: PlayerViewModel,
    private val retryCount: MutableIntState,
    private val giveUpState: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // With no error there is nothing to do, and both the count and the give-up flag stay
        // untouched.
        val err: PlaybackException =
            playerState.error ?: return
        // This is null unless the cause is an HTTP invalid-status response.
        val httpCode: Int? =
            (err.cause as? HttpDataSource.InvalidResponseCodeException)?.responseCode

        // The HTTP status is checked before the player error code. Any status of 500 or more
        // becomes, for example, "Server error (503)".
        val friendlyMessage: String = if (httpCode == 401) "Login required" else {
            if (httpCode == 403) "Access denied" else {
                if (httpCode == 404) "Channel not found" else {
                    if (httpCode == 451) {
                        "Not available in your region"
                    } else {
                        if (httpCode != null && httpCode >= 500) {
                            "Server error ($httpCode)"
                        }
                        else {
                            // Reached when there is no HTTP status, or for a 4xx other than 401,
                            // 403, 404 or 451; such a 4xx still gives up below.
                            when (err.errorCode) {
                                2001 -> "No connection"
                                2002 -> "Connection timed out"
                                4003,
                                4001 -> {
                                    "Playback error"
                                }
                                else -> "Unable to play"
                            }
                        }
                    }
                }
            }
        }

        // A null status is not in the range, so only a real 4xx gives up at once. Otherwise, once
        // three retries have run, the next error gives up.
        if (httpCode in 400..499 || retryCount.intValue >= 3) {
            Toast.makeText(context, friendlyMessage, Toast.LENGTH_LONG).show()
            giveUpState.value = true
            return
        }

        // The count is raised before logging, so the first retry shows as 1/3.
        retryCount.intValue = retryCount.intValue + 1
        Log.d("ChannelScreen", "Playback error (attempt ${retryCount.intValue}/3): ${err.message}")
        Toast.makeText(
            context,
            "$friendlyMessage — Retrying (${retryCount.intValue}/3)...",
            Toast.LENGTH_SHORT,
        ).show()
        // The delay grows linearly: 1.5 s, 3 s, then 4.5 s for attempts 1 to 3.
        delay(1500L * retryCount.intValue.toLong())
        retryAction.reloadCurrentChannel()
    }
}
