package com.m3u.data.repository.programme

import com.m3u.data.database.model.Channel
import com.m3u.data.database.model.Programme

/**
 * EPG programmes: read from the XMLTV guides of each playlist and matched to its channels by
 * relation id.
 */
interface ProgrammeRepository {
    /**
     * Downloads the guides of the playlist at [playlistUrl] and stores their programmes; a guide
     * whose programmes still run is kept unless [ignoreCache]. [onProgress] hears the count stored
     * so far. Throws when a guide could not be read, with the reason.
     */
    suspend fun checkOrRefreshProgrammesOrThrow(
        playlistUrl: String,
        ignoreCache: Boolean,
        onProgress: (Int) -> Unit = {}
    )

    /**
     * The programmes of each channel (by channel id) overlapping [start, end); a channel with none
     * has no key.
     */
    suspend fun getProgrammesForChannels(channels: List<Channel>, start: Long, end: Long): Map<Int, List<Programme>>

    /**
     * The programme running now on the channel with id [channelId].
     */
    suspend fun getProgrammeCurrently(channelId: Int): Programme?

    suspend fun getById(id: Int): Programme?
}
