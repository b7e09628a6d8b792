package com.m3u.business.search

/**
 * The kind of a search result, as the results are grouped on screen.
 */
enum class ContentType {
    SHOW,
    MOVIE,
    LIVE
}
