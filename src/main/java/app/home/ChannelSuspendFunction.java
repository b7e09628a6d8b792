/*
 * A three-argument suspend lambda with two behaviors picked by kind, each reducing two inputs to
 * one value or null. Kind 0 pairs a VersionInfo with a boolean and yields the VersionInfo only
 * when the flag is false and an update is needed but not forced. Kind 1 yields the Channel only
 * when the boolean is true. invoke stores the arguments in item and flag on a fresh instance and
 * runs invokeSuspend on it at once.
 */
package app.home;

import com.m3u.data.api.VersionInfo;

import com.m3u.data.database.model.Channel;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

public final class ChannelSuspendFunction extends SuspendLambda implements Function3 {

    public Object item;
    public boolean flag;
    public final int kind;

    public ChannelSuspendFunction(int i, int i2, Continuation continuation) {
        super(i, continuation);
        this.kind = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.kind) {
            case 0:
                boolean booleanValue = ((Boolean) obj2).booleanValue();
                // The third argument is the continuation. Arity 3 goes to the superclass, and the
                // new instance, not this one, carries the state.
                ChannelSuspendFunction continuation = new ChannelSuspendFunction(3, 0, (Continuation) obj3);
                continuation.item = (VersionInfo) obj;
                continuation.flag = booleanValue;
                return continuation.invokeSuspend(Unit.INSTANCE);
            default:
                // Argument order differs from kind 0: the boolean comes first and the Channel
                // second.
                boolean booleanValue2 = ((Boolean) obj).booleanValue();
                ChannelSuspendFunction continuation2 = new ChannelSuspendFunction(3, 1, (Continuation) obj3);
                continuation2.flag = booleanValue2;
                continuation2.item = (Channel) obj2;
                return continuation2.invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.kind) {
            case 0:
                VersionInfo versionInfo = (VersionInfo) this.item;
                boolean booleanValue = this.flag;
                // Rethrows if the resumed value is a failure result, before anything is returned.
                ResultKt.throwOnFailure(obj);
                // Example: flag false, needsUpdate true and forceUpdate false return the
                // VersionInfo. A null info, a true flag, no needed update or a forced update each
                // give null.
                return booleanValue || versionInfo == null || !versionInfo.needsUpdate || versionInfo.forceUpdate ? null : versionInfo;
            default:
                boolean booleanValue2 = this.flag;
                Channel channel = (Channel) this.item;
                ResultKt.throwOnFailure(obj);
                return !booleanValue2 ? null : channel;
        }
    }
}
