package com.m3u.data.service

import androidx.media3.common.Format
import androidx.media3.common.MimeTypes

/**
 * Finds a chosen track again among the formats of another stream, where ids differ.
 */
object TrackMatcher {
    /**
     * Subtitles whose format is not known as text are refused.
     */
    fun isUnsupportedSubtitle(format: Format): Boolean {
        val mimeType = format.sampleMimeType ?: return true
        return !MimeTypes.isText(mimeType)
    }

    /**
     * Index in [formats] of the one with the same language and label, else the first with the
     * same language; -1 when there is none.
     */
    fun findMatchingIndex(format: Format, formats: List<Format>): Int {
        val language = format.language ?: return -1
        val sameLabel = formats.indexOfFirst { it.language == language && it.label == format.label }
        if (sameLabel != -1) return sameLabel
        return formats.indexOfFirst { it.language == language }
    }
}

/**
 * A track the user chose, kept to choose it again on the next channel.
 */
data class TrackSelection(val type: Int, val format: Format)

/**
 * The tracks chosen and the track types turned off during this session.
 */
class TrackMemory {
    val selectedTracks: MutableMap<Int, TrackSelection> = mutableMapOf()
    val disabledTrackTypes: MutableSet<Int> = mutableSetOf()
}
