/*
 * Shows a horizontally padded lazy column on the profile screen whose first row is a dimmed
 * "SEARCH HISTORY" label.
 */
package com.m3u.tv.screens.profile

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text

@Composable
fun SearchHistorySection() {
    LazyColumn(
        modifier = Modifier.padding(horizontal = 72.dp)
    ) {
        item {
            // The label uses onSurface at 70% alpha so it reads as secondary to the content below
            // it.
            Text(
                text = "SEARCH HISTORY",
                style = MaterialTheme.typography.labelLarge,
                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f),
                modifier = Modifier.padding(bottom = 16.dp)
            )
        }
        items(1) {
        }
    }
}
