/*
 * Resume frame for UnseenFavoritesQuery.execute; invokeSuspend keeps the result, sets the sign bit
 * of label and calls execute again with a null first argument and this frame.
 */
package app.epg3;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final UnseenFavoritesQuery owner;

    public EmitContinuation(UnseenFavoritesQuery query, Continuation continuation) {
        super(continuation);
        this.owner = query;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label = this.label | Integer.MIN_VALUE;
        return this.owner.execute(null, this);
    }
}
