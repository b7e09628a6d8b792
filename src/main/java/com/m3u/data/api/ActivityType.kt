/*
 * Holds the string constants naming three playlist activity kinds: start, view and stop.
 */
package com.m3u.data.api

object ActivityType {
    const val PLAYLIST_START: String = "playlist_start"
    const val PLAYLIST_VIEW: String = "playlist_view"
    const val PLAYLIST_STOP: String = "playlist_stop"
}
