package com.m3u.tv.screens.onboarding

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.viewModelScope
import com.m3u.data.api.ApiModule
import com.m3u.data.parser.xtream.XtreamParserImpl
import com.m3u.data.repository.bearcore.BearCoreRepository
import com.m3u.data.repository.bearcore.PlaylistConfirmationHelper
import com.m3u.data.repository.continuewatching.ContinueWatchingRepositoryImpl
import com.m3u.data.repository.playlist.Repositories
import com.m3u.data.repository.profile.ProfileHomeLayoutRepositoryImpl
import com.m3u.data.repository.profile.ProfileRepositoryImpl
import com.m3u.data.service.ProvidedServicesModule
import com.m3u.stubs.DeviceServiceStub
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.robolectric.shadows.ShadowLooper

/**
 * The onboarding view model built with the arguments the Dagger component gives it, over the
 * repositories' in-memory database, the settings store and the device-service stand-in.
 */
class OnboardingFixture(context: Context) {
    val deviceService = DeviceServiceStub.start()
    val settings = ProvidedServicesModule.provideSettings(context)

    init {
        runBlocking { settings.edit { it.clear() } }
    }

    private val repositories = Repositories(context)
    private val database = repositories.database
    val playlistRepository = repositories.playlistRepository
    val channelRepository = repositories.channelRepository
    private val client = ApiModule.provideOkhttpClient()
    private val bearCoreRepository = BearCoreRepository(
        context,
        ApiModule.provideBearCoreApi(ApiModule.provideRetrofitBuilder(client)),
        database.playlistDao()
    )
    private val homeLayoutRepository = ProfileHomeLayoutRepositoryImpl(
        database.profileHomeSectionPreferenceDao(),
        database.profileCategoryPreferenceDao(),
        channelRepository,
        ContinueWatchingRepositoryImpl(database.continueWatchingDao()),
        playlistRepository,
        database.profileChannelDataDao()
    )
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
        repositories.workManager,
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
