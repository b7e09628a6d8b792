/*
 * Immutable record of one playlist category ready for display, together with its channels.
 */
package com.m3u.business.foryou

import com.m3u.data.database.model.Channel

/**
 * channelCount is its own field and is not computed from channels.
 */
data class CategorySection(
    val id: String,
    val playlistUrl: String,
    val categoryName: String,
    val displayName: String,
    val categoryTag: String?,
    val channelCount: Int,
    val channels: List<Channel>
)
