/*
 * Holds one shared lambda that draws the avatar's account icon, so every UserAvatar call passes
 * the same instance as its Surface content.
 */
package com.m3u.tv.screens.dashboard

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountCircle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.tv.material3.Icon

/**
 * The icon has no content description, so accessibility services treat the avatar as decorative.
 */
internal object ComposableSingletonsUserAvatarKt {
    // Content of the avatar surface: a generic account icon filling the circle
    val accountIcon: @Composable BoxScope.() -> Unit = {
        Icon(
            imageVector = Icons.Default.AccountCircle,
            contentDescription = null,
            modifier = Modifier.fillMaxSize()
        )
    }
}
