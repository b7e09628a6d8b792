/*
 * Resume frame for EpgLoadContext.refreshStats with no saved values beyond result and label;
 * invokeSuspend stores the result, sets the sign bit of label and calls refreshStats on the same
 * repository with this frame.
 */
package app.epg3;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StepCContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final app.epg3.EpgLoadContext repository;

    public StepCContinuation(app.epg3.EpgLoadContext repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label = this.label | Integer.MIN_VALUE;
        return this.repository.refreshStats(this);
    }
}
