package com.m3u.tv.startup

import android.content.Context
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.ProcessLifecycleInitializer
import androidx.startup.Initializer

/**
 * Startup initializer whose only work is constructing a ComposeView with the application context.
 */
class ComposeInitializer : Initializer<Unit> {
    override fun create(context: Context) {
        // Constructed only for its side effects; the instance is discarded.
        ComposeView(context)
    }

    /**
     * Declared so androidx.startup creates the process lifecycle owner before this initializer
     * runs.
     */
    override fun dependencies() = listOf(ProcessLifecycleInitializer::class.java)
}
