/*
 * Returns a copy of a Channel with its derived fields filled in, recomputing each one only while
 * it still holds its unset value.
 */
package com.m3u.data.parser

import com.m3u.data.database.model.Channel

/**
 * Extension function version for easier use
 */
fun Channel.withComputedFields(): Channel {
    return copy(
        contentType = if (contentType == "UNKNOWN") {
            ChannelFieldComputation.detectContentType(url)
        } else {
            contentType
        },
        seriesKey = if (seriesKey == null && 
                        ChannelFieldComputation.detectContentType(url) == "SERIES") {
            // The series check rereads the URL, not contentType, so a /series/ URL gets a key even
            // when contentType says otherwise.
            ChannelFieldComputation.extractSeriesKey(title, relationId)
        } else {
            seriesKey
        },
        titleNorm = if (titleNorm == null) {
            ChannelFieldComputation.normalizeTitle(title)
        } else {
            titleNorm
        }
    )
}
