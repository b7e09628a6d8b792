/*
 * Resume frame for PairingClient.addPlaylistUrl; its string and token fields are not written here.
 * invokeSuspend stores the resume value, sets label's top bit, and calls addPlaylistUrl with five
 * nulls and this frame.
 */
package app.bear;

import java.io.Serializable;

import kd.Result;

import app.flow4.CoroutineSingletons;

import rd.ContinuationImpl;

public final class SuspendWrapper extends ContinuationImpl {
    public String accessToken;
    public String clientName;
    public String clientVersion;
    public String deviceId;
    public Object token;
    public Object result;
    public int label;
    public final PairingClient this$0;

    public SuspendWrapper(PairingClient pairingClient, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = pairingClient;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Serializable addPlaylistUrl = this.this$0.addPlaylistUrl(null, null, null, null, null, this);
        // addPlaylistUrl is typed Serializable, and the same suspended check and Result boxing
        // apply to it.
        return addPlaylistUrl == CoroutineSingletons.COROUTINE_SUSPENDED ? addPlaylistUrl : new Result(addPlaylistUrl);
    }
}
