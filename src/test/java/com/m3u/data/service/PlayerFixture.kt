package com.m3u.data.service

import android.content.Context
import android.os.Looper
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.cache.NoOpCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import app.content.AgeGroup
import com.m3u.business.channel.ChannelViewModel
import com.m3u.core.architecture.Publisher
import com.m3u.core.architecture.preferences.PreferencesKeys
import com.m3u.core.architecture.preferences.set
import com.m3u.data.api.ApiModule
import com.m3u.data.database.model.Channel
import com.m3u.data.database.model.Playlist
import com.m3u.data.database.model.Profile
import com.m3u.data.repository.continuewatching.ContinueWatchingRepositoryImpl
import com.m3u.data.repository.playlist.Repositories
import com.m3u.data.repository.profile.ProfileHomeLayoutRepositoryImpl
import com.m3u.data.repository.profile.ProfileRepositoryImpl
import com.m3u.data.service.internal.CastServiceImpl
import com.m3u.data.service.internal.PlayerManagerImpl
import com.m3u.stubs.files.FileStub
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The player manager built with the arguments the Dagger component gives it, over an in-memory
 * database holding one playlist of the files the local file server serves, and a profile.
 */
class PlayerFixture(val context: Context) {
    val repositories = Repositories(context)
    val database = repositories.database
    val settings = ProvidedServicesModule.provideSettings(context)
    val continueWatching = ContinueWatchingRepositoryImpl(database.continueWatchingDao())
    val profileRepository = ProfileRepositoryImpl(
        database.profileDao(),
        database.profileCategoryPreferenceDao(),
        database.profileChannelDataDao(),
        ProfileHomeLayoutRepositoryImpl(
            database.profileHomeSectionPreferenceDao(),
            database.profileCategoryPreferenceDao(),
            repositories.channelRepository,
            continueWatching,
            repositories.playlistRepository,
            database.profileChannelDataDao()
        )
    )
    private val cache = SimpleCache(
        File(context.cacheDir, "media-${System.nanoTime()}"),
        NoOpCacheEvictor(),
        StandaloneDatabaseProvider(context)
    )
    val manager = PlayerManagerImpl(
        context,
        ApiModule.provideOkhttpClient(),
        repositories.playlistRepository,
        repositories.channelRepository,
        cache,
        settings,
        profileRepository,
        ContinueWatchingTracker(continueWatching, repositories.channelRepository),
        object : Publisher {
            override val applicationId = "com.m3u.tv"
            override val versionName = "test"
            override val versionCode = 1
        }
    )

    /**
     * The player screen's model over the same repositories and player.
     */
    fun channelViewModel() = ChannelViewModel(
        repositories.playlistRepository,
        repositories.channelRepository,
        manager,
        ProvidedServicesModule.provideAudioManager(context),
        repositories.programmeRepository,
        profileRepository,
        repositories.workManager,
        settings,
        database.profileChannelDataDao(),
        database.favoriteDao(),
        CastServiceImpl(context)
    )

    val playlistUrl = FileStub.url("playlist.m3u")
    var profileId = 0

    /**
     * Stores the playlist with [channels] (title to file name or URL, and content type) and makes a
     * profile current; returns the stored channels in the given order.
     */
    fun store(vararg channels: Pair<String, Pair<String, String>>): List<Channel> = runBlocking {
        database.playlistDao().insertOrReplace(Playlist(title = "Files", url = playlistUrl))
        database.channelDao().insertOrReplaceAll(
            channels.map { (title, file) ->
                Channel(
                    url = if (file.first.startsWith("http")) file.first else FileStub.url(file.first),
                    category = "Stub",
                    title = title,
                    playlistUrl = playlistUrl,
                    contentType = file.second
                )
            }.toTypedArray()
        )
        profileId = database.profileDao().insert(Profile(name = "Me", type = AgeGroup.ADULT, avatarId = 1)).toInt()
        settings.set(PreferencesKeys.CURRENT_PROFILE_ID, profileId)
        val stored = repositories.channelRepository.getByPlaylistUrl(playlistUrl)
        channels.map { (title, _) -> stored.first { it.title == title } }
    }

    /**
     * Runs the main looper (and the player's clock with it) until [done] holds, for at most
     * [timeoutMs] of real time.
     */
    fun runUntil(timeoutMs: Long = 10_000, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            if (done()) return true
            Thread.sleep(5)
        }
        return done()
    }

    /**
     * Starts [block] off the main thread (the player's own work goes to the main looper, which
     * the test thread runs) and runs the looper until it is done.
     */
    fun run(block: suspend () -> Unit) {
        val job = scope.launch { block() }
        check(runUntil { job.isCompleted }) { "still running" }
        runBlocking { job.join() }
    }

    private val scope = CoroutineScope(Dispatchers.IO)

    fun close() {
        manager.release()
        shadowOf(Looper.getMainLooper()).idle()
        cache.release()
        database.close()
    }
}
