package app.thumbnail

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds

/** Backdrop of [TimeTooltip]'s time label. */
val TooltipBackground = Color(0xCC000000)

/**
 * One frame of [ThumbnailStrip]: the picture taken at [timestamp] ms with that time below it, in
 * the tooltip's form (hours only for a video of an hour or more). The centre frame is larger and
 * outlined.
 */
@Composable
fun ThumbnailFrame(bitmap: Bitmap, timestamp: Long, isCentre: Boolean, duration: Duration) {
    val shape = RoundedCornerShape(6.dp)
    val time = timestamp.milliseconds.toComponents { hours, minutes, seconds, _ ->
        val rest = "${minutes.toString().padStart(2, '0')}:${seconds.toString().padStart(2, '0')}"
        if (duration.inWholeHours > 0) "$hours:$rest" else rest
    }
    Column(horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Image(
            bitmap = bitmap.asImageBitmap(),
            contentDescription = time,
            modifier = Modifier
                .width(if (isCentre) 192.dp else 144.dp)
                .aspectRatio(16f / 9f)
                .clip(shape)
                .then(if (isCentre) Modifier.border(2.dp, Color.White, shape) else Modifier),
            contentScale = ContentScale.Crop,
        )
        Text(text = time, color = if (isCentre) Color.White else Color.LightGray, fontSize = 12.sp)
    }
}
