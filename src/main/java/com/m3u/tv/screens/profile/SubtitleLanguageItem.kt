/*
 * Shows the subtitle-language pair at itemIndex as a chip labelled with its second value, marked
 * selected when its first value equals the shared state; clicking writes that first value back.
 */
package com.m3u.tv.screens.profile

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
internal fun LazyItemScope.SubtitleLanguageItem(
    itemIndex: Int,
    subtitleLanguages: List<Pair<String, String>>,
    selectedSubtitleLanguage: MutableState<String>,
) {
    val subtitleLanguage = subtitleLanguages[itemIndex]
    // Writing the state on click recomposes every chip that reads it, so at most one stays
    // selected.
    val isSelected = selectedSubtitleLanguage.value == subtitleLanguage.first

    TvLanguageChip(
        language = subtitleLanguage.second,
        selected = isSelected,
        onClick = { selectedSubtitleLanguage.value = subtitleLanguage.first }
    )
}
