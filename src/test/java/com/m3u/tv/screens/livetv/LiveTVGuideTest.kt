package com.m3u.tv.screens.livetv

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.m3u.stubs.library.LibraryStub
import com.m3u.tv.screens.BrowseLibrary
import com.m3u.tv.screens.await
import com.m3u.tv.screens.viewModelMain
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LiveTVGuideTest {
    private val library = BrowseLibrary(ApplicationProvider.getApplicationContext<Context>())

    init {
        viewModelMain
    }

    private fun liveTv() = LiveTVViewModel(
        library.channels, library.profiles, library.playlists, library.programmes,
        library.repositories.workManager, library.database.favoriteDao(), library.settings
    ).also { it.allChannels.await { channels -> channels.isNotEmpty() } }

    /** Asks for the channel's programmes as the grid does while it shows the channel, until some come. */
    private fun LiveTVViewModel.programmesOf(id: Int): List<String> {
        repeat(50) {
            loadEpgForChannels(listOf(id))
            epgProgrammes.value[id]?.takeIf { it.isNotEmpty() }?.let { list -> return list.map { it.title } }
            Thread.sleep(100)
        }
        throw AssertionError("No programmes for channel $id")
    }

    @Test
    fun aGuideStoredAfterLiveTvFirstAskedShowsOnTheNextAsk() {
        library.import()
        // Live TV first opens before the guide is stored: its channel has no programmes then.
        runBlocking { library.database.programmeDao().cleanByEpgUrl(LibraryStub.url("guide.xml")) }
        val first = liveTv()
        val news = library.channel("Harbor News HD")
        repeat(50) { if (!LiveTVViewModel.channelIdMap.containsKey(news.id)) Thread.sleep(100) }
        first.loadEpgForChannels(listOf(news.id))
        Thread.sleep(1_000) // Its answer, none, comes well within this.

        runBlocking { library.programmes.checkOrRefreshProgrammesOrThrow(library.playlistUrl, ignoreCache = true) }
        // A later Live TV screen, and the first one when the channel is asked for again, show the
        // programme on now and the next one.
        val later = liveTv()
        assertEquals(listOf("Harbor News Hour", "Evening Report"), later.programmesOf(news.id).takeLast(2))
        assertEquals(listOf("Harbor News Hour", "Evening Report"), first.programmesOf(news.id).takeLast(2))
    }
}
