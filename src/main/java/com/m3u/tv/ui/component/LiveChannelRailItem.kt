/*
 * Renders one live-channel card per lazy index. A remembered FocusRequester is attached to the
 * card, may be asked for focus once, and every gain of focus is reported through onFocus.
 */
package com.m3u.tv.ui.component

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.tv.material3.ExperimentalTvMaterial3Api
import com.m3u.data.database.model.Channel

/**
 * Item composable for the live channel rail.
 * When [effectiveFocusIndex] matches [index], this item requests focus on first composition.
 */
@OptIn(ExperimentalTvMaterial3Api::class)
class LiveChannelRailItem(
    private val items: List<Channel>,
    private val effectiveFocusIndex: Int,
    private val onItemClicked: ((Int) -> Unit)?,
    private val onChannelClick: (Channel) -> Unit,
    private val onFocus: (() -> Unit)?,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val channel = this.items[index]
        val focusRequester = remember { FocusRequester() }
        if (effectiveFocusIndex == index) {
            // Keyed on Unit, so the request runs when this item enters composition, not on every
            // recomposition.
            LaunchedEffect(Unit) {
                // Any exception from requestFocus is swallowed, so a failed request just leaves
                // focus where it was.
                try {
                    focusRequester.requestFocus()
                } catch (_: Exception) {
                }
            }
        }
        // On click, onItemClicked gets the index first (skipped when null), then onChannelClick
        // gets the channel.
        TvLiveChannelCard(channel = channel, onClick = {
            this.onItemClicked?.invoke(index)
            this.onChannelClick(channel)
        }, modifier = Modifier
            .focusRequester(focusRequester)
            .onFocusChanged { state ->
                if (state.isFocused) this.onFocus?.invoke()
            }
        )
    }
}
