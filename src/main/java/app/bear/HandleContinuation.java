/*
 * Resume frame for PairingClient.getOrCreateAppInstanceId. instanceId is not written here, and
 * invokeSuspend returns that method's value without wrapping it.
 */
package app.bear;

import rd.ContinuationImpl;

public final class HandleContinuation extends ContinuationImpl {
    public String instanceId;
    public Object result;
    public int label;
    public final PairingClient this$0;

    public HandleContinuation(PairingClient pairingClient, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = pairingClient;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit and keeps the lower bits.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.getOrCreateAppInstanceId(this);
    }
}
