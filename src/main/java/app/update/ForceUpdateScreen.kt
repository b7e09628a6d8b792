/*
 * Renders a full-screen notice that the installed version is unsupported, with back navigation
 * blocked. The url is used twice: it is encoded into a QR bitmap that is cached across
 * recompositions, and it is opened through an ACTION_VIEW intent when the button is pressed.
 * Failures in either step are logged rather than thrown, so the text still appears when the QR
 * code or the link fails.
 */
package app.update

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.util.Log
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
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
import androidx.core.net.toUri
import androidx.tv.material3.Button
import androidx.tv.material3.ButtonDefaults
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter

/**
 * Nothing in this composable dismisses it, so leaving this screen depends on the caller removing
 * it.
 */
@Composable
fun ForceUpdateContent(currentVersion: String, requiredVersion: String, url: String, modifier: Modifier = Modifier) {
    val context = LocalContext.current

    // Prevent going back while force update is active
    BackHandler(enabled = true) { /* blocked — no-op */ }

    // Keyed on url, so the 512 by 512 encode and the pixel loop of 262,144 setPixel calls run
    // again only when url changes, not on every recomposition.
    val qrBitmap = remember(url) {
        try {
            // MARGIN sets the quiet zone around the symbol, in modules, inside the 512-pixel
            // output.
            val hints = mapOf(EncodeHintType.MARGIN to 2)
            // Content that cannot be encoded throws here, and the catch below turns that into a
            // null bitmap.
            val matrix = QRCodeWriter().encode(url, BarcodeFormat.QR_CODE, 512, 512, hints)
            val bmp = Bitmap.createBitmap(512, 512, Bitmap.Config.ARGB_8888)
            for (x in 0 until 512) for (y in 0 until 512) {
                // A true matrix cell is a dark module, which is painted black; every other pixel
                // is painted white.
                bmp.setPixel(x, y, if (matrix[x, y]) android.graphics.Color.BLACK else android.graphics.Color.WHITE)
            }
            bmp
        } catch (e: Exception) { Log.e("ForceUpdateScreen", "QR generation failed", e); null }
    }

    // Two columns sit side by side with a 72dp gap, centred in the screen after 64dp of padding.
    Row(
        modifier = Modifier.fillMaxSize().background(Color(0xFF0F0F0F)).padding(64.dp),
        horizontalArrangement = Arrangement.spacedBy(72.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Icon(imageVector = Icons.Filled.SystemUpdate, contentDescription = null, modifier = Modifier.size(72.dp), tint = Color(0xFFE53935))
            Spacer(Modifier.height(24.dp))
            Text(text = "Update Required", color = Color.White, fontSize = 32.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center)
            Spacer(Modifier.height(12.dp))
            Text(text = "v$currentVersion is no longer supported.", color = Color(0xFFBBBBBB), fontSize = 16.sp, textAlign = TextAlign.Center)
            Spacer(Modifier.height(4.dp))
            Text(text = "Please update to v$requiredVersion to continue.", color = Color(0xFFBBBBBB), fontSize = 16.sp, textAlign = TextAlign.Center)
            Spacer(Modifier.height(16.dp))
            Text(text = "Please visit https://tvportal.example from your TV to get the latest version.", color = Color(0xFF888888), fontSize = 14.sp, textAlign = TextAlign.Center)

            Spacer(Modifier.height(40.dp))

            Button(
                onClick = {
                    try {
                        // The url is handed to whatever activity handles the view action for it.
                        context.startActivity(Intent(Intent.ACTION_VIEW, url.toUri()))
                    } catch (e: ActivityNotFoundException) {
                        // When no app can open the link, the error is only logged and the user
                        // stays on this screen.
                        Log.e("ForceUpdateScreen", "No app to open update link", e)
                    }
                },
                modifier = Modifier.width(220.dp),
                colors = ButtonDefaults.colors(containerColor = Color(0xFFE53935), focusedContainerColor = Color(0xFFEF5350), pressedContainerColor = Color(0xFFB71C1C))
            ) { Text("Continue to tvportal.example", fontSize = 16.sp, fontWeight = FontWeight.Bold) }
        }

        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            // The instructions below are shown only alongside the QR image, so they disappear
            // together when encoding failed.
            if (qrBitmap != null) {
                // The 512-pixel bitmap is scaled down to fit the 200dp box, and the white border
                // keeps the rounded corners light.
                Image(bitmap = qrBitmap.asImageBitmap(), contentDescription = "Scan to update",
                    modifier = Modifier.size(200.dp).clip(RoundedCornerShape(12.dp)).background(Color.White).border(4.dp, Color.White, RoundedCornerShape(12.dp)))
                Spacer(Modifier.height(16.dp))
                Text(text = "Use your TV Browser, visit tvportal.example to download the latest version or scan with your phone to check the latest update.", color = Color(0xFF888888), fontSize = 13.sp, textAlign = TextAlign.Center)
            }
        }
    }
}
