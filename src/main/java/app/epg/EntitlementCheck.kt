/*
 * Extension helpers for the onboarding view model: one refreshes support-code state and then
 * allows entry unless the status is a denial value, the other counts the QR timeout down each
 * second.
 */
package app.epg

import kotlinx.coroutines.delay

/**
 * Entitlement gate: refreshes the support-code state, then denies access when the
 * device status is blocked, expired, unentitled or mismatched.
 */
internal suspend fun OnboardingViewModel.entitlementAllowed(): Boolean {
    channelRepository.sendHello2()
    val status = channelRepository.supportCodeFlow.value?.status
    // A null flow value or null status is not in the set, so it allows access.
    return status !in setOf("BLOCKED", "TRIAL_EXPIRED", "NO_ENTITLEMENT", "IDENTITY_MISMATCH")
}

/** Countdown coroutine for QR flow — decrements qrTimeoutSeconds once a second until zero or polling stops. */
internal suspend fun OnboardingViewModel.countdownQrTimeout() {
    // Both conditions are rechecked only after each one-second tick.
    while (isQrPolling.value && qrTimeoutSeconds.value > 0) {
        delay(1_000L)
        qrTimeoutSeconds.value--
    }
}
