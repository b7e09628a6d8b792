/*
 * Holds the fixed labels used by the channel list overlay as top-level composable values, so each
 * caller reuses one stored lambda instead of building a new one. The two tab labels need a
 * RowScope receiver and apply the same 16dp padding.
 */
package com.m3u.tv.screens.livetv

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.tv.material3.MaterialTheme

internal val favoritesTab: @Composable RowScope.() -> Unit = {
    Text("Favorites", modifier = Modifier.padding(16.dp))
}

internal val allChannelsTab: @Composable RowScope.() -> Unit = {
    Text("All Channels", modifier = Modifier.padding(16.dp))
}

/**
 * Unlike the tab labels, it takes no receiver, so it can be placed in any layout.
 */
internal val liveBadge: @Composable () -> Unit = {
    Text(
        text = "LIVE",
        color = Color.White,
        fontWeight = FontWeight.Bold,
        style = MaterialTheme.typography.labelSmall,
        modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp)
    )
}
