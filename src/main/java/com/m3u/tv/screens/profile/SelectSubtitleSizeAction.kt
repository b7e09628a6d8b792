/*
 * Returns a callback that, when run, stores size into subtitleSize.
 */
package com.m3u.tv.screens.profile

import androidx.compose.runtime.MutableIntState

internal fun selectSubtitleSizeAction(
    size: Int,
    subtitleSize: MutableIntState
): () -> Unit = {
    subtitleSize.intValue = size
}
