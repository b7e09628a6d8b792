/*
 * A reusable click action that stores its fixed code as the selected subtitle language via
 * setSelectedSubtitleLanguage.
 */
package com.m3u.tv.screens.onboarding

import androidx.compose.runtime.MutableState

private class SelectSubtitleLanguage(private val code: String, private val selectedSubtitleLanguage: MutableState<String>) : () -> Unit {
    override fun invoke() {
        setSelectedSubtitleLanguage(selectedSubtitleLanguage, code)
    }
}
