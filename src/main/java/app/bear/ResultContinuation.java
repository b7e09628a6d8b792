/*
 * Resume frame for PairingClient.generatePairingToken2. invokeSuspend stores the resume value,
 * sets label's top bit, and runs the method again with this frame.
 */
package app.bear;

import kd.Result;

import app.flow4.CoroutineSingletons;

import rd.ContinuationImpl;

public final class ResultContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final PairingClient this$0;

    public ResultContinuation(PairingClient pairingClient, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = pairingClient;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object generatePairingToken2 = this.this$0.generatePairingToken2(this);
        // A finished value is returned as new Result(value); the suspended marker is returned
        // bare.
        return generatePairingToken2 == CoroutineSingletons.COROUTINE_SUSPENDED ? generatePairingToken2 : new Result(generatePairingToken2);
    }
}
