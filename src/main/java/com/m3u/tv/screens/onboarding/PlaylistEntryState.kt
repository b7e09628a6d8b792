package com.m3u.tv.screens.onboarding

/**
 * Onboarding states
 */
enum class PlaylistEntryState {
    /**
     * Order is the onboarding flow order; keep it if anything relies on ordinal.
     */
    QR_CODE,      // QR Login screen with QR code
    CHOICE,       // Choice screen
    LINK_INPUT,   // Xtream Link form
    LOGIN_INPUT,  // Xtream Login form (username/password)
    UNSURE_INPUT, // Unsure form
    VALIDATE_SCREEN, // Validation loading
    PROCESS_SCREEN,  // Import processing
    CATEGORY_SELECTION // Category selection screen
}
