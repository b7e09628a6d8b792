/*
 * Resume frame for EmittingCollector.emit. invokeSuspend records the value it is resumed with and
 * calls emit again with this frame.
 */
package app.bear;

import app.home.EmittingCollector;

import pd.Continuation;

import rd.ContinuationImpl;

public final class FlowCollectContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final EmittingCollector flow;

    public FlowCollectContinuation(EmittingCollector flowCollector, Continuation continuation) {
        super(continuation);
        this.flow = flowCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit is set, so label 1 becomes 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return this.flow.emit(null, this);
    }
}
