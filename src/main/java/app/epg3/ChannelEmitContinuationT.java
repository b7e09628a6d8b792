/*
 * Resume frame for a suspended MappingCollector.emit call: the value passed to invokeSuspend is
 * kept in result, the sign bit of label is set to mark a resumption, and emit is re-entered with
 * this frame.
 */
package app.epg3;

import flows.MappingCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ChannelEmitContinuationT extends ContinuationImpl {
    public Object result;
    public int label;
    public final MappingCollector emitter;

    public ChannelEmitContinuationT(MappingCollector emitter, Continuation continuation) {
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
