/*
 * Outcome of a credential check; counts default to zero and strings to empty.
 */
package com.m3u.tv.screens.onboarding

data class XtreamValidationResult(
    val isValid: Boolean,
    val liveCount: Int = 0,
    val vodCount: Int = 0,
    val seriesCount: Int = 0,
    val server: String = "",
    val username: String = "",
    val password: String = ""
)
