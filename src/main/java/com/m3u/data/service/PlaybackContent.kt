package com.m3u.data.service

import app.content.ContentType

/**
 * Dados do conteúdo em reprodução.
 */
data class PlaybackContent(
    val streamId: Int,
    val profileId: Long,
    val contentType: ContentType,
    val title: String,
    val posterUrl: String?,
    val backdropUrl: String? = null,
    val relationId: String?,
    val episodeId: Int?,
    val season: Int?,
    val episode: Int?,
)
