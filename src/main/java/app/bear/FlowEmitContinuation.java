/*
 * Same resume-frame shape for EmittingCollector.emit, kept as its own class. On resume it calls
 * emit again with null and this frame.
 */
package app.bear;

import app.home.EmittingCollector;

import pd.Continuation;

import rd.ContinuationImpl;

public final class FlowEmitContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final EmittingCollector flow;

    public FlowEmitContinuation(EmittingCollector flowCollector, Continuation continuation) {
        super(continuation);
        this.flow = flowCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR keeps the low bits of label while setting its top bit.
        this.label |= Integer.MIN_VALUE;
        return this.flow.emit(null, this);
    }
}
