/*
 * Compares by theme and id, so a theme and resource pair can serve as a hash key.
 */
package app.ui.theme

import android.content.res.Resources

class ThemeKey(val theme: Resources.Theme, val id: Int) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ThemeKey) return false
    return theme == other.theme &&
            id == other.id
  }

  /**
   * Combines both parts with factor 31, consistent with equals.
   */
  override fun hashCode(): Int = theme.hashCode() * 31 + id.hashCode()
  override fun toString(): String =
    "Key(theme=$theme, id=$id)"
}
