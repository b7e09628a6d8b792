/*
 * Three-argument suspend lambda that yields the Channel it is given. Both variants behave the same
 * way. invoke casts its arguments and returns the channel directly, and invokeSuspend returns
 * whatever channel is held in this object's field.
 */
package channel.flow;

import com.m3u.data.database.model.Channel;

import kotlin.coroutines.Continuation;

import kotlin.ResultKt;

import kotlin.Unit;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function3;

public final class ChannelContinuation extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public Channel channel;
    public final int variant;

    public ChannelContinuation(int arity, int variant, Continuation completion) {
        super(arity, completion);
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object channelValue, Object index, Object continuation) {
        final int variant = this.variant;
        Channel channel = (Channel) channelValue;
        ((Number) index).intValue();
        Continuation completion = (Continuation) continuation;
        switch (variant) {
            case 0: {
                new ChannelContinuation(3, 0, completion).channel = channel;
                // Unit is never a failure result, so this call cannot throw.
                ResultKt.throwOnFailure(Unit.INSTANCE);
                return channel;
            }
            default: {
                new ChannelContinuation(3, 1, completion).channel = channel;
                ResultKt.throwOnFailure(Unit.INSTANCE);
                return channel;
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (variant) {
            case 0: {
                Channel channel = this.channel;
                // Rethrows if the resumed value is a failure; otherwise it returns the field,
                // which is null if no channel was ever assigned to this instance.
                ResultKt.throwOnFailure(obj);
                return channel;
            }
            default: {
                Channel channel = this.channel;
                ResultKt.throwOnFailure(obj);
                return channel;
            }
        }
    }
}
