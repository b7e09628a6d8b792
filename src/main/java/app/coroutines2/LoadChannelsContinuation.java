package app.coroutines2;

import coroutines.ContinuationImpl;
import java.util.List;

/**
 * Keeps the intermediate list for loadChannels across suspension.
 */
public final class LoadChannelsContinuation extends ContinuationImpl {
    public List items;
    public Object result;
    public final ChannelRepositoryImpl owner;
    public int resumeState;

    public LoadChannelsContinuation(ChannelRepositoryImpl channelRepositoryImpl, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = channelRepositoryImpl;
    }

    @Override // coroutines.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // the sign bit marks this call as a resumption of the suspended state machine
        this.resumeState |= Integer.MIN_VALUE;
        return this.owner.loadChannels(null, null, 0, null, this);
    }
}
