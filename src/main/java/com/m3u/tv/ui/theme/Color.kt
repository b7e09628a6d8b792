package com.m3u.tv.ui.theme

import androidx.compose.ui.graphics.Color

// The scheme colours M3UTheme picks from: the 80 tones for dark, the 40 tones for light.
val Purple80 = Color(0xFFD0BCFF)
val PurpleGrey80 = Color(0xFFCCC2DC)
val Pink80 = Color(0xFFEFB8C8)

val Purple40 = Color(0xFF6650A4)
val PurpleGrey40 = Color(0xFF625B71)
val Pink40 = Color(0xFF7D5260)
