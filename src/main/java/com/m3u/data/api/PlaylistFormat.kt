/*
 * String constants naming playlist formats; each const val is inlined at compile time.
 */
package com.m3u.data.api

/**
 * Playlist format constants
 */
object PlaylistFormat {
    const val M3U = "M3U"
    const val M3U8 = "M3U8"
    const val XTREAM = "XTREAM"
}
