package com.m3u.tv.screens.dashboard

import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * A single shared lambda instance, so every caller reuses one reference.
 */
internal object ComposableSingletonsDashboardTopBarKt {
    // Empty spacer used as a placeholder slot in the dashboard top bar
    val spacer: @Composable () -> Unit = {
        Spacer(Modifier)
    }
}
