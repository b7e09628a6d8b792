/*
 * Holds composable lambdas that the shows screen's lazy lists can pass in as item content: a
 * placeholder card, a placeholder section made of a faint title bar above a row of placeholder
 * cards, and a 40 dp spacer. The section lambda uses the card lambda as its row item content, so a
 * change to the card changes every placeholder row. Each lambda is created once in this object and
 * shared by all callers.
 */
package com.m3u.tv.screens.shows

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.m3u.tv.ui.component.SkeletonContentCard
import com.m3u.tv.ui.theme.AppColors
import com.m3u.tv.ui.theme.ScreenSpacing

// Shared composable lambdas for the shows screen's loading skeleton and bottom spacer.
internal object `ComposableSingletons$ShowsScreenKt` {
    /**
     * Both the scope and the index are ignored, so every slot this fills shows the same card.
     */
    val `lambda$-414003964` = androidx.compose.runtime.internal.composableLambdaInstance(
        -414003964,
        false,
        block = @Composable { item: LazyItemScope, i: Int ->
            SkeletonContentCard()
        }) as @Composable LazyItemScope.(Int) -> Unit

    /**
     * Stands in for one whole category section as an item of an outer lazy list; it also ignores
     * its index, so all such items look alike.
     */
    val `lambda$-180613490` = androidx.compose.runtime.internal.composableLambdaInstance(
        -180613490,
        false,
        block = @Composable { item: LazyItemScope, i: Int ->
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Title placeholder: a 200 by 28 dp block in the card background colour at 30%
                // alpha, with 4 dp rounded corners.
                androidx.compose.foundation.layout.Box(
                    modifier = Modifier
                        .padding(paddingValues = ScreenSpacing.categoryTitlePadding())
                        .width(width = 200.dp)
                        .height(height = 28.dp)
                        .background(
                            color = AppColors.CardBackground.copy(alpha = 0.3f),
                            shape = RoundedCornerShape(4.dp)
                        )
                )
                LazyRow(
                    contentPadding = ScreenSpacing.railContentPadding(),
                    horizontalArrangement = Arrangement.spacedBy(ScreenSpacing.ContentRailItemSpacing)
                ) {
                    // Always six cards, whatever data is loading; the index each card receives
                    // goes unused.
                    items(6, itemContent = `lambda$-414003964`)
                }
            }
        }) as @Composable LazyItemScope.(Int) -> Unit

    /**
     * Takes no index, so it fits a single item slot and adds only 40 dp of empty height.
     */
    val `lambda$1837834254` = androidx.compose.runtime.internal.composableLambdaInstance(
        1837834254,
        false,
        block = @Composable { item: LazyItemScope ->
            Spacer(Modifier.height(height = 40.dp))
        }) as @Composable LazyItemScope.() -> Unit
}
