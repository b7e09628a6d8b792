/*
 * Draws the on-screen seek feedback bubble for the TV player from the state of a SeekController.
 * SkipIndicator reads the mode, accumulated seconds and hold speed, and fades the overlay in
 * whenever the mode is not NONE. It then routes to one of two private builders: short skips show
 * an arrow icon with a signed seconds label, and held seeks show a speed label with arrows. Both
 * builders draw the same translucent black circle with an icon above bold white text, differing
 * only in sizes and label format.
 */
package com.m3u.tv.screens.player.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.FastForward
import androidx.compose.material.icons.filled.FastRewind
import androidx.compose.material.icons.filled.Forward5
import androidx.compose.material.icons.filled.Replay5
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Icon
import androidx.tv.material3.Text

/**
 * 跳转指示器 — 短按时显示 [+5s] 这样的快速反馈
 * 长按时显示 [2x >>] 这样的速度指示器
 */
@Composable
fun SkipIndicator(
    seekController: SeekController
) {
    // These values are read on each composition and passed down as plain values, so the private
    // builders never touch the controller.
    val mode = seekController.seekMode
    val seconds = seekController.accumulatedSeconds
    val holdSpeed = seekController.holdSpeed

    // Visibility depends only on the mode, so THUMBNAIL_BROWSE counts as visible and fades in, yet
    // its branch below draws no content.
    AnimatedVisibility(
        visible = mode != SeekMode.NONE,
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        when (mode) {
            SeekMode.SKIP_FORWARD, SeekMode.SKIP_BACK -> {
                // The direction is folded into one Boolean so that one builder serves both skip
                // modes.
                SkipModeContent(seconds, mode == SeekMode.SKIP_FORWARD)
            }
            SeekMode.HOLD_FORWARD, SeekMode.HOLD_BACK -> {
                HoldModeContent(holdSpeed, mode == SeekMode.HOLD_FORWARD)
            }
            SeekMode.THUMBNAIL_BROWSE -> {}
            SeekMode.NONE -> { /* 不显示 */ }
        }
    }
}

@Composable
private fun SkipModeContent(seconds: Int, forward: Boolean) {
    val icon = if (forward) Icons.Default.Forward5 else Icons.Default.Replay5
    // Only the forward label gets a "+" prefix (10 gives "+10s"); the backward label adds no sign,
    // so it shows seconds exactly as the controller holds them.
    val text = if (forward) "+${seconds}s" else "${seconds}s"

    Box(
        modifier = Modifier
            .background(Color.Black.copy(alpha = 0.7f), CircleShape)
            .size(96.dp),
        contentAlignment = Alignment.Center
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center
        ) {
            // The description is null because the text below already states the direction and
            // amount.
            Icon(
                imageVector = icon,
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                tint = Color.White
            )
            Text(
                text = text,
                color = Color.White,
                fontSize = 24.sp,
                fontWeight = FontWeight.Bold
            )
        }
    }
}

@Composable
private fun HoldModeContent(speed: Int, forward: Boolean) {
    // The arrow count grows with speed; any speed other than 2, 4 or 8 falls back to two arrows,
    // so 3 forward gives "3x >>".
    val arrows = when (speed) {
        2 -> if (forward) ">>" else "<<"
        4 -> if (forward) ">>>" else "<<<"
        8 -> if (forward) ">>>>" else "<<<<"
        else -> if (forward) ">>" else "<<"
    }

    // Arrows sit on the side the seek moves toward, so 4 backward gives "<<< 4x".
    val text = if (forward) "${speed}x $arrows" else "$arrows ${speed}x"
    val icon = if (forward) Icons.Default.FastForward else Icons.Default.FastRewind

    Box(
        modifier = Modifier
            .background(Color.Black.copy(alpha = 0.7f), CircleShape)
            .size(108.dp),
        contentAlignment = Alignment.Center
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center
        ) {
            Icon(
                imageVector = icon,
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = Color.White
            )
            Text(
                text = text,
                color = Color.White,
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold
            )
        }
    }
}
