/*
 * Builds a lazy-list item renderer that draws one language chip per index and writes the chosen
 * language code into shared selection state.
 */
package com.m3u.tv.screens.profile

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/**
 * Each pair is (code, display name); a chip shows as selected only when its code matches the
 * state.
 */
fun audioLanguageItemsContent(
    items: List<Pair<String, String>>,
    selectedAudioLanguage: MutableState<String>
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val (langCode, displayName) = items[index]
    TvLanguageChip(
        language = displayName,
        selected = selectedAudioLanguage.value == langCode,
        onClick = { selectedAudioLanguage.value = langCode }
    )
}
