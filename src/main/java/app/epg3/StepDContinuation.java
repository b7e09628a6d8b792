/*
 * Resume frame for EpgLoadContext.refreshSources: on resume the result is saved, label is marked
 * with its sign bit and refreshSources is called again on the captured repository with this frame
 * as its only argument.
 */
package app.epg3;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StepDContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final app.epg3.EpgLoadContext repository;

    public StepDContinuation(app.epg3.EpgLoadContext repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label = this.label | Integer.MIN_VALUE;
        return this.repository.refreshSources(this);
    }
}
