/*
 * Kinds of playlist source a user can enter during onboarding.
 */
package com.m3u.tv.screens.onboarding

/**
 * Playlist types
 */
enum class PlaylistInputType {
    M3U_LINK,
    XTREAM_LINK,
    XTREAM_LOGIN,
    UNKNOWN
}
