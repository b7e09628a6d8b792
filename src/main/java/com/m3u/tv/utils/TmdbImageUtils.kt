/*
 * Turns image path fragments and size keys into TMDb image URLs, falling back to a channel cover,
 * and draws them through Coil with loading and error placeholders. The URL helpers return null
 * when no path is given, and each caller picks the next candidate. The Channel extensions fall
 * back to cover and then to an empty string. The composables fall back to cover and show the error
 * fallback when the result is null or blank. Displayed and prefetched images are both built by
 * buildTmdbImageRequest, so they share the same caching settings.
 */
package com.m3u.tv.utils

import android.content.Context
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Movie
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import coil.Coil
import coil.compose.SubcomposeAsyncImage
import coil.request.CachePolicy
import coil.request.ImageRequest
import com.m3u.data.database.model.Channel
import com.m3u.tv.ui.theme.AppColors

/**
 * TMDb image helpers for TV:
 * - URL builders that fall back to the channel cover
 * - Shimmer placeholder while loading and a 40dp icon fallback on error or missing URL.
 */

// ============================================================
// URL Builders
// ============================================================

fun Channel.getTmdbPosterUrl(
    tmdbPosterPath: String?,
    size: String = "w154",
): String = getPosterUrl(tmdbPosterPath, size) ?: cover ?: ""

/**
 * Works like the poster variant but with a wider default size key, so a path "/b.jpg" becomes the
 * base URL plus "w780/b.jpg". When both the path and cover are null, the result is an empty string
 * rather than null.
 */
fun Channel.getTmdbBackdropUrl(
    tmdbBackdropPath: String?,
    size: String = "w780",
): String = getBackdropUrl(tmdbBackdropPath, size) ?: cover ?: ""

/**
 * The size key and path are joined with no separator, so the path must start with "/". A null path
 * returns null so callers can fall back. An empty path still yields a non-null URL that ends at
 * the size key.
 */
fun getPosterUrl(posterPath: String?, size: String = "w154"): String? {
    return posterPath?.let { "https://image.tmdb.org/t/p/$size$it" }
}

fun getBackdropUrl(backdropPath: String?, size: String = "w780"): String? {
    return backdropPath?.let { "https://image.tmdb.org/t/p/$size$it" }
}

// ============================================================
// TV Image Request Builder
// ============================================================

/**
 * Unified TV-image ImageRequest builder with disk and memory caching enabled.
 * Crossfade is on by default.
 */
fun Context.buildTmdbImageRequest(
    url: String?,
    targetWidth: Int? = null,
    targetHeight: Int? = null,
    crossfade: Boolean = true,
): ImageRequest {
    // Memory and disk caching are both set explicitly, so prefetches and displayed images follow
    // the same policy.
    return ImageRequest.Builder(this)
        .data(url)
        .crossfade(crossfade)
        .diskCachePolicy(CachePolicy.ENABLED)
        .memoryCachePolicy(CachePolicy.ENABLED)
        .apply {
            // With both dimensions given, Coil decodes to that exact bound. A height given without
            // a width is ignored.
            if (targetWidth != null && targetHeight != null) {
                size(targetWidth, targetHeight)
            } else if (targetWidth != null) {
                // Coil's single-argument size is square, so targetWidth 300 alone requests 300 by
                // 300.
                size(targetWidth)
            }
        }
        .build()
}

// ============================================================
// Fallback Composables (TV-optimized)
// ============================================================

/**
 * Animated shimmer placeholder while TMDb image is loading.
 */
@Composable
private fun ShimmerPlaceholder(modifier: Modifier = Modifier) {
    // The offset runs from 0 to 1000 pixels linearly over 1200 ms and then jumps back to 0. At 600
    // ms it is 500.
    val transition = rememberInfiniteTransition(label = "imgShimmer")
    val shimmerTranslate by transition.animateFloat(
        initialValue = 0f,
        targetValue = 1000f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 1200, easing = LinearEasing),
            repeatMode = RepeatMode.Restart,
        ),
        label = "imgShimmerTranslate",
    )

    // The brighter band spans the 200 pixels just behind the moving offset. At offset 500 it runs
    // from x 300 to 500. Both end colours equal the base colour, so the clamped area outside the
    // band matches it.
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(
                brush = Brush.linearGradient(
                    colors = listOf(
                        AppColors.CardBackground,
                        AppColors.CardBackground.copy(alpha = 0.5f),
                        AppColors.CardBackground,
                    ),
                    start = Offset(shimmerTranslate - 200f, 0f),
                    end = Offset(shimmerTranslate, 0f),
                ),
            ),
    )
}

/**
 * Error/empty fallback with a centered movie placeholder icon.
 */
@Composable
private fun ImageErrorFallback(modifier: Modifier = Modifier) {
    // Fills all the space it is given with a top-to-bottom gradient. It is used both for a missing
    // URL and for a failed load.
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(
                Brush.verticalGradient(
                    colors = listOf(
                        Color(0xFF2A1616),
                        Color(0xFF1C0F0F),
                    ),
                ),
            ),
        contentAlignment = Alignment.Center,
    ) {
        // A null description keeps this decorative icon out of accessibility announcements.
        Icon(
            imageVector = Icons.Default.Movie,
            contentDescription = null,
            modifier = Modifier.size(40.dp),
            tint = Color.White.copy(alpha = 0.3f),
        )
    }
}

// ============================================================
// Image Composables (TV-optimized)
// ============================================================

@Composable
fun TmdbPosterImage(
    posterPath: String?,
    cover: String?,
    size: String = "w154",
    contentDescription: String? = null,
    contentScale: ContentScale = ContentScale.Crop,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    // The poster path wins. The cover is used only when posterPath is null, not when the built URL
    // is unusable.
    val url = getPosterUrl(posterPath, size) ?: cover

    // Skips the network request entirely for a null, empty or whitespace URL, and applies the
    // caller's modifier to the fallback.
    if (url.isNullOrBlank()) {
        ImageErrorFallback(modifier = modifier)
        return
    }

    // The loading and error slots get no modifier, so they fill whatever bounds the image itself
    // is given.
    SubcomposeAsyncImage(
        model = context.buildTmdbImageRequest(url, crossfade = true),
        contentDescription = contentDescription,
        modifier = modifier,
        loading = { ShimmerPlaceholder() },
        error = { ImageErrorFallback() },
        contentScale = contentScale,
    )
}

/**
 * Mirrors TmdbPosterImage but builds the URL with getBackdropUrl and a wider default size.
 */
@Composable
fun TmdbBackdropImage(
    backdropPath: String?,
    cover: String?,
    size: String = "w780",
    contentDescription: String? = null,
    contentScale: ContentScale = ContentScale.Crop,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    val url = getBackdropUrl(backdropPath, size) ?: cover

    if (url.isNullOrBlank()) {
        ImageErrorFallback(modifier = modifier)
        return
    }

    SubcomposeAsyncImage(
        model = context.buildTmdbImageRequest(url, crossfade = true),
        contentDescription = contentDescription,
        modifier = modifier,
        loading = { ShimmerPlaceholder() },
        error = { ImageErrorFallback() },
        contentScale = contentScale,
    )
}

// ============================================================
// Image Prefetch Utility
// ============================================================

/**
 * Prefetch an image URL into Coil's caches without displaying it.
 */
suspend fun Context.prefetchTmdbImage(url: String?) {
    // Only null is skipped here. A blank string is still sent to Coil.
    if (url == null) return
    val request = buildTmdbImageRequest(url)
    // Suspends until the request finishes. The returned result is discarded, whether it succeeded
    // or failed.
    Coil.imageLoader(this).execute(request)
}
