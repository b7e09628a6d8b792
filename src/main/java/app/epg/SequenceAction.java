package app.epg;

import lang.Unit;
import functions.ZeroArgFunction;

/**
 * Runs first then second; both kinds do the same. If first throws, second is not run.
 */
public final class SequenceAction implements ZeroArgFunction {
    public final int kind;
    public final ZeroArgFunction first;
    public final ZeroArgFunction second;

    public SequenceAction(ZeroArgFunction first, ZeroArgFunction second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override // functions.ZeroArgFunction
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.first.invoke();
                this.second.invoke();
                return Unit.INSTANCE;
            default:
                this.first.invoke();
                this.second.invoke();
                return Unit.INSTANCE;
        }
    }
}
