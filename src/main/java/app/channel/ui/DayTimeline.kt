/*
 * Draws a 44 dp header bar with a fixed-width column showing the current date and time, next to a
 * strip of half-hour labels that follows a ScrollState shared with the caller. A coroutine
 * refreshes the clock every second. The labels are rebuilt only when currentRoundedTime changes.
 * Label positions and the strip's total width both come from minuteWidth times a distance in
 * minutes from currentRoundedTime, so they line up with content scrolled by the same ScrollState.
 */
package app.channel.ui

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.feed.minuteWidth
import app.theme.headerTextColor
import kotlinx.coroutines.delay
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Used only as the width of the date column; the time labels are placed with minuteWidth instead.
 */
private val pixelsPerHour = 200.dp

private val primaryColor = Color(0xFF1A1A1E)
private val secondaryColor = Color(0xFF999999)

@Composable
fun drawTimeline(
    listState: ScrollState,
    currentRoundedTime: Long,
    modifier: Modifier = Modifier
) {
    val density = LocalDensity.current

    var currentTime by remember {
        mutableLongStateOf(System.currentTimeMillis())
    }

    // Ticks once a second while the composable stays in composition, and each write recomposes the
    // date text, so the shown minute lags the real one by at most a second.
    LaunchedEffect(Unit) {
        while (true) {
            delay(1_000L)
            currentTime = System.currentTimeMillis()
        }
    }

    // Remembered without a key, so the formatters keep the locale in effect at first composition.
    val dateFormatter = remember {
        SimpleDateFormat("EEE, MMM d, h:mm a", Locale.getDefault())
    }
    val timeFormatter = remember {
        SimpleDateFormat("hh:mm a", Locale.getDefault())
    }

    // Gives eight labels 30 minutes apart, spanning four hours from the half hour at or before
    // currentRoundedTime. For example, 10:15 gives 10:00 through 13:30. The rounding works on
    // epoch milliseconds.
    val timelineTimes = remember(currentRoundedTime) {
        // Round down to the half hour
        val startTime = currentRoundedTime / (30 * 60 * 1000) * (30 * 60 * 1000)

        (0..7).map { startTime + (it * 30 * 60 * 1000) }
    }

    Row(
        modifier = modifier
            .height(
                44.dp
            )
            .background(primaryColor)
    ) {
        Box(
            modifier = Modifier
                .width(pixelsPerHour)
                .fillMaxHeight()
                .padding(horizontal = 12.dp),
            contentAlignment = Alignment.CenterStart
        ) {
            Text(
                text = dateFormatter.format(
                    Date(
                        currentTime
                    )
                ),
                color = headerTextColor,
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold,
                maxLines = 1
            )
        }

        Box(
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight()
        ) {
            // With enabled = false the user cannot drag this strip, so it moves only when the
            // owner of listState scrolls.
            Box(
                modifier = Modifier
                    .horizontalScroll(listState, enabled = false)
                    .fillMaxHeight(),
                contentAlignment = Alignment.CenterStart
            ) {
                // All marks sit at the start edge of one Box, so each mark is placed only by its
                // offset. A mark before currentRoundedTime gets a negative offset: 10:00 with
                // currentRoundedTime at 10:15 shifts left by 15 × minuteWidth.
                timelineTimes.forEach { currentTimestamp ->
                    // Shift each mark by its distance in minutes from currentRoundedTime
                    Box(
                        modifier = Modifier
                            .offset(
                                x = with(density) {
                                    (minuteWidth.toPx() * ((currentTimestamp - currentRoundedTime) / (1000f * 60f))).toDp()
                                }
                            )
                            .fillMaxHeight()
                    ) {
                        Text(
                            text = timeFormatter.format(
                                Date(
                                    currentTimestamp
                                )
                            ),
                            modifier = Modifier
                                .align(Alignment.CenterStart)
                                .padding(start = 4.dp),
                            color = secondaryColor,
                            fontSize = 13.sp,
                            fontWeight = FontWeight.Medium
                        )
                    }
                }

                // Space up to the end of the last half-hour slot
                val width =
                    (timelineTimes.last() + (30 * 60 * 1000) - currentRoundedTime).toFloat() / (1000f * 60f)

                // An offset does not change measured size, so this Spacer alone sets the
                // scrollable width. For 10:15, the last slot ends at 14:00, which is 225 minutes
                // later, giving 225 × minuteWidth.
                Spacer(
                    modifier = Modifier.width(
                        with(density) { (minuteWidth.toPx() * width).toDp() }
                    )
                )
            }
        }
    }
}
