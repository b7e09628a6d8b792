/*
 * Suspend lambda whose body only unwraps the incoming result: throwOnFailure throws on a failure,
 * and a success value is returned unchanged.
 */
package app.flow4;

import continuation.Continuation;
import coroutines.SuspendLambda;
import result.ResultKt;

public final class ResumeFlowContinuation extends SuspendLambda {
    public ResumeFlowContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override // coroutines.SuspendLambda
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        return obj;
    }
}
