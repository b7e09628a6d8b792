/*
 * Each call creates a new Handler on the main looper, so work posted to it runs on the main
 * thread.
 */
package app.util.handler

import android.os.Handler
import android.os.Looper

object MainHandlerFactory : () -> Handler {
  override fun invoke(): Handler =
    Handler(Looper.getMainLooper())
}
