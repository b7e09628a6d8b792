/*
 * Stores white button labels for the live TV screen as RowScope lambdas, which matches the
 * receiver a Material button content slot provides.
 */
package com.m3u.tv.screens.livetv

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

internal val retryButton: @Composable RowScope.() -> Unit = {
    Text("Retry", color = Color.White)
}

internal val goBackButton: @Composable RowScope.() -> Unit = {
    Text("Go Back", color = Color.White)
}
