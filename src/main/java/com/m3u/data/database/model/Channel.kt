/*
 * Extension functions that classify a channel as live, series or movie, rewrite its URL to point
 * at one episode, and read numeric ids. Classification trusts contentType first and falls back to
 * URL path markers only when contentType matches no ContentType name.
 */
package com.m3u.data.database.model

import com.m3u.data.parser.xtream.XtreamChannelInfo
import io.ktor.http.URLBuilder
import io.ktor.http.Url
import io.ktor.http.appendPathSegments
import io.ktor.http.path

// Extension function to create an episode Channel from XtreamChannelInfo.Episode
fun Channel.copyXtreamEpisode(episode: XtreamChannelInfo.Episode): Channel {
    val url = Url(this.url)
    val urlBuilder = URLBuilder(url).apply {
        path(
            *url
                .rawSegments
                .dropLast(1)
                .toTypedArray()
        )
        appendPathSegments(
            "${episode.id}.${episode.containerExtension}",
            encodeSlash = false
        )
    }
    val episodeUrl = urlBuilder
        .build()
        .toString()

    // The other fields are copied unchanged from the series channel, and a null episode title
    // becomes empty.
    return copy(
        url = episodeUrl,
        title = episode.title.orEmpty()
    )
}

// Extension functions to check content types
fun Channel.isLive(): Boolean {
    return when {
        contentType == ContentType.LIVE.name -> true
        contentType == ContentType.MOVIE.name -> false
        contentType == ContentType.SERIES.name -> false
        // Movie and series markers are checked before /live/, and a URL with none of them still
        // counts as live.
        url.contains(other = "/movie/", ignoreCase = true) -> false
        url.contains(other = "/series/", ignoreCase = true) -> false
        url.contains(other = "/live/", ignoreCase = true) -> true
        else -> true
    }
}

fun Channel.isSeries(): Boolean {
    // Unlike isLive, an unknown contentType with no /series/ marker gives false.
    return when {
        contentType == ContentType.SERIES.name -> true
        contentType == ContentType.LIVE.name -> false
        contentType == ContentType.MOVIE.name -> false
        else -> url.contains(other = "/series/", ignoreCase = true)
    }
}

fun Channel.isVod(): Boolean {
    return when {
        contentType == ContentType.MOVIE.name -> true
        contentType == ContentType.LIVE.name -> false
        contentType == ContentType.SERIES.name -> false
        else -> url.contains(other = "/movie/", ignoreCase = true)
    }
}

fun Channel.extractStreamId(): Int? =
    try {
        // For .../live/u/p/1234.ts this gives 1234, and a non-numeric name gives null. A parse
        // failure, or a URL with no segments making last() throw, is caught and also gives null.
        Url(url).rawSegments.last().substringBeforeLast('.').toIntOrNull()
    } catch (e: Exception) {
        null
    }

// Check if series ID is valid (parses as an integer)
fun Channel.hasValidSeriesId(): Boolean {
    val seriesId = relationId?.toIntOrNull()
    return seriesId != null
}

// Check if this is a valid Xtream series
fun Channel.isXtreamSeries(): Boolean {
    return url.contains(other = "/series/", ignoreCase = true) && hasValidSeriesId()
}

// Check if this is a M3U series (contains /series/ but no valid ID)
fun Channel.isM3USeries(): Boolean {
    return url.contains(other = "/series/", ignoreCase = true) && !hasValidSeriesId()
}
