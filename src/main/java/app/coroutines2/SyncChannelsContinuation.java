/*
 * Suspension frame for ChannelRepositoryImpl.syncChannels, holding its lists, two RegexWrapper
 * values, iterator and counters between suspensions; invokeSuspend saves the resumed value, flags
 * resumeState and re-enters syncChannels.
 */
package app.coroutines2;

import coroutines.ContinuationImpl;
import java.util.Iterator;
import java.util.List;
import regex.RegexWrapper;

public final class SyncChannelsContinuation extends ContinuationImpl {
    public int count;
    public List items;
    public RegexWrapper firstList;
    public RegexWrapper secondList;
    public Iterator iterator;
    public int offset;
    public final ChannelRepositoryImpl owner;
    public Object result;
    public int index;
    public int resumeState;
    public int size;

    public SyncChannelsContinuation(ChannelRepositoryImpl channelRepositoryImpl, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = channelRepositoryImpl;
    }

    @Override // coroutines.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // the sign bit marks this call as a resumption of the suspended state machine
        this.resumeState |= Integer.MIN_VALUE;
        // syncChannels takes nothing but this frame, so any progress it needs after resuming has
        // to come from these fields or from owner.
        return this.owner.syncChannels(this);
    }
}
