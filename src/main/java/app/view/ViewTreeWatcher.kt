/*
 * Two suspend routines. One yields a view and, for view groups, the views produced by iterating
 * its children. The other tracks a single pointer from its first down, storing the pointer id and
 * position in PointerState. On each main-pass event it keeps following that pointer while it stays
 * pressed, otherwise it takes the result of m_2.z0 on the pressed list.
 */
package app.view

import android.view.View
import android.view.ViewGroup
import gestures.awaitFirstDown
import ld.m_2
import pointer.AwaitPointerScope
import pointer.PointerChange
import pointer.PointerIds
import pointer.PointerPass
import tracking.PointerState

suspend fun SequenceScope<View>.ViewTreeWatcher(
   root: View
) {
   yield(root)
   // A view that is not a group is a leaf, so only the root itself is yielded.
   if (root !is ViewGroup) return

   val child = ViewChildIterator(ChildViewSequence(root, 0))
   yieldAll(child)
}

suspend fun AwaitPointerScope.PointerTracker(
   state: PointerState
) {
   val down = awaitFirstDown()
   state.pointerId = down.id
   state.position = down.position
   while (true) {
      val event = awaitPointerEvent(PointerPass.Main)
      val changes = event.changes
      val pressed = ArrayList<PointerChange>(changes.size)
      for (index in 0 until changes.size) {
         val change = changes[index]
         if (change.pressed) {
            pressed.add(change)
         }
      }
      // Keep following the tracked pointer, else fall back to another pressed one.
      var tracked: PointerChange? = null
      for (index in 0 until pressed.size) {
         val change = pressed[index]
         if (PointerIds.matches(change.id, state.pointerId)) {
            tracked = change
            break
         }
      }
      if (tracked == null) {
         tracked = m_2.z0(pressed) as PointerChange?
      }
      if (tracked != null) {
         state.pointerId = tracked.id
         state.position = tracked.position
      }
      // When no pointer is pressed, the loop ends with pointerId set to -1 and position keeping
      // its last value.
      if (pressed.isEmpty()) {
         state.pointerId = -1L
         break
      }
   }
}
