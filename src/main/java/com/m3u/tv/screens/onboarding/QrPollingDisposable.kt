package com.m3u.tv.screens.onboarding

import android.util.Log
import androidx.compose.runtime.DisposableEffectResult

// Stops QR polling when TvOnboardingScreen (or its PlaylistEntryStep, with its own message) leaves
// the composition
class QrPollingDisposable(
    private val onStopQrPolling: () -> Unit,
    private val message: String = "TvOnboardingScreen disposed - stopping QR polling"
) : DisposableEffectResult {
    /**
     * Runs once when the effect leaves composition or its keys change, so polling stops exactly
     * then.
     */
    override fun dispose() {
        Log.d("OnboardingScreen", message)
        onStopQrPolling()
    }
}
