/*
 * Suspension frame for ChannelRepositoryImpl.saveChannels: the fields keep its loop position
 * (collection, iterator, index, count) between suspensions, and invokeSuspend stores the resumed
 * value, flags resumeState and calls saveChannels again with this frame.
 */
package app.coroutines2;

import coroutines.ContinuationImpl;
import java.util.Collection;
import java.util.Iterator;

public final class SaveChannelsContinuation extends ContinuationImpl {
    public int count;
    public Collection collection;
    public Iterator iterator;
    /**
     * Fixed at construction, so every resumption re-enters the same repository instance.
     */
    public final ChannelRepositoryImpl owner;
    public int index;
    public Object result;
    public int resumeState;

    public SaveChannelsContinuation(ChannelRepositoryImpl channelRepositoryImpl, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = channelRepositoryImpl;
    }

    @Override // coroutines.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // the sign bit marks this call as a resumption of the suspended state machine
        this.resumeState |= Integer.MIN_VALUE;
        return this.owner.saveChannels(null, this);
    }
}
