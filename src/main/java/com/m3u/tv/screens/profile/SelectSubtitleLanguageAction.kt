/*
 * Returns a callback that, when run, stores code into the shared state.
 */
package com.m3u.tv.screens.profile

import androidx.compose.runtime.MutableState

internal fun selectSubtitleLanguageAction(
    code: String,
    selectedSubtitleLanguage: MutableState<String>
): () -> Unit = {
    selectedSubtitleLanguage.value = code
}
