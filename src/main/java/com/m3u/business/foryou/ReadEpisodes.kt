/*
 * Loads a series channel's episodes through the playlist repository; any exception propagates to
 * the caller.
 */
package com.m3u.business.foryou

import com.m3u.data.database.model.Channel
import com.m3u.data.parser.xtream.XtreamChannelInfo

suspend fun ForyouViewModel.readEpisodes(series: Channel): List<XtreamChannelInfo.Episode> =
    playlistRepository.readEpisodesOrThrow(series)
