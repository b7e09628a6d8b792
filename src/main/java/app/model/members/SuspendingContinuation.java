/*
 * A continuation that holds the source, cache, result and state label of a suspended
 * RegexMatchHelper.match call. Resuming records the result and re-enters match with this object.
 */
package app.model.members;

import app.coroutine.ContinuationImpl;
import app.coroutine.core.Continuation;
import app.reflect.ChannelScope;
import app.regex.RegexMatchHelper;

import java.util.Map;

public final class SuspendingContinuation extends ContinuationImpl {
    public ChannelScope source;
    public Map cache;
    public Object result;
    public int resultState;

    public SuspendingContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks the label as a resume, in the usual Kotlin coroutine
        // state-machine style, before match runs again with this continuation.
        this.resultState |= Integer.MIN_VALUE;
        return RegexMatchHelper.match(null, null, this);
    }
}
