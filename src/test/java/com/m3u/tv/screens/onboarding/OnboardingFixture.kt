package com.m3u.tv.screens.onboarding

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.viewModelScope
import androidx.room.Room
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import com.m3u.data.api.ApiModule
import com.m3u.data.database.M3UDatabase
import com.m3u.data.parser.m3u.M3UParserImpl
import com.m3u.data.parser.xtream.XtreamParserImpl
import com.m3u.data.database.BatchInserter
import com.m3u.data.repository.bearcore.BearCoreRepository
import com.m3u.data.repository.bearcore.PlaylistConfirmationHelper
import com.m3u.data.repository.channel.ChannelRepositoryImpl
import com.m3u.data.repository.playlist.PlaylistRepositoryImpl
import com.m3u.data.repository.profile.ProfileHomeLayoutRepository
import com.m3u.data.repository.profile.ProfileRepositoryImpl
import com.m3u.data.service.ProvidedServicesModule
import com.m3u.stubs.DeviceServiceStub
import java.lang.reflect.Proxy
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.robolectric.shadows.ShadowLooper

/**
 * The onboarding view model built with the arguments the Dagger component gives it, over an
 * in-memory database, the settings store and the device-service stand-in.
 */
class OnboardingFixture(context: Context) {
    val deviceService = DeviceServiceStub.start()
    val database: M3UDatabase = Room.inMemoryDatabaseBuilder(context, M3UDatabase::class.java).build()
    val settings = ProvidedServicesModule.provideSettings(context)
    private val client = ApiModule.provideOkhttpClient()

    init {
        runBlocking { settings.edit { it.clear() } }
    }

    private val workManager: WorkManager = run {
        WorkManagerImpl.setDelegate(null)
        WorkManager.initialize(context, Configuration.Builder().build())
        WorkManager.getInstance(context)
    }

    val bearCoreRepository = BearCoreRepository(
        context,
        ApiModule.provideBearCoreApi(ApiModule.provideRetrofitBuilder(client)),
        database.playlistDao()
    )
    val playlistRepository = PlaylistRepositoryImpl(
        database.playlistDao(),
        database.channelDao(),
        database.programmeDao(),
        client,
        M3UParserImpl(),
        XtreamParserImpl(client),
        ApiModule.provideXtreamApi(ApiModule.provideRetrofitBuilder(client)),
        workManager,
        context,
        settings,
        bearCoreRepository,
        BatchInserter(database, database.channelDao())
    )
    val channelRepository = ChannelRepositoryImpl(database.channelDao(), database.playlistDao(), settings)

    // The home layout of a new profile is another screen's part: its calls do nothing here.
    private val homeLayoutRepository = Proxy.newProxyInstance(
        ProfileHomeLayoutRepository::class.java.classLoader, arrayOf(ProfileHomeLayoutRepository::class.java)
    ) { _, _, _ -> null } as ProfileHomeLayoutRepository

    val profileRepository = ProfileRepositoryImpl(
        database.profileDao(),
        database.profileCategoryPreferenceDao(),
        database.profileChannelDataDao(),
        homeLayoutRepository
    )

    val viewModel = OnboardingViewModel(
        playlistRepository,
        profileRepository,
        homeLayoutRepository,
        workManager,
        settings,
        bearCoreRepository,
        PlaylistConfirmationHelper(
            bearCoreRepository,
            database.pendingPlaylistConfirmationDao(),
            database.channelDao()
        ),
        channelRepository,
        XtreamParserImpl(client)
    )

    /** Runs the main looper until [condition] holds; the view model posts its state there. */
    fun awaitUntil(timeoutMillis: Long = 30_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMillis
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "Timed out" }
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
    }

    /**
     * Lets the work the view model posted on the main looper end before its scope is cancelled:
     * a settings write waiting there would hold the settings store for the next test.
     */
    fun close() {
        viewModel.stopQrCodePolling()
        settle()
        viewModel.viewModelScope.cancel()
        settle()
        database.close()
    }

    private fun settle() = repeat(10) {
        ShadowLooper.idleMainLooper()
        Thread.sleep(20)
    }
}
