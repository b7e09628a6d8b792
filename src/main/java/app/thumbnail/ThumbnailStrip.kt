/*
 * Builds a composable for an AnimatedVisibilityScope that lays out the frames in a row with 6dp
 * spacing. Each timestamp and bitmap pair goes to ThumbnailFrame together with the shared
 * duration.
 */
package app.thumbnail

import android.graphics.Bitmap
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp
import kotlin.time.Duration

fun ThumbnailStrip(frames: ArrayList<Pair<Long, Bitmap>>, duration: Duration): @Composable AnimatedVisibilityScope.() -> Unit = {
    Row(horizontalArrangement = Arrangement.spacedBy(6.dp), verticalAlignment = Alignment.CenterVertically) {
        // Only the third frame (index 2) is flagged as the centre. With five frames that is the
        // middle one, and with fewer than three no frame is flagged.
        frames.forEachIndexed { index, (timestamp, bitmap) ->
            val isCentre = index == 2
            ThumbnailFrame(bitmap, timestamp, isCentre, duration)
        }
    }
}
