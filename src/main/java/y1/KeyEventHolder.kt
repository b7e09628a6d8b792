/*
 * Inline value class that wraps an Android KeyEvent and can only be constructed within its own
 * module.
 */
package y1

@JvmInline
public value class KeyEvent
internal constructor(val nativeKeyEvent: android.view.KeyEvent)
