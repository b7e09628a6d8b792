/*
 * One lambda class whose caseIndex picks a behaviour around a page offset: case 0 prefetches
 * pages, case 1 makes an item index relative to offset, and any other case converts offset to dp.
 */
package app.flow2

import layoutinfo.ItemInfo
import measure.MeasureScope
import paging.PrefetchScope
import snapshots.Snapshots
import kotlin.jvm.internal.Lambda

class RepeatEmitter(
      val offset: Int,
      val caseIndex: Int,
      ) : Lambda<Any?>(1), Function1<Any?, Any?> {
  /**
   * The base state is not kept; this builds the prefetch case 0.
   */
  constructor(
    base: PagerState,
    offset: Int,
  ) : this(
    offset = offset,
    caseIndex = 0,
  )

  override fun invoke(input: Any?): Any? {
    when (caseIndex) {
      0 -> {
        val scope = input as PrefetchScope
        // Enter and leave a snapshot that does not record reads.
        val rs = Snapshots.current()
        val rs2 = rs
        val node2 = if (rs2 !== null) rs2.readObserver else null
        val p = Snapshots.enterNonObservable(rs2)
        Snapshots.exitNonObservable(rs2, p, node2)

        var aa = 0
        // Schedules offset and offset + 1, so offset 4 prefetches pages 4 and 5.
        while (aa < 2) {
          val pageNum = offset + aa
          scope.schedulePrefetch(pageNum)
          aa += 1
        }
        return Unit
      }
      // For example, item index 7 with offset 5 yields 2.
      1 -> return (input as ItemInfo).index - offset
      2 -> return (input as MeasureScope).toDp(offset)
      else -> return (input as MeasureScope).toDp(offset)
    }
  }
}
