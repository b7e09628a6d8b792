/*
 * Runs one suspendable channel action, chosen by the integer stateId given at construction, and
 * every branch reads or writes state held by the PlayerViewModel. State 0 loads a channel list on
 * the IO dispatcher. States 1 and 2 combine the view model's currentChannel and channelsState
 * flows and collect the latest combined value. State 3 adds or removes a "LIVE" favorite. Any
 * other value toggles an entry through profileChannelData. The result is the loaded list for state
 * 0 and Unit otherwise.
 */
package app.channel

import android.util.Log
import app.channel.ui2.ChannelIndexSuspendLambda
import app.feed.ChannelFlowLambda
import app.player.PlayerViewModel
import app.util.ChannelClassifier
import com.m3u.data.database.model.Channel
import com.m3u.data.database.model.Favorite
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.withContext

// Runs one of the view model's channel actions, selected by stateId.
class ChannelActionContinuation(
    val stateId: Int,
    val viewModel: PlayerViewModel,
) {
    /**
     * Returns an empty list unless both the currentChannel value and the playerFlow value are
     * non-null. The lookup runs on Dispatchers.IO so the calling dispatcher is not blocked.
     */
    private suspend fun loadPlaylistChannel(): Any? {
        val currentPlayer = viewModel.currentChannel.value
        val currentChannel = viewModel.playerFlow.value

        var playlistChannels = emptyList<Channel>()
        if (currentPlayer != null && currentChannel != null) {
            playlistChannels = withContext(Dispatchers.IO) { getPlaylistChannels(viewModel, currentChannel) }
        }

        return playlistChannels
    }

    suspend fun resume(): Any? {
        // Each call runs exactly one branch, and any unrecognized stateId falls to the else branch
        // rather than failing.
        return when (this.stateId) {
            0 -> loadPlaylistChannel()
            1 -> {
                // collectLatest does not return until the combined flow completes, and each new
                // emission cancels the collector block still running for the previous one.
                viewModel.currentChannel.combine(viewModel.channelsState, ChannelIndexSuspendLambda(3, 1, null)).collectLatest(ChannelFlowLambda(viewModel, null, 2))
            }

            2 -> {
                // Uses the same flow combination as state 1, but with different combiner arguments
                // and a different collector.
                viewModel.currentChannel.combine(viewModel.channelsState, ChannelIndexSuspendLambda(3, 2, null)).collectLatest(androidx.room.p_2(viewModel, null, 28))
            }

            3 -> {
                val isMutedMutableState = viewModel.isMuted

                viewModel.currentChannel.value?.let { channel ->
                    val ProfileId = viewModel.channelsState.value
                    // A channelsState value of 0 is treated as no profile, so nothing is written.
                    if (ProfileId == 0) return Unit
                    // Favorites are toggled only for live channels
                    val isLiveChannel = ChannelClassifier.isLive(channel)

                    if (!isLiveChannel) {
                        return Unit
                    }

                    // isMuted acts as the current favorite flag here: true removes the favorite
                    // and false adds one.
                    if (isMutedMutableState.value) {
                        viewModel.favorites.remove(ProfileId, "LIVE", channel.id)

                    }else {
                        val newFavorite = Favorite(
                            profile_id = ProfileId,
                            category = "LIVE",
                            channel_id = channel.id
                        )
                        viewModel.favorites.add(newFavorite)
                    }
                    // The flag flips only after remove or add returns, so it stays unchanged if
                    // either call throws.
                    isMutedMutableState.value = !isMutedMutableState.value
                }
                Unit
            }

            else -> {
                // MyList action - toggle watch list
                val currentChanelId = viewModel.currentChannel.value?.id
                val ProfileId = viewModel.channelsState.value
                Log.d("ChannelViewModel", "onToggleMyList called - channelId: $currentChanelId, profileId: $ProfileId")
                
                // Validate channel ID and ProfileId
                if (currentChanelId == null) {
                    Log.e("ChannelViewModel", "Channel ID is null, cannot toggle watch list")
                    return Unit
                }
                
                if (ProfileId == 0) {
                    Log.e("ChannelViewModel", "Profile ID is 0, cannot toggle watch list")
                    return Unit
                }
                
                // Exceptions from toggleFavorite are logged and swallowed, so this branch always
                // returns Unit.
                try {
                    viewModel.profileChannelData.toggleFavorite(ProfileId, currentChanelId)
                    Log.d("ChannelViewModel", "My list toggled successfully")
                } catch (e: Exception) {
                    Log.e("ChannelViewModel", "Error toggling watch list", e)
                }
                Unit
            }
        }
    }
}
