/*
 * A three-argument suspend callback that joins a Channel and an integer index into a kotlin Pair.
 * invoke casts its arguments, copies the channel and index into a new instance with the same type,
 * and runs invokeSuspend on it. invokeSuspend reads the copied fields and returns Pair(channel,
 * index). All three type values follow the same steps and give a result of the same shape.
 */
package app.channel.ui2;

import com.m3u.data.database.model.Channel;

import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

public final class ChannelIndexSuspendLambda extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    /**
     * Set by invoke on the new instance just before invokeSuspend reads it, together with channel
     * below.
     */
    public int index;
    public Channel channel;
    public final int type;

    /**
     * arity goes to SuspendLambda, and invoke always passes 3 here.
     */
    public ChannelIndexSuspendLambda(int arity, int type, Continuation continuation) {
        super(arity, continuation);
        this.type = type;
    }

    @Override
    public final Object invoke(Object channelObject, Object indexObject, Object continuationObject) {
        int type = this.type;
        Channel channel = (Channel)channelObject;
        // Any Number is accepted and cut down by intValue, so a Long 5 and a Double 5.9 both
        // become index 5.
        Number number = (Number)indexObject;
        Continuation continuation = (Continuation)continuationObject;
        // Each case builds a new instance instead of changing this one, so the fields of this
        // instance stay unset.
        switch(type) {
            case 0: {
                ChannelIndexSuspendLambda firstLambda = new ChannelIndexSuspendLambda(3, 0, continuation);
                firstLambda.channel = channel;
                firstLambda.index = number.intValue();
                return firstLambda.invokeSuspend(Unit.INSTANCE);
            }
            case 1: {
                ChannelIndexSuspendLambda secondLambda = new ChannelIndexSuspendLambda(3, 1, continuation);
                secondLambda.channel = channel;
                secondLambda.index = number.intValue();
                return secondLambda.invokeSuspend(Unit.INSTANCE);
            }
            default: {
                ChannelIndexSuspendLambda otherLambda = new ChannelIndexSuspendLambda(3, 2, continuation);
                otherLambda.channel = channel;
                otherLambda.index = number.intValue();
                return otherLambda.invokeSuspend(Unit.INSTANCE);
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch(this.type) {
            case 0: {
                Channel firstChannel = this.channel;
                int firstIndex = this.index;
                ResultKt.throwOnFailure(result);
                // new Integer boxes the index; for example, channel c at index 3 gives Pair(c, 3).
                return new Pair(firstChannel, new Integer(firstIndex));
            }
            case 1: {
                Channel secondChannel = this.channel;
                int secondIndex = this.index;
                ResultKt.throwOnFailure(result);
                return new Pair(secondChannel, new Integer(secondIndex));
            }
            default: {
                Channel otherChannel = this.channel;
                int otherIndex = this.index;
                ResultKt.throwOnFailure(result);
                return new Pair(otherChannel, new Integer(otherIndex));
            }
        }
    }
}
