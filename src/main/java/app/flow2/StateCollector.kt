/*
 * A canvas callback that builds a RowMapper over the items, values and animated flag and runs it
 * on the canvas. Case 0 maps to RowMapper case 0, and every other caseIndex maps to case 1. The
 * canvas's inRender flag is true only while the mapper runs.
 */
package app.flow2

import placement.Canvas
import state.MutableState
import kotlin.jvm.internal.Lambda

class StateCollector(
      val valueState: MutableState<*>,
      val items: ArrayList<*>,
      val values: List<*>,
      val animated: Boolean,
      val caseIndex: Int,
      ) : Lambda<Unit>(1), Function1<Canvas, Unit> {
  override fun invoke(canvas: Canvas): Unit {
    when (caseIndex) {
      0 -> {
        val render: Canvas = canvas
        val boolVal = animated
        val items = items
        val values = values
        val rowMapper = RowMapper(items, values, boolVal, 0 /* case */)
        render.inRender = true
        rowMapper.invoke(render)
        render.inRender = false
        // The state's value is read after drawing and the result is discarded.
        valueState.value
      }
      else -> {
        val render: Canvas = canvas
        val renderContext = animated
        val items = items
        val values = values
        val rowMapper = RowMapper(items, values, renderContext, 1 /* case */)
        render.inRender = true
        rowMapper.invoke(render)
        render.inRender = false
        valueState.value
      }
    }
  }
}
