/*
 * Save function for a pager state that returns the scroll position's current index and offset as a
 * two-element list, index first.
 */
package app.flow2

import saving.SaveScope
import state.QueryFlowHolder
import util.Lists
import kotlin.jvm.internal.Lambda

object BoundsReducer : Lambda<Any?>(2), Function2<SaveScope, PagerState, Any?> {
  override fun invoke(scope: SaveScope, state: PagerState): Any? {
    // Both states are cast to QueryFlowHolder; any other type throws ClassCastException.
    val qa = state.scrollPosition.indexState as QueryFlowHolder
    val intArray = arrayOfNulls<Int>(2)
    intArray[0] = qa.intValue
    intArray[1] = (state.scrollPosition.offsetState as QueryFlowHolder).intValue
    val range = Lists.of(intArray)
    return range
  }
}
