package app.coroutines2;

import coroutines.ContinuationImpl;

/**
 * Saved state for fetchChannel across suspension.
 */
public final class FetchChannelContinuation extends ContinuationImpl {
    public Object result;
    public final ChannelRepositoryImpl owner;
    public int resumeState;

    public FetchChannelContinuation(ChannelRepositoryImpl channelRepositoryImpl, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = channelRepositoryImpl;
    }

    @Override // coroutines.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // the sign bit marks this call as a resumption of the suspended state machine
        this.resumeState |= Integer.MIN_VALUE;
        return this.owner.fetchChannel(null, this);
    }
}
