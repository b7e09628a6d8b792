/*
 * Draws one similar-show card in a lazy row. It takes the channel at the index, looks up its
 * metadata by channel id in the shared state map, and passes the poster, rating and year to a 180
 * dp wide TvContentCard. Clicking the card hands that channel to onSimilarShowClick. The scope and
 * index are checked against the composer to decide between composing and skipping.
 */
package com.m3u.tv.screens.series

import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.m3u.data.database.model.Channel
import com.m3u.data.repository.tmdb.TmdbMetadata
import com.m3u.tv.ui.component.TvContentCard
import kotlin.jvm.internal.Lambda

private class SimilarShowItem(
    private val items: List<Channel>,
    private val onSimilarShowClick: (Channel) -> Unit,
    private val similarShowsMetadata: State<Map<Int, TmdbMetadata>>,
) : Lambda<Unit?>(4), Function4<LazyItemScope, Int, Composer, Int, Unit?> {
    override operator fun invoke(
        scope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int,
    ) {
        var dirty = changed
        sourceInformation(composer, "C178@8826L22:LazyDsl.kt#428nma")
        // When the caller left them unset, the scope bits (0x6) and index bits (0x30) are filled
        // in from the composer. The values 0x4 and 0x20 mean changed; 0x2 and 0x10 mean unchanged.
        if (changed and 0x6 == 0) {
            dirty =
                dirty or if (composer.changed(scope)) 0x4 else 0x2
        }
        if (changed and 0x30 == 0) {
            dirty =
                dirty or if (composer.changed(index)) 0x20 else 0x10
        }
        // Skips only when the masked bits equal 0x92. Changed 0 with both arguments unchanged
        // gives 0x12, so the card is composed.
        if (composer.shouldExecute(dirty and 0x93 != 0x92, dirty and 0x1)) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -632812321,
                    dirty,
                    -0x1,
                    "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)"
                )
            }
            val similarShow = items[index]
            composer.startReplaceGroup(-1588689399)
            sourceInformation(
                composer,
                "C*548@29547L28,543@29210L478:TvSeriesDetailScreen.kt#v1e7oi"
            )
            // A channel missing from the map gives null metadata. The card then gets a null
            // poster, rating and year.
            val metadata =
                similarShowsMetadata.value[similarShow.id]
            TvContentCard(
                channel = similarShow,
                posterUrl = metadata?.posterUrl,
                onClick =
                rememberSimilarShowItemAction(onSimilarShowClick, similarShow),
                modifier = Modifier.width(180.dp),
                rating = metadata?.rating,
                year = metadata?.year
            )
            composer.endReplaceGroup()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
