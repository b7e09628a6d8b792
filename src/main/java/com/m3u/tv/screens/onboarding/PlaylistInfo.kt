package com.m3u.tv.screens.onboarding

/**
 * Playlist info
 */
data class PlaylistInfo(
    val type: PlaylistInputType,
    val url: String? = null,
    val server: String? = null,
    val username: String? = null,
    val password: String? = null,
    val liveCount: Int = 0,
    val vodCount: Int = 0
)
