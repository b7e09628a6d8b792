/*
 * Resume frame for EpgLoadContext.refreshAllChannels holding a map of groups, an iterator, the
 * current key and a timestamp across suspensions. Its resume flag is ORed into state rather than
 * label, and refreshAllChannels is then called again with this frame.
 */
package app.epg3;

import java.util.Iterator;
import java.util.Map;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StepHContinuation extends ContinuationImpl {
    public Map groups;
    public Iterator iterator;
    public String key;
    public long timestamp;
    public Object result;
    public int state;
    public int label;
    public final app.epg3.EpgLoadContext repository;

    public StepHContinuation(app.epg3.EpgLoadContext repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.state = this.state | Integer.MIN_VALUE;
        return this.repository.refreshAllChannels(this);
    }
}
