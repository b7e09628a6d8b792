/*
 * Draws one season button in a lazy row. It turns the number at the given index into a season and
 * shows it in a clickable rounded surface. The surface is red when that season equals the shared
 * selected season and card-coloured otherwise. The click action and the content lambda both
 * receive the same MutableState, so they can read or change the selection. The scope and index are
 * checked against the composer to decide whether to compose.
 */
package com.m3u.tv.screens.series

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.unit.dp
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.Surface
import com.m3u.tv.ui.theme.AppColors
import kotlin.jvm.internal.Lambda

private class SeasonItem(
    private val items: List<Number>,
    private val selectedSeason: MutableState<Int>,
) : Lambda<Unit?>(4), Function4<LazyItemScope, Int, Composer, Int, Unit?> {
    override operator fun invoke(
        scope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int,
    ) {
        var dirty = changed
        sourceInformation(composer, "C178@8826L22:LazyDsl.kt#428nma")
        // Bits 0x6 hold the scope's change state and 0x30 the index's. Each is filled in from the
        // composer only when the caller left it unset: 0x4 or 0x20 means changed, 0x2 or 0x10
        // means unchanged.
        if (changed and 0x6 == 0) {
            dirty =
                dirty or if (composer.changed(scope)) 0x4 else 0x2
        }
        if (changed and 0x30 == 0) {
            dirty =
                dirty or if (composer.changed(index)) 0x20 else 0x10
        }
        // The body is skipped only when the masked dirty bits are exactly 0x92. A call with
        // changed 0 yields at most 0x36, so it always composes.
        if (composer.shouldExecute(dirty and 0x93 != 0x92, dirty and 0x1)) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -632812321,
                    dirty,
                    -0x1,
                    "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)"
                )
            }
            // toInt truncates any fractional value, so an item of 2.7 becomes season 2.
            val season = items[index].toInt()
            composer.startReplaceGroup(-1599520650)
            sourceInformation(
                composer,
                "C*437@23003L260,441@23338L39,436@22900L27,442@23416L495,435@22841L1070:TvSeriesDetailScreen.kt#v1e7oi"
            )
            // For example, with a selected value of 3, season 3 gets AppColors.red and season 2
            // gets cardBackground. Text stays white in both cases.
            val isSelected =
                selectedSeason.value == season
            val containerColor =
                if (isSelected) AppColors.red else AppColors.cardBackground
            val contentColor = AppColors.white
            Surface(
                onClick =
                rememberSeasonItemAction(season, selectedSeason),
                shape = ClickableSurfaceDefaults.shape(RoundedCornerShape(8.dp)),
                colors = ClickableSurfaceDefaults.colors(
                    containerColor = containerColor,
                    contentColor = contentColor
                ),
                content = rememberComposableLambda(
                    -829076096,
                    true,
                    SeasonContent(season, selectedSeason),
                    composer,
                    0x36
                )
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
