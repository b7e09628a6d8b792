/*
 * Animates the list so that the item at itemIndex - 1 is scrolled into view.
 */
package com.m3u.tv.screens.profile

import androidx.compose.foundation.lazy.LazyListState

private suspend fun scrollToPreviousItem(
    listState: LazyListState,
    itemIndex: Int,
) {
    listState.animateScrollToItem(itemIndex - 1)
}
