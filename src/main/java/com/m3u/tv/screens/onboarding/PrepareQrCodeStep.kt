/*
 * Resets polling, loading and error state, then jumps to step 6.
 */
package com.m3u.tv.screens.onboarding

internal fun OnboardingViewModel.prepareQrCodeFlow() {
    _isPolling.value = false
    _isLoading.value = true
    _errorMessage.value = null
    _currentStep.value = 6
}
