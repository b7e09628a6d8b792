/*
 * Renders a full-screen paywall as two equal columns: a QR code on the left and a message with a
 * status-check button on the right. The QR content comes from deviceId on each composition,
 * falling back to a fixed address when the ID is null or blank. Two remembered values, isChecking
 * and checkResult, are written by a coroutine launched from the button and read by the button's
 * body and the message below it. The caller supplies onCheckStatus, which reports whether access
 * was granted. When it returns true, this screen only clears its own state and takes no other
 * action.
 */
package com.m3u.tv.screens.paywall

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Button
import androidx.tv.material3.ButtonDefaults

import com.m3u.tv.ui.components.QRCodeImage
import com.m3u.tv.ui.theme.AppColors

import kotlinx.coroutines.launch

/**
 * Shown when the device has no valid subscription.
 *
 * The screen:
 *  - Shows a QR code that links to the device management page,
 *    pre-filled with the device ID so the user can see their status or activate a plan.
 *  - Displays a "Check Status" button. When tapped the screen calls [onCheckStatus];
 *    if it reports no access, an inline message appears.
 *  - Back is blocked (BackHandler) so the user cannot accidentally fall out of the app.
 */
@Composable
fun PaywallScreen(
    reason: String,
    deviceId: String?,
    onCheckStatus: suspend () -> Boolean,
    modifier: Modifier = Modifier,
) {
    // An empty handler with enabled = true consumes every back press while this screen is
    // composed, so back does nothing here.
    BackHandler(enabled = true) {}

    // The scope is bound to this composable's place in composition, so a check still running is
    // cancelled when the screen leaves composition.
    val scope = rememberCoroutineScope()
    // True only from the start of a check until onCheckStatus returns; it disables the button and
    // swaps its label for a spinner.
    var isChecking by remember { mutableStateOf(false) }
    // Holds the inline error text; null means no message is shown.
    var checkResult by remember { mutableStateOf<String?>(null) }

    // Build the device-specific URL so the QR goes directly to this device's status page
    val qrUrl = if (!deviceId.isNullOrBlank()) {
        "https://portal.example/manage-device-smart.html?device_id=$deviceId"
    } else {
        "https://portal.example"
    }

    // Both columns have weight 1f, so they split equally the width left after the 48.dp padding
    // and the 64.dp gap.
    Row(
        modifier = modifier
            .fillMaxSize()
            .background(Color(0xFF0F0F0F))
            .padding(48.dp),
        horizontalArrangement = Arrangement.spacedBy(64.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // ── Left: QR code ────────────────────────────────────────────────────
        Column(
            modifier = Modifier.weight(1f),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The white, padded, rounded box gives the code a light margin against the dark
            // background.
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(12.dp))
                    .background(Color.White)
                    .padding(12.dp),
                contentAlignment = Alignment.TopStart,
            ) {
                QRCodeImage(
                    content = qrUrl,
                    size = 400,
                    modifier = Modifier.size(200.dp),
                )
            }
            Spacer(Modifier.height(16.dp))
            Text(
                text = "Scan with your phone",
                color = Color(0xFF888888),
                fontSize = 14.sp,
                textAlign = TextAlign.Center,
            )
        }

        // ── Right: message + button ──────────────────────────────────────────
        Column(
            modifier = Modifier.weight(1f),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = "Your Free Trial Is Over",
                color = Color.White,
                fontSize = 32.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
            )
            Spacer(Modifier.height(16.dp))
            Text(
                text = "Scan the QR code to check your device status and activate your subscription.",
                color = Color(0xFFBBBBBB),
                fontSize = 16.sp,
                textAlign = TextAlign.Center,
                lineHeight = 24.sp,
            )
            Spacer(Modifier.height(8.dp))

            // Uses the same test as the QR URL choice, so the ID line appears only when the QR
            // carries the ID. take(8) keeps at most eight characters: "a1b2c3d4e5f6" shows as
            // "a1b2c3d4...". A shorter ID shows in full, still followed by "...".
            if (!deviceId.isNullOrBlank()) {
                Text(
                    text = "Device ID: ${deviceId.take(8)}...",
                    color = Color(0xFF666666),
                    fontSize = 12.sp,
                    textAlign = TextAlign.Center,
                )
            }

            Spacer(Modifier.height(40.dp))

            // Each press launches a new coroutine; because the button is disabled while
            // isChecking, presses during a running check are ignored.
            Button(
                onClick = {
                    scope.launch {
                        isChecking = true
                        // Clearing the old message first means a successful retry removes a stale
                        // error, and a failed retry sets it afresh.
                        checkResult = null
                        // Suspends until the caller's check completes, leaving the UI responsive
                        // with the spinner showing.
                        val accessGranted = onCheckStatus()
                        isChecking = false
                        // Only a false result sets a message; on true checkResult stays null from
                        // the reset above.
                        if (!accessGranted) {
                            checkResult = "No active subscription found. Please activate your plan and try again."
                        }
                    }
                },
                modifier = Modifier.width(220.dp),
                enabled = !isChecking,
                colors = ButtonDefaults.colors(
                    containerColor = AppColors.Red,
                    focusedContainerColor = AppColors.Red.copy(alpha = 0.8f),
                    pressedContainerColor = AppColors.Red.copy(alpha = 0.6f),
                    disabledContainerColor = Color(0xFF444444),
                ),
            ) {
                // The label follows isChecking: a spinner with "Checking..." during a check,
                // otherwise a refresh icon with "Check Status".
                if (isChecking) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(18.dp),
                        color = Color.White,
                        strokeWidth = 2.dp,
                    )
                    Spacer(Modifier.width(8.dp))
                    Text("Checking...", color = Color.White, fontSize = 16.sp)
                } else {
                    // No content description is given because the text beside it already labels
                    // the button.
                    Icon(
                        imageVector = Icons.Filled.Refresh,
                        contentDescription = null,
                        modifier = Modifier.size(18.dp),
                        tint = Color.White,
                    )
                    Spacer(Modifier.width(8.dp))
                    Text("Check Status", color = Color.White, fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
                }
            }

            // Appears only after a failed check, in red under the button, and stays until the next
            // press clears it.
            checkResult?.let { message ->
                Spacer(Modifier.height(16.dp))
                Text(
                    text = message,
                    color = Color(0xFFFF6B6B),
                    fontSize = 14.sp,
                    textAlign = TextAlign.Center,
                )
            }
        }
    }
}
