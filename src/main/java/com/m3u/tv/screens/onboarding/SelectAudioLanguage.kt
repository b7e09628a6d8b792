/*
 * A reusable click action that stores its fixed code as the selected audio language via
 * setSelectedAudioLanguage.
 */
package com.m3u.tv.screens.onboarding

import androidx.compose.runtime.MutableState

private class SelectAudioLanguage(private val code: String, private val selectedAudioLanguage: MutableState<String>) : () -> Unit {
    override fun invoke() {
        setSelectedAudioLanguage(selectedAudioLanguage, code)
    }
}
