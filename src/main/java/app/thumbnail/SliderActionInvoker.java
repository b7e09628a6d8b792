/*
 * Adapts a no-argument action into a two-argument callable. invoke builds a fresh copy bound to
 * the given completion through create, and that copy's invokeSuspend calls the action once and
 * returns the shared unit value. The kind is carried into every copy, yet kinds 0 and 1 take
 * identical paths.
 */
package app.thumbnail;

import j6.m_2;
import kd.b0_2;
import app.ui.home.e0_2;
import pd.c_2;
import rd.i_2;
import zd.a_2;
import zd.p_2;

public final class SliderActionInvoker extends i_2 implements p_2 {
    public final int bKind;
    public final a_2 action;

    public SliderActionInvoker(a_2 action, c_2 completion, int kind) {
        super(2, completion);
        this.bKind = kind;
        this.action = action;
    }

    @Override
    public final c_2 create(Object obj, c_2 completion) {
        switch (this.bKind) {
            case 0:
                return new SliderActionInvoker(this.action, completion, 0);
            default:
                return new SliderActionInvoker(this.action, completion, 1);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.bKind) {
            case 0:
                ((SliderActionInvoker) create((e0_2) obj, (c_2) obj2)).invokeSuspend(b0_2.a);
                return b0_2.a;
            default:
                ((SliderActionInvoker) create((e0_2) obj, (c_2) obj2)).invokeSuspend(b0_2.a);
                return b0_2.a;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        b0_2 unit = b0_2.a;
        switch (this.bKind) {
            case 0:
                m_2.R(obj);
                this.action.invoke();
                return unit;
            default:
                m_2.R(obj);
                this.action.invoke();
                return unit;
        }
    }
}
