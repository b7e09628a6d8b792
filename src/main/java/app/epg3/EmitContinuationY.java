/*
 * Resume frame for MappingCollector.emit like its siblings; resuming keeps the result, flags label
 * with its sign bit and calls emit with this frame, whose label and result are the only state it
 * carries.
 */
package app.epg3;

import flows.MappingCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuationY extends ContinuationImpl {
    public Object result;
    public int label;
    public final MappingCollector emitter;

    public EmitContinuationY(MappingCollector emitter, Continuation continuation) {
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
