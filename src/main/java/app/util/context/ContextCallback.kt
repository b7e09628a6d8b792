/*
 * Ignores the given context and returns an empty list on every call.
 */
package app.util.context

import android.content.Context

object ContextCallback : (Context) -> Any? {
  override fun invoke(context: Context): Any? {
    return emptyList<Any>()
  }
}
