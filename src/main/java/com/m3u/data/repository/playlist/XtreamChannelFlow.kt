/*
 * Exposes an upstream flow of parsed Xtream items as a flow of Channel, handing every item to an
 * XtreamChannelCollector. Each call to collect builds a new collector from the same constructor
 * arguments. The Ref holders for phase, step and last seen type are therefore shared by every
 * collection and are not reset between them.
 */
package com.m3u.data.repository.playlist

import com.m3u.data.database.model.Channel
import com.m3u.data.database.model.Playlist
import com.m3u.data.parser.xtream.XtreamCategory
import com.m3u.data.parser.xtream.XtreamData

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * The constructor mirrors the collector's parameters one to one, so a parameter added to
 * XtreamChannelCollector must be passed through here as well.
 */
class XtreamChannelFlow(
    private val upstream: Flow<XtreamData>,
    private val lastSeenType: Ref.ObjectRef<String>,
    private val currentPhase: Ref.ObjectRef<String>,
    private val currentStep: Ref.IntRef,
    private val requiredPhases: List<String>,
    private val callback: (PlaylistProgress) -> Unit,
    private val currentCount: Ref.IntRef,
    private val categoryGroups: Map<String, Int>,
    private val totalSteps: Int,
    private val liveCategories: List<XtreamCategory>,
    private val basicUrl: String,
    private val username: String,
    private val password: String,
    private val livePlaylist: Playlist,
    private val liveContainerExtension: String,
    private val seriesCategoryNames: Set<String>,
    private val vodCategoryNames: Set<String>,
    private val vodPlaylist: Playlist,
    private val vodCategories: List<XtreamCategory>,
    private val seriesPlaylist: Playlist,
    private val serialCategories: List<XtreamCategory>,
    private val favOrHiddenRelationIds: List<String>
) : Flow<Channel> {

    /**
     * Collection suspends until upstream completes. An exception thrown upstream or by the
     * downstream collector passes straight out of this call.
     */
    override suspend fun collect(collector: FlowCollector<Channel>) {
        // Items are processed in order in the collecting coroutine, without buffering. Progress
        // callbacks and downstream emissions therefore interleave in the same order as the
        // upstream items.
        upstream.collect(
            XtreamChannelCollector<Channel>(
                collector = collector,
                lastSeenType = lastSeenType,
                currentPhase = currentPhase,
                currentStep = currentStep,
                requiredPhases = requiredPhases,
                callback = callback,
                currentCount = currentCount,
                categoryGroups = categoryGroups,
                totalSteps = totalSteps,
                liveCategories = liveCategories,
                basicUrl = basicUrl,
                username = username,
                password = password,
                livePlaylist = livePlaylist,
                liveContainerExtension = liveContainerExtension,
                seriesCategoryNames = seriesCategoryNames,
                vodCategoryNames = vodCategoryNames,
                vodPlaylist = vodPlaylist,
                vodCategories = vodCategories,
                seriesPlaylist = seriesPlaylist,
                serialCategories = serialCategories,
                favOrHiddenRelationIds = favOrHiddenRelationIds
            )
        )
    }
}
