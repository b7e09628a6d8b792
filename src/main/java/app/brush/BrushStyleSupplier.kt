/*
 * A zero-argument function that returns the style's alpha when kind is 0, otherwise the style
 * itself.
 */
package app.brush

import kotlin.jvm.internal.Lambda

class BrushStyleSupplier(
      val style: BrushStyleSource,
      val kind: Int,
      ) : Lambda<Any>(0), () -> Any {

  override fun invoke(): Any {
    val valVal = when (kind) {
      0 -> style.alpha
      else -> style
    }
    return valVal
  }
}
