/*
 * Xtream content kinds, each paired with its API name string.
 */
package com.m3u.tv.screens.onboarding

enum class XtreamType(val apiName: String) {
    LIVE("live"),
    VOD("vod"),
    SERIES("series")
}
