package com.m3u.data.parser.xtream

import com.m3u.data.database.model.Channel

/**
 * A live stream as a channel: played from {basic}/live/{user}/{pass}/{id}.{ext}; its EPG channel
 * id is the relation id programmes are matched by.
 */
fun XtreamLive.toChannel(
    basicUrl: String,
    username: String,
    password: String,
    playlistUrl: String,
    tvgGroup: String,
    containerExtension: String
): Channel = Channel(
    url = "$basicUrl/live/$username/$password/$streamId.$containerExtension",
    category = tvgGroup,
    title = name.orEmpty(),
    cover = streamIcon,
    playlistUrl = playlistUrl,
    relationId = epgChannelId,
    contentType = "LIVE"
)

/**
 * A movie as a channel: played from {basic}/movie/{user}/{pass}/{id}.{ext}; its stream id is its
 * relation id.
 */
fun XtreamVod.toChannel(
    basicUrl: String,
    username: String,
    password: String,
    playlistUrl: String,
    tvgGroup: String
): Channel = Channel(
    url = "$basicUrl/movie/$username/$password/$streamId.${containerExtension ?: "mp4"}",
    category = tvgGroup,
    title = name.orEmpty(),
    cover = streamIcon,
    playlistUrl = playlistUrl,
    relationId = streamId?.toString(),
    contentType = "MOVIE",
    xtreamRating = rating?.toFloatOrNull()
)

/**
 * A series as one channel at {basic}/series/{user}/{pass}/{series id}; its episodes are read with
 * get_series_info by the series id, its relation id.
 */
fun XtreamSerial.asChannel(
    basicUrl: String,
    username: String,
    password: String,
    playlistUrl: String,
    tvgGroup: String
): Channel = Channel(
    url = "$basicUrl/series/$username/$password/$seriesId",
    category = tvgGroup,
    title = name.orEmpty(),
    cover = cover,
    playlistUrl = playlistUrl,
    relationId = seriesId?.toString(),
    contentType = "SERIES",
    xtreamRating = rating?.toFloatOrNull(),
    xtreamYear = releaseDate?.take(4)?.toIntOrNull(),
    xtreamBackdrop = backdropPath
)
