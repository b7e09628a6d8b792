/*
 * Supplies fixed composable lambdas for the series detail screen. Each is created once as a field
 * of this object, so every use shares the same instance. Two fill a BoxScope: a padded, centered
 * back-arrow icon and a red "Show more" label. One is a lazy-list item that takes an index,
 * ignores it and draws a skeleton episode card. The last two fill image-loading slots: a
 * shimmering card-coloured box while loading, and a card-coloured box with a faint play icon on
 * error. None of them keeps state, so they can be used in any order.
 */
package com.m3u.tv.screens.series

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.ArrowBack
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Icon
import androidx.tv.material3.Text
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageScope
import com.m3u.tv.ui.component.SkeletonEpisodeCard
import com.m3u.tv.ui.component.shimmerEffect
import com.m3u.tv.ui.theme.AppColors

/**
 * Cached composable lambdas used by TvSeriesDetailScreen.
 */
internal object `ComposableSingletons$TvSeriesDetailScreenKt` {

    // region Surface 内容：返回按钮
    internal val `lambda$1207704267`: @Composable BoxScope.() -> Unit = {
        Box(
            modifier = Modifier.padding(12.dp),
            contentAlignment = Alignment.Center
        ) {
            // The 12dp padding makes the box 12dp wider than the icon on every side. The "Back"
            // description gives screen readers a label, because the arrow alone carries no text.
            Icon(
                imageVector = Icons.AutoMirrored.Rounded.ArrowBack,
                contentDescription = "Back",
                tint = AppColors.white
            )
        }
    }
    // endregion

    // region Surface 内容："Show more"
    internal val `lambda$-332552198`: @Composable BoxScope.() -> Unit = {
        Text(
            text = "Show more",
            modifier = Modifier.padding(vertical = 4.dp),
            color = AppColors.red,
            fontSize = 14.sp,
            fontWeight = FontWeight.SemiBold
        )
    }
    // endregion

    // region items 参数
    @Suppress("UNUSED_PARAMETER")
    internal val `lambda$-412154018`: @Composable LazyItemScope.(Int) -> Unit = { index ->
        // 骨架卡片占位
        SkeletonEpisodeCard()
    }
    // endregion

    // region SubcomposeAsyncImage loading / error 参数
    internal val `lambda$790658437`: @Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Loading) -> Unit = {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .shimmerEffect()
                .background(AppColors.cardBackground)
        )
    }

    /**
     * The error slot uses the same card background as the loading slot but has no shimmer, so a
     * failed image stays still instead of looking as if it is still loading.
     */
    internal val `lambda$93425039`: @Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Error) -> Unit = {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(AppColors.cardBackground),
            contentAlignment = Alignment.Center
        ) {
            // The 48dp icon is drawn in white at 0.2 alpha, so it shows faintly over the card
            // background. Its null contentDescription marks it as decorative, so accessibility
            // services skip it.
            Icon(
                imageVector = Icons.Default.PlayArrow,
                contentDescription = null,
                modifier = Modifier.size(48.dp),
                tint = Color.White.copy(alpha = 0.2f)
            )
        }
    }
    // endregion
}
