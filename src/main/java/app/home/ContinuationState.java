/*
 * Holds the suspended state of ChannelSource2.load between resumptions: a map, an iterator, a
 * label and the last result. On resumption, invokeSuspend stores the result, marks the label and
 * calls load again with this object, so load can continue where it paused.
 */
package app.home;

import java.util.Iterator;
import java.util.Map;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationState extends ContinuationImpl {
    public Map map;
    public Iterator iterator;
    public int label;
    public Object result;
    public final ChannelSource2 owner;

    public ContinuationState(ChannelSource2 channelSource, Continuation continuation) {
        super(continuation);
        this.owner = channelSource;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit tells load that this call resumes a paused run rather than starting
        // a new one.
        this.label |= Integer.MIN_VALUE;
        return owner.load(null, this);
    }
}
