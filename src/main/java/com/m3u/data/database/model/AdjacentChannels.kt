/*
 * Holds the ids of the channels before and after a given one; either may be null.
 */
package com.m3u.data.database.model

data class AdjacentChannels(
    val prevId: Int?,
    val nextId: Int?
)
