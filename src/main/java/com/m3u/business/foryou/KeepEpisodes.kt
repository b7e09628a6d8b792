/*
 * Returns the given episode list unchanged, as the same instance.
 */
package com.m3u.business.foryou

import com.m3u.data.parser.xtream.XtreamChannelInfo

fun keepEpisodes(
    episodes: List<XtreamChannelInfo.Episode>
): List<XtreamChannelInfo.Episode> = episodes
