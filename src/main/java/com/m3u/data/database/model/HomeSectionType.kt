/*
 * Names the seven kinds of section a HomeSection can have.
 */
package com.m3u.data.database.model

enum class HomeSectionType {
    CONTINUE_WATCHING,
    WATCH_LIST,
    FAVORITE_LIVE_CHANNELS,
    FAVORITE_SERIES,
    CATEGORY,
    RECENTLY_ADDED_MOVIES,
    RECENTLY_ADDED_SERIES
}
