/*
 * Suspends while the pager animates to page cr, passing 100 and the layout info's density to
 * PageScroller.
 */
package app.flow2

import gestures.ScrollScope
import paging.PageScroller

suspend fun LaunchCollector(
   customer: ScrollScope,
   index: PagerState,
   cr: Int
) {
   val pageLoader = PageLoader(customer, index)
   val c = (index.layoutInfoState.value as ChannelSource2).density
   PageScroller.animateScrollToPage(pageLoader, cr, 100, c)
}
