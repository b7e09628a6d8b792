/*
 * Lists the seek states SeekController moves between; NONE means idle.
 */
package com.m3u.tv.screens.player.components

enum class SeekMode {
    NONE,
    SKIP_FORWARD,
    SKIP_BACK,
    HOLD_FORWARD,
    HOLD_BACK,
    THUMBNAIL_BROWSE
}
