/*
 * Wraps a shader brush and an alpha as a brush style source whose color is always unspecified, so
 * drawing uses the brush. Equality and hashing cover both fields.
 */
package app.brush

import graphics.Brush
import graphics.Color
import graphics.ShaderBrush

class BrushStyle(
   val value: ShaderBrush,
   override val alpha: Float,
) : BrushStyleSource {
  override val color: Long get() = Color.Unspecified

  override val brush: Brush get() = value

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is BrushStyle) return false

    if (this.value != other.value) return false
    // Float.compareTo counts NaN as equal to NaN and 0.0 as unequal to -0.0, which matches
    // Float.hashCode.
    if (this.alpha.compareTo(other.alpha) != 0) return false

    return true
  }

  override fun hashCode(): Int {
    var result = this.value.hashCode()
    result = 31 * result + this.alpha.hashCode()
    return result
  }

  override fun toString(): String {
    val sb = StringBuilder()
    sb.append("BrushStyle(value=")
    sb.append(this.value)
    sb.append(", alpha=")
    sb.append(this.alpha)
    sb.append(')')
    return sb.toString()
  }
}
