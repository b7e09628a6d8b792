/*
 * Defers a single call: invoke hands the captured list to the captured callback and returns Unit.
 * The kind value picks a switch branch, but every branch makes the same call, so only the list and
 * the callback matter.
 */
package app.categories;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import java.util.List;

public final class DeferredListInvoke implements Function0 {
    public final List items;
    public final Function1 callback;
    public final int kind;

    public DeferredListInvoke(int i, List list, Function1 function1) {
        this.kind = i;
        this.callback = function1;
        this.items = list;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                this.callback.invoke(this.items);
                break;
            default:
                this.callback.invoke(this.items);
                break;
        }
        return unit;
    }
}
