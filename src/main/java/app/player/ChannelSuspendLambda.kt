package app.player

import com.m3u.data.database.model.Channel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn

// Re-emits the flow that belongs to the latest channel.
// Without a channel it falls back to a single default value.
internal class ChannelSuspendLambda(
    private val stage: Int,
    private val viewModel: PlayerViewModel,
) : suspend (FlowCollector<Any?>, Channel?) -> Unit {

    // stage 0 → programme range of the channel; stage 1 → programme of the channel
    override suspend fun invoke(collector: FlowCollector<Any?>, channel: Channel?) {
        // Stage 0 yields a programme range and stage 1 yields a programme or null, so the
        // collector's element type is Any? and callers must know which stage they built.
        val source: Flow<Any?> = if (stage == 0) {
            if (channel == null) {
                flowOf(PlayerViewModel.defaultProgrammeRange())
            } else {
                val relationId = channel.relationId
                // A channel without a relation id cannot be matched to programmes, so it gets the
                // same default window as having no channel.
                if (relationId == null) {
                    flowOf(PlayerViewModel.defaultProgrammeRange())
                } else {
                    viewModel.playlistRepository.observeProgrammeRange(channel.playlistUrl, relationId)
                }
            }
        } else {
            if (channel == null) {
                flowOf(null)
            } else {
                // Only the programme lookup is moved to the IO dispatcher; the range flow stays on
                // the collector's context.
                viewModel.playlistRepository.observeCurrentProgramme(channel.id)
                    .flowOn(Dispatchers.IO)
            }
        }
        // Runs inside transformLatest, so a new channel cancels this collection and switches to
        // the new channel's flow.
        collector.emitAll(source)
    }
}
