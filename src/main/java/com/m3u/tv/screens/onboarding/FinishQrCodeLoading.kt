/*
 * Clears the loading flag once QR-code loading has finished.
 */
package com.m3u.tv.screens.onboarding

internal fun OnboardingViewModel.completeQrCodeLoadingFlow() {
    _isLoading.value = false
}
