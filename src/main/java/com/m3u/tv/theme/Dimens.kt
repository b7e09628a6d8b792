package com.m3u.tv.theme

import androidx.compose.ui.unit.dp

/** Width of the focus and selection rings around avatars. */
val jetStreamBorderWidth = 3.dp
