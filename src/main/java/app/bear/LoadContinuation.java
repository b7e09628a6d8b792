/*
 * Resume frame for PairingClient.sendHello2. entity is not set here; only result and label are
 * updated before the call.
 */
package app.bear;

import api.ApiResponse;

import kd.Result;

import app.flow4.CoroutineSingletons;

import rd.ContinuationImpl;

public final class LoadContinuation extends ContinuationImpl {
    public ApiResponse entity;
    public Object result;
    public int label;
    public final PairingClient this$0;

    public LoadContinuation(PairingClient pairingClient, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = pairingClient;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object sendHello2 = this.this$0.sendHello2(this);
        // Only a finished value is boxed in Result, while COROUTINE_SUSPENDED is returned as is to
        // the caller.
        return sendHello2 == CoroutineSingletons.COROUTINE_SUSPENDED ? sendHello2 : new Result(sendHello2);
    }
}
