/*
 * Resume frame for EpgLoadContext.findProgrammes that carries a channelId and an epgUrl across a
 * suspension; invokeSuspend saves the result, flags label with its sign bit and calls
 * findProgrammes with two nulls and this frame.
 */
package app.epg3;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StepFContinuation extends ContinuationImpl {
    public String channelId;
    public String epgUrl;
    public Object result;
    public int label;
    public final app.epg3.EpgLoadContext repository;

    public StepFContinuation(app.epg3.EpgLoadContext repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label = this.label | Integer.MIN_VALUE;
        return this.repository.findProgrammes(null, null, this);
    }
}
