/*
 * Resume frame for EpgLoadContext.programmesForChannels that keeps a groups map, an iterator, a
 * programme list and a start and end time across suspensions. invokeSuspend stores the result,
 * sets the sign bit of label and re-enters programmesForChannels with null, 0L, 0L and this frame.
 */
package app.epg3;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StepKContinuation extends ContinuationImpl {
    public Map groups;
    public Iterator iterator;
    public List programmes;
    public long startTime;
    public long endTime;
    public Object result;
    public int label;
    public final app.epg3.EpgLoadContext repository;

    public StepKContinuation(app.epg3.EpgLoadContext repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label = this.label | Integer.MIN_VALUE;
        return this.repository.programmesForChannels(null, 0L, 0L, this);
    }
}
