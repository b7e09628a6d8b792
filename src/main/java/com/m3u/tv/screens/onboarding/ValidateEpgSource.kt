/*
 * Checks an EPG source URL and turns the outcome into a status string for the UI. The two-argument
 * validateEpgSource call runs on Dispatchers.IO and its result is read as
 * "ok:<channels>:<programs>" or as error text. Network exceptions map to short messages, and the
 * finally block clears the busy flag and progress text.
 */
package com.m3u.tv.screens.onboarding

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun validateEpgSource(
    url: String,
    validationProgress: androidx.compose.runtime.MutableState<String>,
    validationResult: MutableState<String>,
    validatedUrl: MutableState<String>,
    isValidating: androidx.compose.runtime.MutableState<Boolean>
) {
    try {
        val startTime = System.currentTimeMillis()

        setValidationProgress(validationProgress, "Connecting...")

        // Perform network operations on IO thread
        val result = withContext(Dispatchers.IO) {
            validateEpgSource(url, validationProgress)
        }

        val elapsedTime = System.currentTimeMillis() - startTime
        // For example, 1234 ms becomes "1.2s".
        val timeStr = "%.1fs".format(elapsedTime / 1000.0)

        // Parse result
        if (result.startsWith("ok:")) {
            // Counts that are not numbers become 0, and a missing field throws and lands in the
            // general Exception branch.
            val parts = result.split(":")
            val channels = parts[1].toIntOrNull() ?: 0
            val programs = parts[2].toIntOrNull() ?: 0

            if (channels == 0 && programs == 0) {
                setValidationResult(validationResult, "warn:No EPG data found in file ($timeStr)")
            } else {
                val channelsText = channels.toString()
                // Format programs as whole thousands ("12k") if above 1000, otherwise as the plain number
                val programsText =
                    if (programs > 1000) "${programs / 1000}k" else programs.toString()
                // For example, 40 channels and 12345 programs give "valid:40 channels, 12k
                // programs (…)".
                setValidationResult(
                    validationResult,
                    "valid:$channelsText channels, $programsText programs ($timeStr)"
                )
                // Only this branch sets validatedUrl, so warnings and errors leave its previous
                // value in place.
                setValidatedUrl(validatedUrl, url)
            }
        } else {
            setValidationResult(validationResult, result.removePrefix("error:"))
        }

    } catch (_: java.net.MalformedURLException) {
        setValidationResult(validationResult, "Invalid URL format")
    } catch (_: java.net.UnknownHostException) {
        setValidationResult(validationResult, "Host not found")
    } catch (_: java.net.SocketTimeoutException) {
        setValidationResult(validationResult, "Connection timed out")
    } catch (e: Exception) {
        // Shows at most 50 characters of the message, or "unknown" when the message is null.
        setValidationResult(validationResult, "Error: ${e.message?.take(50) ?: "unknown"}")
    } finally {
        setIsValidating(isValidating, false)
        setValidationProgress(validationProgress, "")
    }
}
