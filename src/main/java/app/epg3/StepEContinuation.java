/*
 * Resume frame for EpgLoadContext.deleteExpired that keeps a startTime across suspensions. Unlike
 * most of its siblings, the resume flag is ORed into state while label stays as stored, and
 * deleteExpired is then called with this frame.
 */
package app.epg3;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StepEContinuation extends ContinuationImpl {
    public long startTime;
    public int label;
    public Object result;
    public int state;
    public final app.epg3.EpgLoadContext repository;

    public StepEContinuation(app.epg3.EpgLoadContext repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.state = this.state | Integer.MIN_VALUE;
        return this.repository.deleteExpired(this);
    }
}
