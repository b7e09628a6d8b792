package com.m3u.tv.ui.theme

import androidx.compose.ui.graphics.Color
import app.palette.ForegroundColor
import app.palette.PrimaryColor

/**
 * The screens' colours: a red accent on dark greys, white text. The capitalised names are the
 * same colours under the names some screens use.
 */
object AppColors {
    val red = PrimaryColor
    val white = ForegroundColor
    val background = Color(0xFF0F0F0F)
    val cardBackground = Color(0xFF1A1A1A)
    val darkGray = Color(0xFF2A2A2A)
    val mediumGray = Color(0xFF3A3A3A)
    val lightGray = Color(0xFFCCCCCC)
    val textGray = Color(0xFF888888)

    @get:JvmName("getRedAlias")
    val Red = red
    @get:JvmName("getWhiteAlias")
    val White = white
    @get:JvmName("getCardBackgroundAlias")
    val CardBackground = cardBackground
}
