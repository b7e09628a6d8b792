/*
 * Another emit resume frame: it stores the resumed value in result, marks label, then calls emit
 * again with this frame.
 */
package app.bear;

import app.home.EmittingCollector;

import pd.Continuation;

import rd.ContinuationImpl;

public final class FlowEmitContinuation2 extends ContinuationImpl {
    public Object result;
    public int label;
    public final EmittingCollector flow;

    public FlowEmitContinuation2(EmittingCollector flowCollector, Continuation continuation) {
        super(continuation);
        this.flow = flowCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The null goes in emit's first argument, and this frame is passed as the continuation
        // argument.
        return this.flow.emit(null, this);
    }
}
