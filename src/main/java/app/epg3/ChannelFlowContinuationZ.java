/*
 * Second resume frame for ForwardingCollector.emit, with the same flow and index fields; on resume
 * it records the result, marks label with its sign bit and hands control back to emit with a null
 * value and this frame.
 */
package app.epg3;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ChannelFlowContinuationZ extends ContinuationImpl {
    public re.j flow;
    public int index;
    public Object result;
    public int label;
    public final ForwardingCollector owner;

    public ChannelFlowContinuationZ(ForwardingCollector owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label = this.label | Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
