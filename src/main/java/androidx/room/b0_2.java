/*
 * Declares one call that takes a string, a Function1 and a Continuation.
 */
package androidx.room;

import functions.Function1;
import suspending.Continuation;

public interface b0_2 {
    Object runInTransaction(String str, Function1 function1, Continuation continuation);
}
