/*
 * Keeps a store state in a mutable value flow that collectors observe, and merges each new state
 * into it with a compare-and-set retry loop.
 */
package androidx.room

import flow.MutableValueFlow
import flow.mutableValueFlow
import store.DataState
import store.FailedState
import store.FinalState
import store.InitialState
import store.StoreState

public final class FlowStateHolder
{
    public val state: MutableValueFlow<Any>

    public constructor()
    {
        state = mutableValueFlow<Any>(InitialState)
    }

    public constructor(size: Int)
    {
        state = mutableValueFlow<Any>(IntArray(size))
    }

    // The Nothing return type means this call only ends through an exception or cancellation.
    public suspend fun collect(collector: StateCollector): Nothing
    {
        state.collect(collector)
    }

    public fun currentState(): StoreState
    {
        return state.value as StoreState
    }

    public fun tryUpdate(newState: StoreState)
    {
        do
        {
            val previous = state.value
            val current = previous as StoreState
            // Failed or initial states are always replaced; data only by a newer version; a final state stays.
            val updated = when (current)
            {
                is FailedState, InitialState -> newState
                is DataState -> if (newState.version > current.version) newState else current
                is FinalState -> current
            }
        }
        // If another writer changed the value after it was read, compareAndSet fails and the loop
        // recomputes from the fresh value, so a concurrent update is not lost.
        while (!state.compareAndSet(previous, updated))
    }
}
