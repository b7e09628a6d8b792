/*
 * Draws one entry of a lazy episode list. It takes the episode at the given index and shows it as
 * a thumbnail card with the selected season, the series cover and a click action built from the
 * view model, coroutine scope, helper and player navigation. The scope and index are checked
 * against the composer to choose between composing the card and skipping it.
 */
package com.m3u.tv.screens.series

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.m3u.data.parser.xtream.XtreamEpisode
import com.m3u.tv.utils.Helper
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Lambda

private class EpisodeItem(
    private val items: List<XtreamEpisode>,
    private val viewModel: TvSeriesDetailViewModel,
    private val coroutineScope: CoroutineScope,
    private val helper: Helper,
    private val navigateToPlayer: () -> Unit,
    private val selectedSeason: MutableState<Int>,
    private val seriesCover: State<String?>,
) : Lambda<Unit?>(4), Function4<LazyItemScope, Int, Composer, Int, Unit?> {
    override operator fun invoke(
        scope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int,
    ) {
        var dirty = changed
        sourceInformation(composer, "C178@8826L22:LazyDsl.kt#428nma")
        // Bits 0x6 hold the scope's change state. When the caller leaves them unset, the composer
        // is asked and sets 0x4 for changed or 0x2 for unchanged. The index uses 0x20 and 0x10 the
        // same way.
        if (changed and 0x6 == 0) {
            dirty =
                dirty or if (composer.changed(scope)) 0x4 else 0x2
        }
        if (changed and 0x30 == 0) {
            dirty =
                dirty or if (composer.changed(index)) 0x20 else 0x10
        }
        // Skips only when the masked bits equal 0x92. For example, changed 0 with an unchanged
        // scope and index gives dirty 0x12, which masks to 0x12, so the card is still composed.
        if (composer.shouldExecute(dirty and 0x93 != 0x92, dirty and 0x1)) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -632812321,
                    dirty,
                    -0x1,
                    "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)"
                )
            }
            val episode = items[index]
            composer.startReplaceGroup(-477561955)
            sourceInformation(
                composer,
                "C*485@25825L670,481@25541L996:TvSeriesDetailScreen.kt#v1e7oi"
            )
            // Both states are read inside the item, so a change to the season or cover affects
            // every visible card.
            val season = selectedSeason.value
            val cover = seriesCover.value
            EpisodeThumbnailCard(
                episode = episode,
                season = season,
                seriesCover = cover,
                onClick =
                rememberEpisodeItemAction(episode, viewModel, coroutineScope, navigateToPlayer, helper),
            )
            // Closes the group opened above and must stay on the same path as startReplaceGroup.
            composer.endReplaceGroup()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
