package com.m3u.tv.startup

import android.content.Context
import androidx.lifecycle.ProcessLifecycleInitializer
import androidx.startup.Initializer
import h2.v1_2

/**
 * Startup initializer whose only work is constructing v1_2 with the application context.
 */
class ComposeInitializer : Initializer<Unit> {
    override fun create(context: Context) {
        // Constructed only for its side effects; the instance is discarded.
        v1_2(context)
    }

    /**
     * Declared so androidx.startup creates the process lifecycle owner before this initializer
     * runs.
     */
    override fun dependencies() = listOf(ProcessLifecycleInitializer::class.java)
}
