package com.m3u.tv

import android.app.Application
import android.util.Log
import androidx.hilt.work.HiltWorkerFactory
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.work.Configuration
import app.background.AppLifecycleObserver
import app.background.AutoRefreshPlaylists
import app.background.CacheWarmer
import app.background.StartupTask
import app.bear.BearCore
import app.coroutines2.CoroutineCalls
import app.logging.AppLog
import app.playlist.CategoryRepository
import app.profile.home.ProfileDaoHolder
import app.repository.ContinueWatchingRepository
import app.tmdb.TmdbRepository
import coil.ImageLoader
import coil.ImageLoaderFactory
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@HiltAndroidApp
class M3UApplication : Application(), Configuration.Provider, ImageLoaderFactory {

    @Inject
    lateinit var channelRepository: CoroutineCalls

    @Inject
    lateinit var playlistRepository: CategoryRepository

    @Inject
    lateinit var tmdbRepository: TmdbRepository

    @Inject
    lateinit var continueWatchingRepository: ContinueWatchingRepository

    @Inject
    lateinit var profileRepository: ProfileDaoHolder

    @Inject
    lateinit var bearCoreRepository: BearCore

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

        AppLog.logger.log()

        // This scope lives as long as the process, so these jobs are not cancelled when activities
        // close.
        val scope = ProcessLifecycleOwner.get().lifecycleScope
        scope.launch(Dispatchers.IO) { StartupTask(this@M3UApplication) }
        scope.launch { StartupTask(this@M3UApplication) }
        // Observes foreground and background for the whole app, not for a single activity.
        ProcessLifecycleOwner.get().lifecycle.addObserver(AppLifecycleObserver(this))

        // Both jobs start at once and run alongside the startup tasks, with no ordering between
        // them.
        warmUpCache()
        autoRefreshPlaylists()
    }

    private fun warmUpCache() {
        ProcessLifecycleOwner.get().lifecycleScope.launch(Dispatchers.IO) {
            CacheWarmer(this@M3UApplication)
        }
    }

    private fun autoRefreshPlaylists() {
        ProcessLifecycleOwner.get().lifecycleScope.launch(Dispatchers.IO) {
            AutoRefreshPlaylists(this@M3UApplication)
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
