/*
 * Checks Xtream credentials by fetching the server's category lists on the IO dispatcher and
 * writing the outcome into the view model's state flows. A successful fetch yields a valid result
 * holding the live, VOD and series category counts. Any exception yields an invalid result with
 * zero counts, plus a readable message in _errorMessage. The loading flag is cleared in every
 * path.
 */
package com.m3u.tv.screens.onboarding

import android.util.Log
import com.m3u.data.parser.xtream.XtreamInput
import java.net.ConnectException
import java.net.UnknownHostException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Validate Xtream credentials by fetching the server's output.
 * The server URL is normalized by removing a trailing slash before the request.
 */
internal suspend fun OnboardingViewModel.validateXtreamCredentialsJob(
    server: String,
    username: String,
    password: String
) {
    try {
        Log.d("OnboardingViewModel", "Validating Xtream credentials: $server")
        
        // Normalize server URL - keep the scheme as entered
        val normalizedServer = server.removeSuffix("/")
        
        // Create XtreamInput with credentials
        val xtreamInput = XtreamInput(
            normalizedServer,
            username,
            password,
            null
        )
        
        Log.d("OnboardingViewModel", "Fetching Xtream output to validate credentials...")
        
        // Fetch the output on the IO dispatcher
        val xtreamOutput = withContext(Dispatchers.IO) {
            // Keeps the network call off the caller's dispatcher.
            fetchOnboardingXtreamDetails(xtreamInput)
        }
        
        // These counts are the sizes of the category lists, not counts of channels or streams.
        val liveCount = xtreamOutput.liveCategories.size
        val vodCount = xtreamOutput.vodCategories.size
        val seriesCount = xtreamOutput.serialCategories.size
        
        Log.d("OnboardingViewModel", "✓ Validation successful: $liveCount live categories, $vodCount VOD categories, $seriesCount series categories")
        
        _validationResult.value = XtreamValidationResult(
            isValid = true,
            liveCount = liveCount,
            vodCount = vodCount,
            seriesCount = seriesCount,
            server = server,
            username = username,
            password = password
        )
    } catch (e: Exception) {
        Log.e("OnboardingViewModel", "✗ Xtream validation failed", e)
        
        // Text rules are tried before type rules, so an UnknownHostException whose message
        // contains "404" reports server not found. A null message skips every text rule.
        val errorMsg = when {
            e.message?.contains("Invalid credentials", ignoreCase = true) == true -> 
                "Invalid username or password, or subscription expired."
            e.message?.contains("401", ignoreCase = true) == true -> 
                "Invalid username or password."
            e.message?.contains("404", ignoreCase = true) == true -> 
                "Server not found. Please check the server address."
            e is UnknownHostException -> 
                "Cannot connect to server. Please check the URL and your internet connection."
            e is ConnectException -> 
                "Connection refused. Server may be down or URL is incorrect."
            else -> "Failed to validate credentials. Please check your details."
        }
        
        _errorMessage.value = errorMsg
        _validationResult.value = XtreamValidationResult(
            isValid = false,
            liveCount = 0,
            vodCount = 0,
            seriesCount = 0,
            server = server,
            username = username,
            password = password
        )
    } finally {
        // Clears loading whichever branch ran.
        _isLoading.value = false
    }
}
