/*
 * The base for builders that receive values one at a time through yieldValue, with yieldAll
 * handing over a whole sequence at once.
 */
package app.sequences;

import java.util.Iterator;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public abstract class SequenceBuilder {
    public abstract void yieldValue(Object obj, Continuation continuation);

    public final Object yieldAll(ObjectIterable objectIterable, rd.h_2 continuation) {
        Iterator iterator = objectIterable.iterator();
        // The builder is assumed to be a FeaturedCandidatesQuery; any other subclass throws
        // ClassCastException here.
        FeaturedCandidatesQuery ulidProvider = (FeaturedCandidatesQuery) this;
        if (iterator.hasNext()) {
            // Hand the iterator over to the builder and suspend until it has been drained.
            ulidProvider.pendingIterator = iterator;
            ulidProvider.state = 2;
            ulidProvider.continuation = continuation;
            return CoroutineSingletons.COROUTINE_SUSPENDED;
        }
        // An empty sequence returns Unit at once, without suspending or touching the builder's
        // state.
        return Unit.INSTANCE;
    }
}
