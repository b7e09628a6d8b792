/*
 * Holds reusable composable slot lambdas for Coil's SubcomposeAsyncImage, where the loading slots
 * draw ShimmerPlaceholder and the error slots draw ImageErrorFallback.
 */
package com.m3u.tv.utils

import androidx.compose.runtime.Composable
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageScope

internal object ComposableSingletonsTmdbImageUtils {
    val `shimmerPlaceholder1`: @Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Loading) -> Unit
    val `imageErrorFallback1`: @Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Error) -> Unit
    val `shimmerPlaceholder2`: @Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Loading) -> Unit
    val `imageErrorFallback2`: @Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Error) -> Unit
    /**
     * Both numbered pairs are built the same way, so either pair gives the same loading and error
     * UI, and each lambda is created once when the object is first used.
     */
    init {
        `shimmerPlaceholder1` = { ShimmerPlaceholder() }

        `imageErrorFallback1` = { ImageErrorFallback() }

        `shimmerPlaceholder2` = { ShimmerPlaceholder() }

        `imageErrorFallback2` = { ImageErrorFallback() }
    }
}
