/*
 * Function that returns a view parent's own parent, or null at the top.
 */
package app.view

import android.view.ViewParent

object ParentPropertyReference : Function1<ViewParent, ViewParent?> {
  override fun invoke(parent: ViewParent): ViewParent? {
    val p = parent.parent
    return p
  }
}
