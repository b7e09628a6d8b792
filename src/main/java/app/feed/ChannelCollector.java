/*
 * Reacts to values emitted into a flow on behalf of a LiveTvViewModel, with kind choosing the
 * behavior. Kind 0 ignores the emitted number and resets the view model's category index, channel
 * index, chunk count, loaded count and load start time to zero. Any other kind treats the value as
 * a Channel and either resolves its EPG state through the view model or clears it.
 */
package app.feed;

import app.coroutine.core.Continuation;
import app.flow.FlowCollector;
import app.flow4.CoroutineSingletons;
import app.lang.Unit;

import com.m3u.data.database.model.Channel;

public final class ChannelCollector implements FlowCollector {
    public final int kind;
    public final LiveTvViewModel owner;

    public ChannelCollector(LiveTvViewModel liveTvViewModel, int i10) {
        this.kind = i10;
        this.owner = liveTvViewModel;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        switch (this.kind) {
            case 0:
                ((Number) obj).intValue();
                LiveTvViewModel liveTvViewModel = this.owner;
                liveTvViewModel.categoryIndex = 0;
                liveTvViewModel.channelIndex = 0;
                liveTvViewModel.chunkCount = 0;
                liveTvViewModel.loadedCount = 0;
                liveTvViewModel.loadStartMillis = 0L;
                return Unit.a;
            default:
                Channel channel = (Channel) obj;
                Object objL = Unit.a;
                LiveTvViewModel liveTvViewModel2 = this.owner;
                if (channel != null) {
                    Object objResolveEpgState = LiveTvViewModel.resolveEpgState(liveTvViewModel2, channel, continuation);
                    // Only the suspension marker is passed back, so the caller suspends; any other
                    // result from resolveEpgState is replaced by Unit.
                    if (objResolveEpgState == CoroutineSingletons.COROUTINE_SUSPENDED) {
                        objL = objResolveEpgState;
                    }
                } else {
                    // A null channel sets the sync state to NONE without suspending.
                    liveTvViewModel2.syncState.updateState(null, EpgState.NONE);
                }
                return objL;
        }
    }
}
