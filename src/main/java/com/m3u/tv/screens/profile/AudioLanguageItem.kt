/*
 * Shows the audio-language pair at itemIndex as a chip labelled with its second value, marked
 * selected when its first value equals the shared state; clicking stores that first value there.
 */
package com.m3u.tv.screens.profile

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
private fun LazyItemScope.AudioLanguageItem(
    itemIndex: Int,
    audioLanguages: List<Pair<String, String>>,
    selectedAudioLanguage: MutableState<String>,
) {
    // Indexing throws if itemIndex is outside audioLanguages.
    val audioLanguage = audioLanguages[itemIndex]
    val isSelected = selectedAudioLanguage.value == audioLanguage.first

    TvLanguageChip(
        language = audioLanguage.second,
        selected = isSelected,
        onClick = { selectedAudioLanguage.value = audioLanguage.first }
    )
}
