package com.m3u.tv.utils

import androidx.compose.ui.unit.Dp

/**
 * Insets resolved for one layout direction, as rememberChildPadding gives them to the screens.
 */
data class Padding(
    val start: Dp,
    val top: Dp,
    val end: Dp,
    val bottom: Dp,
)
