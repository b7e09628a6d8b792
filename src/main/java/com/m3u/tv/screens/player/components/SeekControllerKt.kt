/*
 * Creates one SeekController per composition on its coroutine scope and keeps its debounce
 * collector running while the composable stays composed.
 */
package com.m3u.tv.screens.player.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope

@Composable
fun rememberSeekController(): SeekController {
    val scope = rememberCoroutineScope()
    val controller = remember { SeekController(scope) }
    LaunchedEffect(controller) {
        controller.observeAccumulated()
    }
    return controller
}
