/*
 * Shows the throwable's message as an import error, returns to step 5 and stops polling.
 */
package com.m3u.tv.screens.onboarding

internal fun OnboardingViewModel.failQrCodeImport(error: Throwable) {
    _errorMessage.value = "Failed to import playlist: ${error.localizedMessage}"
    _currentStep.value = 5
    _qrPollingCompleted.value = true
    _isPolling.value = false
}
