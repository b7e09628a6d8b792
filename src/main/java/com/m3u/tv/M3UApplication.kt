package com.m3u.tv

import android.util.Log
import androidx.hilt.work.HiltWorkerFactory
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.work.Configuration
import app.background.AppLifecycleObserver
import app.background.CacheWarmer
import app.background.StartupTask
import coil.ImageLoader
import coil.ImageLoaderFactory
import com.m3u.data.repository.bearcore.BearCoreRepository
import com.m3u.data.repository.channel.ChannelRepository
import com.m3u.data.repository.continuewatching.ContinueWatchingRepository
import com.m3u.data.repository.playlist.PlaylistRepository
import com.m3u.data.repository.profile.ProfileRepository
import com.m3u.data.repository.tmdb.TmdbRepository
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltAndroidApp
class M3UApplication : Hilt_M3UApplication(), Configuration.Provider, ImageLoaderFactory {

    @Inject
    lateinit var channelRepository: ChannelRepository

    @Inject
    lateinit var playlistRepository: PlaylistRepository

    @Inject
    lateinit var tmdbRepository: TmdbRepository

    @Inject
    lateinit var continueWatchingRepository: ContinueWatchingRepository

    @Inject
    lateinit var profileRepository: ProfileRepository

    @Inject
    lateinit var bearCoreRepository: BearCoreRepository

    @Inject
    lateinit var workerFactory: HiltWorkerFactory

    @Inject
    lateinit var imageLoader: ImageLoader

    override fun onCreate() {
        // Hilt fills the @Inject fields during super.onCreate(), so no lateinit field may be read
        // before this call.
        super.onCreate()

        Log.i(LOG_TAG, "========================================")
        Log.i(LOG_TAG, "📺 TV App: M3UApplication.onCreate() called")
        Log.i(LOG_TAG, "========================================")

        // The repositories log through Timber.
        Timber.plant(Timber.DebugTree())

        // This scope lives as long as the process, so these jobs are not cancelled when activities
        // close.
        val scope = ProcessLifecycleOwner.get().lifecycleScope
        // Steps 0 to 2 run in order, so the hello follows the registration; steps 3 to 5
        // prefetch alongside them.
        scope.launch(Dispatchers.IO) {
            for (taskId in 0..2) StartupTask(this@M3UApplication, taskId).run()
        }
        scope.launch {
            for (taskId in 3..5) StartupTask(this@M3UApplication, taskId).run()
        }
        // Observes foreground and background for the whole app, not for a single activity.
        ProcessLifecycleOwner.get().lifecycle.addObserver(AppLifecycleObserver(this))

        // Both jobs start at once and run alongside the startup tasks, with no ordering between
        // them.
        warmUpCache()
        autoRefreshPlaylists()
    }

    private fun warmUpCache() {
        val scope = ProcessLifecycleOwner.get().lifecycleScope
        // The process scope is a supervisor, so a failed snapshot fetch does not cancel it.
        scope.launch(Dispatchers.IO) {
            CacheWarmer(this@M3UApplication).warmUp(scope)
        }
    }

    private fun autoRefreshPlaylists() {
        ProcessLifecycleOwner.get().lifecycleScope.launch(Dispatchers.IO) {
            app.background.autoRefreshPlaylists(this@M3UApplication)
        }
    }

    /**
     * Coil uses the injected loader, so every image request shares its configuration.
     */
    override fun newImageLoader(): ImageLoader = imageLoader

    /**
     * Lazy, so workerFactory is read only when WorkManager first asks, after injection has run.
     */
    override val workManagerConfiguration: Configuration by lazy {
        Configuration.Builder()
            .setWorkerFactory(workerFactory)
            .build()
    }

    companion object {
        private const val LOG_TAG = "🐻 BEAR"
        private const val PERF_TAG = "⚡ PERF"
    }
}
