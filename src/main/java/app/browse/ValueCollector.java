/*
 * A coroutine that reads the current Boolean from a state holder and passes it to a callback once
 * per run. Both kinds behave the same and differ only in the kind they copy into new instances.
 * create makes a fresh copy bound to the given continuation, and invoke runs that copy's
 * invokeSuspend straight away with Unit, so the callback fires synchronously inside invoke.
 */
package app.browse;

import j6.m_2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.ui.home.e0_2;

import app.state.m2_2;

public final class ValueCollector extends SuspendLambda implements Function2 {
    public final int kind;
    public final Function1 collector;
    public final m2_2 flow;

    public ValueCollector(Function1 function1, m2_2 booleanState, Continuation continuation, int i) {
        super(2, continuation);
        this.kind = i;
        this.collector = function1;
        this.flow = booleanState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this.kind) {
            case 0:
                Function1 function1 = this.collector;
                m2_2 booleanState = this.flow;
                return new ValueCollector(function1, booleanState, continuation, 0);
            default:
                Function1 function12 = this.collector;
                m2_2 booleanState2 = this.flow;
                return new ValueCollector(function12, booleanState2, continuation, 1);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // obj must be an e0_2 or null, otherwise the cast throws ClassCastException.
                ValueCollector valueCollector = (ValueCollector) create((e0_2) obj, (Continuation) obj2);
                Unit unit = Unit.INSTANCE;
                valueCollector.invokeSuspend(unit);
                return unit;
            default:
                ValueCollector valueCollector2 = (ValueCollector) create((e0_2) obj, (Continuation) obj2);
                Unit unit2 = Unit.INSTANCE;
                valueCollector2.invokeSuspend(unit2);
                return unit2;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.kind) {
            case 0:
                m_2.R(obj);
                // The value is read when the body runs, not when the lambda was built; a null or
                // non-Boolean value fails on the cast or on unboxing.
                this.collector.invoke(((Boolean) this.flow.getValue()).booleanValue());
                break;
            default:
                m_2.R(obj);
                this.collector.invoke(((Boolean) this.flow.getValue()).booleanValue());
                break;
        }
        return Unit.INSTANCE;
    }
}
