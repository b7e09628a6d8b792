package app.coroutines2;

import coroutines.ContinuationImpl;

/**
 * Keeps the name, index and timestamp for ChannelSearcher.searchChannels so they survive
 * suspension.
 */
public final class SearchChannelsContinuation extends ContinuationImpl {
    public String name;
    public final ChannelSearcher owner;
    public int resumeState;
    public int index;
    public long timestamp;
    public Object result;

    public SearchChannelsContinuation(ChannelSearcher channelSearcher, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = channelSearcher;
    }

    @Override // coroutines.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // the sign bit marks this call as a resumption of the suspended state machine
        this.resumeState |= Integer.MIN_VALUE;
        return this.owner.searchChannels(null, 0, this);
    }
}
