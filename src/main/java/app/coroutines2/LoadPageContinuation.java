package app.coroutines2;

import coroutines.ContinuationImpl;
import java.util.List;

/**
 * Keeps the list and index for loadPage across suspension.
 */
public final class LoadPageContinuation extends ContinuationImpl {
    public List items;
    public final ChannelRepositoryImpl owner;
    public int resumeState;
    public int index;
    public Object result;

    public LoadPageContinuation(ChannelRepositoryImpl channelRepositoryImpl, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = channelRepositoryImpl;
    }

    @Override // coroutines.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // the sign bit marks this call as a resumption of the suspended state machine
        this.resumeState |= Integer.MIN_VALUE;
        return this.owner.loadPage(0, null, this);
    }
}
