/*
 * Resume frame for PairingClient.registerDevice2. Its fields are named for strings, a response, an
 * iterator over RegisteredPlaylistResponse items and two ints. invokeSuspend writes only result
 * and label, then re-enters registerDevice2 with this frame and boxes any non-suspended result in
 * Result.
 */
package app.bear;

import api.ApiResponse;
import api.RegisteredPlaylistResponse;

import java.util.Iterator;

import kd.Result;

import app.flow4.CoroutineSingletons;

import rd.ContinuationImpl;

public final class ProcessContinuation extends ContinuationImpl {
    public String accessToken;
    public String clientName;
    public String clientVersion;
    public String deviceId;
    public String token;
    public String appInstanceId;
    public String supportCode;
    public ApiResponse entity;
    public String playlistUrl;
    public Iterator iterator;
    public RegisteredPlaylistResponse item;
    public int I$0;
    public int I$1;
    public Object result;
    public int label;
    public final PairingClient this$0;

    public ProcessContinuation(PairingClient pairingClient, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = pairingClient;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Label 2, for example, becomes 0x80000002 here.
        this.label |= Integer.MIN_VALUE;
        Object registerDevice2 = this.this$0.registerDevice2(this);
        // COROUTINE_SUSPENDED passes through unwrapped.
        return registerDevice2 == CoroutineSingletons.COROUTINE_SUSPENDED ? registerDevice2 : new Result(registerDevice2);
    }
}
