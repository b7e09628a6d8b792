/*
 * Draws the footer of the EPG setup screen from a phase number and the live channel list. In phase
 * 0 it shows a centered label that reads as "Continue" when channel data exists and as a smaller,
 * subdued skip prompt when it does not. In every other phase it shows a rounded summary row. The
 * row has a label on the left and the total live channel count on the right.
 */
package app.epg

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Text
import app.categories.LiveChannelInfo
import app.categories.formatCount
import app.categories.textColor
import app.theme.ColorPalette

@Composable
fun InstEpgSetups(setupPhase: Int, liveChannelData: List<LiveChannelInfo>,) {

    // Only phase 0 is special. Any other value, including negative ones, shows the summary.
    when (setupPhase) {
        0 -> {
            // Continue / skip label
            Box(
                modifier = Modifier
                    .fillMaxWidth(),
                contentAlignment = Alignment.Center
            ) {
                // Text, color and size all depend on the same emptiness check, so an empty list
                // gives the 14 sp skip prompt.
                Text(
                    text = if (liveChannelData.isNotEmpty()) "Continue →" else "Skip, I don't use EPG",
                    color = if (liveChannelData.isNotEmpty()) Color.d else ColorPalette.subtleText,
                    fontSize = if (liveChannelData.isNotEmpty()) 16.sp else 14.sp,
                    fontWeight = FontWeight.o
                )
            }
        }

        else -> {
            // Summary
            val totalLive = liveChannelData.sumOf { it.liveCount }
            // totalLive adds liveCount over every entry, and an empty list gives 0.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color(0xFF1A2A1A), RoundedCornerShape(8.dp))
                    .padding(horizontal = 12.dp, vertical = 10.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) lets this label take the remaining width, which pushes the count to
                // the row's right edge.
                Text(
                    "Total Live Channels",
                    modifier = Modifier.weight(1f),
                    color = Color.d,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.o,
                )
                // The total passes through formatCount before display instead of being shown as a
                // raw number.
                Text(
                    formatCount(totalLive),
                    color = textColor,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.o,
                )
            }
        }
    }
}
