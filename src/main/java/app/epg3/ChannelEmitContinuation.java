/*
 * Keeps the resume state of a suspended SwitchingCollector.emit call; invokeSuspend stores the
 * delivered result, sets the sign bit of label and calls emit again with null for the value and
 * this frame, so emit takes its state from this object.
 */
package app.epg3;

import app.flow.SwitchingCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ChannelEmitContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final SwitchingCollector emitter;

    public ChannelEmitContinuation(SwitchingCollector emitter, Continuation continuation) {
        super(continuation);
        this.emitter = emitter;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label = this.label | Integer.MIN_VALUE;
        return this.emitter.emit(null, this);
    }
}
