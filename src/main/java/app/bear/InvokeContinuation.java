/*
 * Resume frame for PairingClient.confirmPlaylistDelivery. On resume it records the value, marks
 * label, and calls the method again with null and this frame.
 */
package app.bear;

import kd.Result;

import app.flow4.CoroutineSingletons;

import rd.ContinuationImpl;

public final class InvokeContinuation extends ContinuationImpl {
    public String playlistUrl;
    public Object result;
    public int label;
    public final PairingClient this$0;

    public InvokeContinuation(PairingClient pairingClient, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = pairingClient;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object confirmPlaylistDelivery = this.this$0.confirmPlaylistDelivery(null, this);
        // The suspended marker is passed up unchanged; any other result is wrapped in a Result.
        return confirmPlaylistDelivery == CoroutineSingletons.COROUTINE_SUSPENDED ? confirmPlaylistDelivery : new Result(confirmPlaylistDelivery);
    }
}
