package app.coroutines2;

import coroutines.ContinuationImpl;

/**
 * Saved state for fetchChannelPage across suspension.
 */
public final class FetchChannelPageContinuation extends ContinuationImpl {
    public Object result;
    public final ChannelRepositoryImpl owner;
    public int resumeState;

    public FetchChannelPageContinuation(ChannelRepositoryImpl channelRepositoryImpl, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = channelRepositoryImpl;
    }

    @Override // coroutines.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // the sign bit marks this call as a resumption of the suspended state machine
        this.resumeState |= Integer.MIN_VALUE;
        return this.owner.fetchChannelPage(null, null, 0, this);
    }
}
