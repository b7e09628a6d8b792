package com.m3u.tv.screens.onboarding

/**
 * Xtream credentials
 */
data class XtreamCredentials(
    val server: String,
    val username: String,
    val password: String
)
