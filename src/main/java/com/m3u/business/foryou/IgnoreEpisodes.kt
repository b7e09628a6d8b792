/*
 * Extension on an episode-resource collector that returns without emitting anything.
 */
package com.m3u.business.foryou

import com.m3u.core.wrapper.Resource
import com.m3u.data.parser.xtream.XtreamChannelInfo
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Resource<List<XtreamChannelInfo.Episode>>>.ignoreEpisodes() {
}
