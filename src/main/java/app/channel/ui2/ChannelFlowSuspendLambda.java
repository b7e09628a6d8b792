/*
 * A two-argument suspend callback that takes one emitted value and passes it to a field of the
 * shared ChannelCategoryQuery. Type 0 treats the value as SectionSettings and hands it to
 * query.sectionSettings.k, and any other type treats it as a Map and hands it to
 * query.channelMap.k. Each call goes through create, which builds a new instance holding the
 * value, and then runs invokeSuspend on that new instance, so each value lives in its own
 * instance.
 */
package app.channel.ui2;

import java.util.Map;

import app.tmdb.SectionSettings;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ChannelFlowSuspendLambda extends SuspendLambda implements Function2 {
    /**
     * Holds the value for one run; invoke sets it only on the instance that create returns.
     */
    public Object value;
    public final int type;
    public final ChannelCategoryQuery query;

    public ChannelFlowSuspendLambda(ChannelCategoryQuery query, Continuation continuation, int type) {
        super(2, continuation);
        this.type = type;
        this.query = query;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // The copy keeps this instance's query, and any non-zero type becomes 1 in the copy, so
        // for example type 5 yields a copy of type 1.
        switch(this.type) {
            case 0: {
                ChannelFlowSuspendLambda settingsLambda = new ChannelFlowSuspendLambda(this.query, continuation, 0);
                settingsLambda.value = value;
                return settingsLambda;
            }
            default: {
                ChannelFlowSuspendLambda mapLambda = new ChannelFlowSuspendLambda(this.query, continuation, 1);
                mapLambda.value = value;
                return mapLambda;
            }
        }
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        switch(this.type) {
            case 0: {
                // The casts throw ClassCastException if a flow delivers a value of the other kind
                // to this instance.
                return ((ChannelFlowSuspendLambda)this.create(((SectionSettings)value), ((Continuation)continuation))).invokeSuspend(Unit.INSTANCE);
            }
            default: {
                return ((ChannelFlowSuspendLambda)this.create(((Map)value), ((Continuation)continuation))).invokeSuspend(Unit.INSTANCE);
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch(this.type) {
            case 0: {
                SectionSettings sectionSettings = (SectionSettings)this.value;
                // throwOnFailure rethrows if result holds a failure; invoke passes Unit, so on
                // that path the call returns normally.
                ResultKt.throwOnFailure(result);
                this.query.sectionSettings.k(sectionSettings);
                return Unit.INSTANCE;
            }
            default: {
                Map map = (Map)this.value;
                ResultKt.throwOnFailure(result);
                this.query.channelMap.k(map);
                return Unit.INSTANCE;
            }
        }
    }
}
