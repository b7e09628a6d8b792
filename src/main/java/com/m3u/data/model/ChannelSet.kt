/*
 * Immutable filter for one playlist's channels: optional query, sort order and category.
 */
package com.m3u.data.model

import com.m3u.core.wrapper.Sort

data class ChannelSet(
    val playlistUrl: String,
    val query: String? = null,
    val sort: Sort = Sort.UNSPECIFIED,
    val category: String? = null
)
