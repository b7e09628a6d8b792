/*
 * Renders one back-stack entry inside an animated content scope and is called with the scope, the
 * target entry and the composer. The target is resolved against the live back stack, so a popped
 * entry renders nothing, unless a predictive back gesture is running or this lambda's entry is the
 * transition's current state. A resolved entry's remembered content is then wrapped with its
 * owners and the saveable state holder.
 */
package app.tabs

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.animation.ContentScope
import app.animation.SeekableState
import app.compose.ComposableLambdas
import app.compose.GroupComposer
import app.navigation.BackStackEntry
import app.navigation.OwnersProvider
import app.saveable.SaveableHolder
import app.saveable.SaveableHolderImpl

class ItemContentLambda(
    @JvmField val transitionState: SeekableState,
    @JvmField val entry: BackStackEntry,
    stateHolder: SaveableHolderImpl,
    @JvmField val inPredictiveBack: MutableState<Boolean>,
    @JvmField val backStack: State<List<BackStackEntry>>
) : (Any?, Any?, Any?, Any?) -> Any? {
    @JvmField val stateHolder: SaveableHolder = stateHolder

    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        val scope = p1 as ContentScope
        var target = p2 as BackStackEntry?
        val composer = p3 as GroupComposer
        val isCurrent = transitionState.current.value == entry
        if (!inPredictiveBack.value && !isCurrent) {
            // falls back to the newest stack entry equal to the target, or null
            val requested = target
            target = backStack.value.lastOrNull { requested == it }
        }
        // Both branches open a replace group with a key of their own and share the endGroup below,
        // so switching between empty and content replaces the group instead of reusing its slots.
        if (target == null) {
            composer.startReplaceGroup(105930796)
        } else {
            composer.startReplaceGroup(-1520603531)
            val content = ComposableLambdas.remember(-1263531443, u_2(target, scope, 1), composer)
            OwnersProvider.provide(target, stateHolder, content, composer, 384)
        }
        composer.endGroup(false)
        return Unit
    }
}
