/*
 * Continuation frame for the static c0_2.c. It keeps the resume value and a label between
 * suspensions, and re-enters c with itself when resumed.
 */
package androidx.room;

import suspending.Continuation;

public final class c1_2 extends Continuation {
    public c0_2 callbackOwner;
    public int spilledInt;
    public final c0_2 database;
    public int label;
    public Object resumeValue;

    public c1_2(c0_2 database, Continuation continuation) {
        super(continuation);
        this.database = database;
    }

    @Override // suspending.Continuation
    public final Object invokeSuspend(Object result) {
        this.resumeValue = result;
        this.label |= Integer.MIN_VALUE;
        return c0_2.c(this.database, this);
    }
}
