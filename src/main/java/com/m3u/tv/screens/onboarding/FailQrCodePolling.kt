/*
 * Like the import failure path, but shows the given message verbatim.
 */
package com.m3u.tv.screens.onboarding

internal fun OnboardingViewModel.failQrCodePolling(errorMsg: String) {
    _errorMessage.value = errorMsg
    _currentStep.value = 5
    _qrPollingCompleted.value = true
    _isPolling.value = false
}
