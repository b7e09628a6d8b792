/*
 * Delegates to the view model's xtreamParser and returns its XtreamOutput for the given input
 * unchanged.
 */
package com.m3u.tv.screens.onboarding

import com.m3u.data.parser.xtream.XtreamInput
import com.m3u.data.parser.xtream.XtreamOutput

internal suspend fun OnboardingViewModel.fetchOnboardingXtreamDetails(
    xtreamInput: XtreamInput
): XtreamOutput = xtreamParser.getXtreamOutput(xtreamInput)
