package com.m3u.tv.utils

import android.content.Context
import androidx.compose.runtime.staticCompositionLocalOf
import com.m3u.data.repository.playlist.PlaylistRepository
import com.m3u.data.service.MediaCommand
import com.m3u.data.service.Messager
import com.m3u.data.service.PlayerManager
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent

/**
 * What the screens reach through [LocalHelper]: one per activity, built by MainActivity on its
 * own context. The app-wide services come from the singleton component on first use.
 */
class Helper(val context: Context) {
    private val entryPoint: HelperEntryPoint by lazy {
        EntryPointAccessors.fromApplication(context.applicationContext, HelperEntryPoint::class.java)
    }

    suspend fun play(command: MediaCommand) {
        entryPoint.playerManager.play(command)
    }

    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface HelperEntryPoint {
        val playlistRepository: PlaylistRepository
        val messager: Messager
        val playerManager: PlayerManager
    }
}

val LocalHelper = staticCompositionLocalOf<Helper> { error("No Helper provided") }
