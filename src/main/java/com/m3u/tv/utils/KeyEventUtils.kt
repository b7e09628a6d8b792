/*
 * Turns TV remote key presses into callbacks by wrapping Compose's onPreviewKeyEvent, which sees
 * each event on its way down to the focused child, before that child can act on it. Each handler
 * modifier watches one family of keys (D-pad and Enter, channel, media, menu, back), runs the
 * matching callback when the key is released, and returns consumeEvent to either stop the event or
 * let it pass on. The KeyEvent predicates group keys into sets for callers, and getDisplayName
 * maps keys to short labels. The handlers keep no shared state, so they can be chained on one
 * Modifier.
 */
package com.m3u.tv.utils

import androidx.compose.ui.Modifier
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.input.key.type

/**
 * A null callback is skipped, but its key is still consumed. For example, with only onLeft given,
 * a DirectionUp release returns true and focus handling never sees it.
 */
fun Modifier.handleDPadDirections(
    onLeft: (() -> Unit)? = null,
    onRight: (() -> Unit)? = null,
    onUp: (() -> Unit)? = null,
    onDown: (() -> Unit)? = null,
    onEnter: (() -> Unit)? = null,
    consumeEvent: Boolean = true,
): Modifier = onPreviewKeyEvent { keyEvent ->
    var consumed = false
    
    // Only the release fires a callback; the matching KeyDown is consumed too, so it does not
    // reach focus handling and other listeners.
    if (keyEvent.type == KeyEventType.KeyDown && (keyEvent.isDPadKey() || keyEvent.key == Key.Enter)) {
        // Enter needs its own check because isDPadKey covers DirectionCenter but not Enter.
        consumed = consumeEvent
    }
    if (keyEvent.type == KeyEventType.KeyUp) {
        when (keyEvent.key) {
            Key.DirectionLeft -> {
                onLeft?.invoke()
                consumed = consumeEvent
            }
            Key.DirectionRight -> {
                onRight?.invoke()
                consumed = consumeEvent
            }
            Key.DirectionUp -> {
                onUp?.invoke()
                consumed = consumeEvent
            }
            Key.DirectionDown -> {
                onDown?.invoke()
                consumed = consumeEvent
            }
            // Both select keys share onEnter, so either one triggers the same action.
            Key.DirectionCenter, Key.Enter -> {
                onEnter?.invoke()
                consumed = consumeEvent
            }
        }
    }
    
    // False lets the event continue to the focused child; unlisted keys and consumeEvent
    // = false always end here.
    consumed
}

/**
 * Only KeyUp is examined, so the KeyDown of a channel key is never consumed here and still reaches
 * the focused child. The media, menu and back handlers below work the same way.
 */
fun Modifier.handleChannelKeys(
    onChannelUp: (() -> Unit)? = null,
    onChannelDown: (() -> Unit)? = null,
    consumeEvent: Boolean = true,
): Modifier = onPreviewKeyEvent { keyEvent ->
    var consumed = false
    
    if (keyEvent.type == KeyEventType.KeyUp) {
        when (keyEvent.key) {
            Key.ChannelUp -> {
                onChannelUp?.invoke()
                consumed = consumeEvent
            }
            Key.ChannelDown -> {
                onChannelDown?.invoke()
                consumed = consumeEvent
            }
        }
    }
    
    consumed
}

/**
 * A listed key is consumed even when its callback is null. MediaNext and MediaPrevious are not
 * handled here, although isMediaKey counts them.
 */
fun Modifier.handleMediaKeys(
    onPlay: (() -> Unit)? = null,
    onPause: (() -> Unit)? = null,
    onPlayPause: (() -> Unit)? = null,
    onStop: (() -> Unit)? = null,
    onFastForward: (() -> Unit)? = null,
    onRewind: (() -> Unit)? = null,
    consumeEvent: Boolean = true,
): Modifier = onPreviewKeyEvent { keyEvent ->
    var consumed = false
    
    if (keyEvent.type == KeyEventType.KeyUp) {
        when (keyEvent.key) {
            Key.MediaPlay -> {
                onPlay?.invoke()
                consumed = consumeEvent
            }
            Key.MediaPause -> {
                onPause?.invoke()
                consumed = consumeEvent
            }
            Key.MediaPlayPause -> {
                onPlayPause?.invoke()
                consumed = consumeEvent
            }
            Key.MediaStop -> {
                onStop?.invoke()
                consumed = consumeEvent
            }
            Key.MediaFastForward -> {
                onFastForward?.invoke()
                consumed = consumeEvent
            }
            Key.MediaRewind -> {
                onRewind?.invoke()
                consumed = consumeEvent
            }
        }
    }
    
    consumed
}

/**
 * Guide and Info are handled here but fall outside isNavigationKey, while Menu belongs to both
 * sets.
 */
fun Modifier.handleMenuKeys(
    onMenu: (() -> Unit)? = null,
    onGuide: (() -> Unit)? = null,
    onInfo: (() -> Unit)? = null,
    consumeEvent: Boolean = true,
): Modifier = onPreviewKeyEvent { keyEvent ->
    var consumed = false
    
    if (keyEvent.type == KeyEventType.KeyUp) {
        when (keyEvent.key) {
            Key.Menu -> {
                onMenu?.invoke()
                consumed = consumeEvent
            }
            Key.Guide -> {
                onGuide?.invoke()
                consumed = consumeEvent
            }
            Key.Info -> {
                onInfo?.invoke()
                consumed = consumeEvent
            }
        }
    }
    
    consumed
}

/**
 * Unlike the other handlers, onBack is required, so every Back release runs it. With consumeEvent
 * true, that release goes no further.
 */
fun Modifier.handleBackKey(
    onBack: () -> Unit,
    consumeEvent: Boolean = true,
): Modifier = onPreviewKeyEvent { keyEvent ->
    var consumed = false
    
    if (keyEvent.type == KeyEventType.KeyUp && keyEvent.key == Key.Back) {
        onBack()
        consumed = consumeEvent
    }
    
    consumed
}

/**
 * DirectionCenter counts as a D-pad key here, and Enter does not.
 */
fun KeyEvent.isDPadKey(): Boolean {
    return when (key) {
        Key.DirectionLeft, Key.DirectionRight, Key.DirectionUp, 
        Key.DirectionDown, Key.DirectionCenter -> true
        else -> false
    }
}

fun KeyEvent.isMediaKey(): Boolean {
    return when (key) {
        Key.MediaPlay, Key.MediaPause, Key.MediaPlayPause, 
        Key.MediaStop, Key.MediaFastForward, Key.MediaRewind,
        Key.MediaNext, Key.MediaPrevious -> true
        else -> false
    }
}

/**
 * Returns true for the five D-pad keys, including Center, plus Enter, Back and Menu.
 */
fun KeyEvent.isNavigationKey(): Boolean {
    return when (key) {
        Key.DirectionLeft, Key.DirectionRight, Key.DirectionUp, 
        Key.DirectionDown, Key.DirectionCenter, Key.Enter, 
        Key.Back, Key.Menu -> true
        else -> false
    }
}

/**
 * Any key outside the eighteen listed, such as MediaNext, yields "Unknown".
 */
fun Key.getDisplayName(): String {
    return when (this) {
        Key.DirectionLeft -> "Left"
        Key.DirectionRight -> "Right"
        Key.DirectionUp -> "Up"
        Key.DirectionDown -> "Down"
        Key.DirectionCenter -> "Center"
        Key.Enter -> "Enter"
        Key.Back -> "Back"
        Key.Menu -> "Menu"
        Key.Guide -> "Guide"
        Key.Info -> "Info"
        Key.ChannelUp -> "Channel Up"
        Key.ChannelDown -> "Channel Down"
        Key.MediaPlay -> "Play"
        Key.MediaPause -> "Pause"
        Key.MediaPlayPause -> "Play/Pause"
        Key.MediaStop -> "Stop"
        Key.MediaFastForward -> "Fast Forward"
        Key.MediaRewind -> "Rewind"
        else -> "Unknown"
    }
}
