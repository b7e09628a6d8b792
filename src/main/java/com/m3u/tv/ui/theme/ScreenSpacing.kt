package com.m3u.tv.ui.theme

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** Spacing and sizes of the browse screens: their content padding, rails, titles and cards. */
object ScreenSpacing {
    val contentRailHorizontalPadding = 48.dp
    val contentRailItemSpacing = 20.dp
    @get:JvmName("getContentRailItemSpacingAlias")
    val ContentRailItemSpacing = contentRailItemSpacing
    val sectionSpacing = 32.dp
    val cardWidth = 196.dp
    const val cardAspectRatio = 16f / 9f
    val categoryTitleSize = 20.sp

    fun categoryTitlePadding() = PaddingValues(start = contentRailHorizontalPadding, bottom = 12.dp)

    fun railContentPadding() = PaddingValues(horizontal = contentRailHorizontalPadding)

    fun screenContentPadding() = PaddingValues(top = 24.dp, bottom = 48.dp)
}
