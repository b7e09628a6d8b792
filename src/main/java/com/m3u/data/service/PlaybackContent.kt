package com.m3u.data.service

import com.m3u.data.database.model.ContentType

/**
 * Dados do conteúdo em reprodução.
 */
data class PlaybackContent(
    val streamId: Int,
    val profileId: Long,
    val contentType: ContentType,
    val title: String,
    val posterUrl: String? = null,
    val backdropUrl: String? = null,
    val relationId: String? = null,      // series ID
    val episodeId: Int? = null,
    val season: Int? = null,
    val episode: Int? = null,
)
