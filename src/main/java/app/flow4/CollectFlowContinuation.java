/*
 * Continuation built with an explicit coroutine context whose resume step only validates and
 * returns the incoming result.
 */
package app.flow4;

import continuation.Continuation;
import continuation.CoroutineContext;
import coroutines.ContinuationImpl;
import result.ResultKt;

public final class CollectFlowContinuation extends ContinuationImpl {
    public CollectFlowContinuation(Continuation continuation, CoroutineContext coroutineContext) {
        super(continuation, coroutineContext);
    }

    @Override // coroutines.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        // A failure result is thrown here, so only successful values reach the return.
        ResultKt.throwOnFailure(obj);
        return obj;
    }
}
