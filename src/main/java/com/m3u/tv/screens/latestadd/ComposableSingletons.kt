/*
 * Holds the title and four section headers as composable lambdas with a LazyItemScope receiver, so
 * a lazy list can pass them straight to its item calls. As vals of a singleton object, each lambda
 * is built once and the same instance is reused on every recomposition.
 */
package com.m3u.tv.screens.latestadd

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.m3u.tv.ui.theme.AppColors

// Shared header items for the latest-added screen's lazy list.
internal object ComposableSingletons {
    /**
     * Draws its own bold white text with only bottom padding, unlike the headers below, which all
     * go through SectionHeader.
     */
    val latestAddedTitle: @Composable LazyItemScope.() -> Unit = @Composable {
        Text(text = "Latest Added", modifier = Modifier.padding(bottom = 8.dp), color = AppColors.white, fontSize = 32.sp, fontWeight = FontWeight.Bold)
    }
    
    /**
     * The four section headers differ only in their label, and each uses 8dp of padding above and
     * below.
     */
    val classicMoviesHeader: @Composable LazyItemScope.() -> Unit = @Composable {
        SectionHeader("Classic Movies", Modifier.padding(vertical = 8.dp))
    }
    
    val recentlyAddedMoviesHeader: @Composable LazyItemScope.() -> Unit = @Composable {
        SectionHeader("Recently Added Movies", Modifier.padding(vertical = 8.dp))
    }
    
    val latestShowsHeader: @Composable LazyItemScope.() -> Unit = @Composable {
        SectionHeader("Latest Shows", Modifier.padding(vertical = 8.dp))
    }
    
    val recentlyAddedShowsHeader: @Composable LazyItemScope.() -> Unit = @Composable {
        SectionHeader("Recently Added Shows", Modifier.padding(vertical = 8.dp))
    }
    
}
