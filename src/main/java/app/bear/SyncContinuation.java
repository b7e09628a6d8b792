/*
 * Resume frame for ConfirmationQueue.confirm rather than PairingClient. invokeSuspend records the
 * value, sets label's top bit and calls confirm with four nulls and this frame.
 */
package app.bear;

import kd.Result;

import app.flow4.CoroutineSingletons;

import rd.ContinuationImpl;

public final class SyncContinuation extends ContinuationImpl {
    public String accessToken;
    public String clientName;
    public String clientVersion;
    public String deviceId;
    public String token;
    public Object result;
    public int label;
    /**
     * The owning queue, whose confirm method is re-entered.
     */
    public final ConfirmationQueue this$0;

    public SyncContinuation(ConfirmationQueue confirmationQueue, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = confirmationQueue;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object confirm = this.this$0.confirm(null, null, null, null, this);
        // Returns COROUTINE_SUSPENDED as is; otherwise wraps confirm's value in Result.
        return confirm == CoroutineSingletons.COROUTINE_SUSPENDED ? confirm : new Result(confirm);
    }
}
