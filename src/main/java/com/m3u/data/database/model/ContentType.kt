/*
 * The three kinds of content a channel can be classified as.
 */
package com.m3u.data.database.model

enum class ContentType {
    MOVIE,
    SERIES,
    LIVE
}
