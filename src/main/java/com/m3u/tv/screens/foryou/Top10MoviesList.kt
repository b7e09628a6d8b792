/*
 * Defines a reusable composable that draws a channel's poster stretched to fill its parent.
 */
package com.m3u.tv.screens.foryou

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.m3u.data.database.model.Channel
import com.m3u.tv.common.PosterImage

/**
 * Declared as a top-level val, so callers in this file share one lambda instance.
 */
private val posterLambda: @Composable (Channel) -> Unit = { PosterImage(it, Modifier.fillMaxSize()) }
