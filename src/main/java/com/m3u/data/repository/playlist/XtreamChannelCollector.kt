/*
 * Turns each parsed Xtream item (a live stream, a VOD entry or a series) into a Channel and
 * forwards it to a downstream collector. Items whose id is in favOrHiddenRelationIds are skipped.
 * Phase state is kept in Ref holders shared with the caller: the last seen type, the phase name
 * and the step index. So that state carries across emissions and stays visible after collection.
 * When an item's type differs from the previous item's type, the phase fields are updated and a
 * PlaylistProgress snapshot is reported before the item is converted.
 */
package com.m3u.data.repository.playlist

import com.m3u.data.database.model.Channel
import com.m3u.data.database.model.Playlist
import com.m3u.data.parser.xtream.XtreamCategory
import com.m3u.data.parser.xtream.XtreamData
import com.m3u.data.parser.xtream.XtreamLive
import com.m3u.data.parser.xtream.XtreamSerial
import com.m3u.data.parser.xtream.XtreamVod
import com.m3u.data.parser.xtream.asChannel
import com.m3u.data.parser.xtream.toChannel

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.flow.FlowCollector

/**
 * The Ref arguments are written in place, so the caller sees the final phase and step.
 * currentCount and categoryGroups are only read here, to fill progress snapshots.
 */
class XtreamChannelCollector<T>(
    private val collector: FlowCollector<Channel>,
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
) : FlowCollector<XtreamData> {

    /**
     * The phase check runs before filtering, so progress is reported even when the first item of a
     * new type is then skipped.
     */
    override suspend fun emit(value: XtreamData) {
        val channel: Channel? = when (value) {
            is XtreamLive -> {
                val type = "live"
                // Progress is reported once per run of same-typed items. If upstream interleaves
                // types, for example live, vod, live, the callback fires three times.
                if (lastSeenType.element != type) {
                    lastSeenType.element = type
                    currentPhase.element = "Live Channels"
                    // indexOf returns -1 when "Live Channels" is not in requiredPhases, so the
                    // step becomes 0. Otherwise the step is one-based, so position 0 gives step 1.
                    currentStep.element = requiredPhases.indexOf("Live Channels") + 1
                    // toMap() builds a new map, so a later change to categoryGroups does not alter
                    // this snapshot.
                    callback(
                        PlaylistProgress(
                            totalCount = currentCount.element,
                            categoryGroups = categoryGroups.toMap(),
                            currentPhase = currentPhase.element,
                            currentPhaseIndex = currentStep.element,
                            totalPhases = totalSteps
                        )
                    )
                }

                // A null streamId always passes. Otherwise its string form is searched in the list
                // with a linear scan for each item.
                if (value.streamId == null || value.streamId.toString() !in favOrHiddenRelationIds) {
                    // find takes the first category with a matching id. No match, or a blank name,
                    // leads to "Uncategorized"; for example "Adult Movies" becomes "OTHER".
                    val categoryInfo = liveCategories.find { it.categoryId == value.categoryId }
                    // Adult categories are grouped under "OTHER"
                    val group = categoryInfo?.categoryName?.takeIf { it.isNotBlank() }
                        ?.let { name ->
                            if (name.contains("XXX", ignoreCase = true) ||
                                name.contains("Adult", ignoreCase = true) ||
                                name.contains("18+", ignoreCase = true)
                            ) "OTHER" else name
                        }
                        ?: "Uncategorized"

                    value.toChannel(
                        basicUrl = basicUrl,
                        username = username,
                        password = password,
                        playlistUrl = livePlaylist.url,
                        tvgGroup = group,
                        containerExtension = liveContainerExtension
                    ).let { channel ->
                        when {
                            // The group is lowercased before the lookup, so both name sets only
                            // match if they hold lowercase names. "OTHER" is checked as "other". A
                            // name in both sets is marked SERIES, because that case is tested
                            // first.
                            group.lowercase() in seriesCategoryNames -> channel.copy(contentType = "SERIES")
                            group.lowercase() in vodCategoryNames -> channel.copy(contentType = "MOVIE")
                            else -> channel
                        }
                    }
                } else null
            }

            is XtreamVod -> {
                val type = "vod"
                if (lastSeenType.element != type) {
                    lastSeenType.element = type
                    currentPhase.element = "Movies"
                    // As with live items, a missing "Movies" phase gives step 0.
                    currentStep.element = requiredPhases.indexOf("Movies") + 1
                    callback(
                        PlaylistProgress(
                            totalCount = currentCount.element,
                            categoryGroups = categoryGroups.toMap(),
                            currentPhase = currentPhase.element,
                            currentPhaseIndex = currentStep.element,
                            totalPhases = totalSteps
                        )
                    )
                }

                // VOD items are filtered by streamId, the same as live items.
                if (value.streamId == null || value.streamId.toString() !in favOrHiddenRelationIds) {
                    val categoryInfo = vodCategories.find { it.categoryId == value.categoryId }
                    // Adult categories are grouped under "OTHER"
                    val group = categoryInfo?.categoryName?.takeIf { it.isNotBlank() }
                        ?.let { name ->
                            if (name.contains("XXX", ignoreCase = true) ||
                                name.contains("Adult", ignoreCase = true) ||
                                name.contains("18+", ignoreCase = true)
                            ) "OTHER" else name
                        }
                        ?: "Uncategorized"

                    // Unlike live items, no container extension is passed, and the content type is
                    // not overridden afterwards.
                    value.toChannel(
                        basicUrl = basicUrl,
                        username = username,
                        password = password,
                        playlistUrl = vodPlaylist.url,
                        tvgGroup = group
                    )
                } else null
            }

            is XtreamSerial -> {
                val type = "serial"
                if (lastSeenType.element != type) {
                    lastSeenType.element = type
                    currentPhase.element = "Series"
                    // A missing "Series" phase gives step 0.
                    currentStep.element = requiredPhases.indexOf("Series") + 1
                    callback(
                        PlaylistProgress(
                            totalCount = currentCount.element,
                            categoryGroups = categoryGroups.toMap(),
                            currentPhase = currentPhase.element,
                            currentPhaseIndex = currentStep.element,
                            totalPhases = totalSteps
                        )
                    )
                }

                // Series are filtered by seriesId instead of streamId, so that id's string form
                // must be in favOrHiddenRelationIds to be skipped.
                if (value.seriesId == null || value.seriesId.toString() !in favOrHiddenRelationIds) {
                    val categoryInfo = serialCategories.find { it.categoryId == value.categoryId }
                    // Adult categories are grouped under "OTHER"
                    val group = categoryInfo?.categoryName?.takeIf { it.isNotBlank() }
                        ?.let { name ->
                            if (name.contains("XXX", ignoreCase = true) ||
                                name.contains("Adult", ignoreCase = true) ||
                                name.contains("18+", ignoreCase = true)
                            ) "OTHER" else name
                        }
                        ?: "Uncategorized"

                    // The arguments are positional: base URL, username, password, series playlist
                    // URL, then the resolved group.
                    value.asChannel(
                        basicUrl,
                        username,
                        password,
                        seriesPlaylist.url,
                        group
                    )
                } else null
            }
        }
        // Skipped items yield null and emit nothing. emit suspends until the downstream collector
        // has handled the channel.
        channel?.let { collector.emit(it) }
    }
}
