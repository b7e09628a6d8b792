/*
 * Shows a full-screen update prompt for a TV app that the user cannot leave. ForceUpdateScreen
 * swallows back presses and builds a QR code of the update URL once per URL with generateQrBitmap.
 * It lays out a message column beside a QR column. The button passes the URL to openUpdateUrl,
 * which asks the system for an activity that can view it. Both helpers catch and log their own
 * exceptions, so a failed QR encode leaves the right column empty and a missing viewer leaves the
 * screen in place.
 */
package com.m3u.tv.screens.update

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.SystemUpdate
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.ButtonDefaults
import androidx.tv.material3.Button
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter

/**
 * Blocking screen shown when the running version is no longer supported.
 * There is no skip/dismiss path — the only action offered is opening the
 * update URL.
 */
@Composable
fun ForceUpdateScreen(
    currentVersion: String,
    latestVersion: String,
    updateUrl: String,
    modifier: Modifier = Modifier,
) {
    // Read during composition so the click lambda, which runs later outside composition, still has
    // a Context for starting the activity.
    val context = LocalContext.current

    // Don't let the back key escape this screen. Eat back presses entirely.
    BackHandler { /* intentional no-op */ }

    // Generate the QR bitmap once per updateUrl.
    val qrBitmap = remember(updateUrl) { generateQrBitmap(updateUrl) }

    // The two columns sit side by side with a 72dp gap, and the pair is centred as a group on the
    // dark backdrop.
    Row(
        modifier = modifier
            .fillMaxSize()
            .background(Color(0xFF0F0F0F))
            .padding(64.dp),
        horizontalArrangement = Arrangement.spacedBy(72.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The left column holds the icon, the version messages and the only action the screen
        // offers.
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Icon(
                imageVector = Icons.Default.SystemUpdate,
                contentDescription = null,
                tint = Color(0xFFE53935),
                modifier = Modifier.size(72.dp),
            )
            Spacer(Modifier.height(24.dp))
            Text(
                text = "Update Required",
                color = Color.White,
                fontWeight = FontWeight.Bold,
                fontSize = 32.sp,
                textAlign = TextAlign.Center,
            )
            Spacer(Modifier.height(12.dp))
            Text(
                text = "v$currentVersion is no longer supported.",
                color = Color(0xFFBBBBBB),
                fontSize = 16.sp,
                textAlign = TextAlign.Center,
            )
            Spacer(Modifier.height(4.dp))
            Text(
                text = "Please update to v$latestVersion to continue.",
                color = Color(0xFFBBBBBB),
                fontSize = 16.sp,
                textAlign = TextAlign.Center,
            )
            Spacer(Modifier.height(16.dp))
            Text(
                text = "Please visit https://app-downloads.example from your TV to get the latest version.",
                color = Color(0xFF888888),
                fontSize = 14.sp,
                textAlign = TextAlign.Center,
            )
            Spacer(Modifier.height(40.dp))
            // The only interactive element here, so it is what D-pad focus lands on. Its focused
            // and pressed colours are lighter and darker shades of the base red.
            Button(
                onClick = { openUpdateUrl(updateUrl, context) },
                colors = ButtonDefaults.colors(
                    containerColor = Color(0xFFE53935),
                    focusedContainerColor = Color(0xFFEF5350),
                    pressedContainerColor = Color(0xFFB71C1C),
                ),
                modifier = Modifier.width(220.dp),
            ) {
                Text(
                    text = "CHECK FOR UPDATES",
                    fontWeight = FontWeight.ExtraBold,
                    letterSpacing = 0.8.sp,
                )
            }
        }

        // The right column holds the QR code and its hint text.
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // A null bitmap means encoding threw. In that case the column renders nothing, so the
            // QR image and its hint text appear together or not at all.
            if (qrBitmap != null) {
                // The 512-pixel bitmap is scaled down to 200dp. The white background fills the
                // clipped rounded corners, and the white border widens the light margin around the
                // code.
                Image(
                    bitmap = qrBitmap.asImageBitmap(),
                    contentDescription = "Scan to update",
                    modifier = Modifier
                        .size(200.dp)
                        .clip(RoundedCornerShape(12.dp))
                        .background(Color.White)
                        .border(4.dp, Color.White, RoundedCornerShape(12.dp)),
                )
                Spacer(Modifier.height(16.dp))
                Text(
                    text = "Use your TV Browser, visit app-downloads.example to download the latest version or scan with your phone to check the latest update.",
                    color = Color(0xFF888888),
                    fontSize = 13.sp,
                    textAlign = TextAlign.Center,
                )
            }
        }
    }
}

/**
 * Used only by the button's click handler.
 */
private fun openUpdateUrl(url: String, context: android.content.Context) {
    try {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        // Needed because the Context from LocalContext is not guaranteed to be an Activity.
        // Starting an activity from a non-Activity context without this flag throws.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // Throws ActivityNotFoundException when no installed app handles ACTION_VIEW for this URI.
        // The catch below turns that into a log entry.
        context.startActivity(intent)
    } catch (e: Exception) {
        // No browser installed. Log instead of crashing.
        android.util.Log.e("ForceUpdateScreen", "No browser available", e)
    }
}

/**
 * Called inside remember, so it runs on the composition thread only when updateUrl changes.
 */
private fun generateQrBitmap(content: String, sizePx: Int = 512): Bitmap? {
    return try {
        // MARGIN sets the quiet zone, counted in QR modules, that surrounds the code inside the
        // matrix.
        val hints = mapOf(EncodeHintType.MARGIN to 2)
        // Scales the module grid up to fill the requested size. Empty or over-long content throws,
        // and the exception is caught below.
        val matrix = QRCodeWriter().encode(
            content,
            BarcodeFormat.QR_CODE,
            sizePx,
            sizePx,
            hints,
        )
        // ARGB_8888 gives each pixel full colour and alpha. Every pixel is overwritten below, so
        // no pixel stays transparent.
        val bitmap = Bitmap.createBitmap(sizePx, sizePx, Bitmap.Config.ARGB_8888)
        // With the default size this sets 512 × 512 = 262,144 pixels one at a time.
        for (x in 0 until sizePx) {
            for (y in 0 until sizePx) {
                // A set matrix cell becomes a black pixel and a clear one a white pixel, so the
                // bitmap is pure black on white.
                bitmap.setPixel(
                    x,
                    y,
                    if (matrix.get(x, y)) android.graphics.Color.BLACK else android.graphics.Color.WHITE,
                )
            }
        }
        bitmap
    } catch (e: Exception) {
        // Returning null rather than rethrowing keeps the screen usable without the QR code.
        android.util.Log.e("ForceUpdateScreen", "QR generation failed", e)
        null
    }
}
