package com.m3u.tv.screens.onboarding

import android.util.Log
import androidx.compose.runtime.DisposableEffectResult

/**
 * Stops QR polling when the owning effect leaves composition, so polling never outlives the
 * screen.
 */
private class QrPollingDisposable(private val onStopQrPolling: () -> Unit) : DisposableEffectResult {
    override fun dispose() {
        Log.d("OnboardingScreen", "PlaylistEntryStep: Component disposed - stopping QR polling")
        onStopQrPolling()
    }
}
