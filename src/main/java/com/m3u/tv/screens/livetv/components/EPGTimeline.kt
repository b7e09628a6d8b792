package com.m3u.tv.screens.livetv.components

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

// Width of the guide's channel column and of the programme rows, which this ruler lines up with.
private val CHANNEL_COLUMN_WIDTH = 200.dp
private const val WINDOW_MINUTES = 240
private const val SLOT_MINUTES = 30

/**
 * Time ruler above the guide: a label every half hour from [windowStart], scrolled together with
 * the programme rows through [horizontalScrollState].
 */
@Composable
fun EPGTimeline(
    horizontalScrollState: ScrollState,
    windowStart: Long,
    dpPerMinute: Dp,
    modifier: Modifier = Modifier,
) {
    val format = remember { SimpleDateFormat("HH:mm", Locale.getDefault()) }
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(32.dp)
            .background(Color(0xFF0E0E12))
    ) {
        Box(modifier = Modifier.width(CHANNEL_COLUMN_WIDTH).fillMaxHeight())
        Box(
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight()
                .horizontalScroll(horizontalScrollState)
        ) {
            Box(modifier = Modifier.requiredWidth(dpPerMinute * WINDOW_MINUTES).fillMaxHeight()) {
                for (slot in 0 until WINDOW_MINUTES / SLOT_MINUTES) {
                    val time = windowStart + slot * SLOT_MINUTES * 60_000L
                    Text(
                        text = format.format(Date(time)),
                        modifier = Modifier
                            .offset(x = dpPerMinute * (slot * SLOT_MINUTES))
                            .padding(start = 4.dp)
                            .align(Alignment.CenterStart),
                        color = Color(0xFFAAAAAA),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Medium,
                    )
                }
            }
        }
    }
}
