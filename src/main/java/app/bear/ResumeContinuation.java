/*
 * Resume frame for PairingClient.getPlaylistUrls2. Besides the owning client it holds only result
 * and label.
 */
package app.bear;

import kd.Result;

import app.flow4.CoroutineSingletons;

import rd.ContinuationImpl;

public final class ResumeContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final PairingClient this$0;

    public ResumeContinuation(PairingClient pairingClient, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = pairingClient;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The method is re-entered with this frame as its only argument, and a non-suspended
        // return is then boxed in Result.
        Object playlistUrls2 = this.this$0.getPlaylistUrls2(this);
        return playlistUrls2 == CoroutineSingletons.COROUTINE_SUSPENDED ? playlistUrls2 : new Result(playlistUrls2);
    }
}
