/*
 * Forwards every item of a chosen source flow into the current collector through emitAll. The
 * profile variant uses the repository's observeById flow for a positive id and a
 * FlowAdapter-wrapped builder otherwise.
 */
package app.content2

import app.feed.ChannelFlowLambda
import app.flow3.FlowAdapter
import app.flow3.FlowBuilderLambda
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal suspend fun FlowCollector<Any?>.emitChannelFlow(value: Int, repository: ChannelInsertAdapter) {
    emitAll(FlowAdapter(ChannelFlowLambda(value, repository, null, 3)))
}

internal suspend fun FlowCollector<Any?>.emitProfileFlow(value: Int, repository: ChannelInsertAdapter) {
    // Zero and negative ids both take the fallback branch.
    if (value > 0) {
        emitAll(repository.profileRepository.observeById(value))
    } else {
        // No positive id: fall back to the default flow
        emitAll(FlowAdapter(FlowBuilderLambda(4)))
    }
}
