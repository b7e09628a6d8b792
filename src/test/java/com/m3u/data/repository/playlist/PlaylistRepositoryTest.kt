package com.m3u.data.repository.playlist

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.m3u.data.database.model.DataSource
import com.m3u.stubs.files.FileStub
import com.m3u.stubs.xtream.XtreamStub
import java.io.IOException
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PlaylistRepositoryTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val repositories = Repositories(context)
    private val playlists = repositories.playlistRepository
    private val channels = repositories.channelRepository

    @Test
    fun subscribingToAnM3uUrlStoresItsChannelsUnderTheirCategories() = runBlocking {
        val url = FileStub.url("playlist.m3u")
        val progress = mutableListOf<PlaylistProgress>()
        playlists.m3uOrThrow("Stub", url) { progress += it }

        assertEquals(DataSource.M3U, playlists.get(url)?.source)
        assertEquals(listOf("News", "Sports"), playlists.getCategoriesByPlaylistUrlIgnoreHidden(url, "").sorted())
        val stored = channels.getByPlaylistUrl(url).associateBy { it.title }
        assertEquals(setOf("Stub News HD", "Stub Sports", "Stub Extra"), stored.keys)
        assertEquals("news.stub", stored.getValue("Stub News HD").relationId)
        assertEquals(2, channels.countChannelsByCategory(url, "Sports"))
        assertEquals(3, progress.last().totalCount)
    }

    @Test
    fun anXtreamLoginImportsLiveVodAndSeriesWithEpisodes() = runBlocking {
        val server = XtreamStub.start()
        playlists.xtreamOrThrow("Stub", server, "demo", "demo", null)

        val byKind = playlists.getAll().associateBy { xtream.XtreamUrlBuilder.parse(it.url)?.type }
        assertEquals(setOf("live", "vod", "series"), byKind.keys)
        val live = channels.getByPlaylistUrl(byKind.getValue("live").url)
        assertEquals(setOf("news.stub", "sports.stub"), live.map { it.relationId }.toSet())
        assertEquals("$server/live/demo/demo/101.m3u8", live.single { it.title == "Stub News" }.url)
        val movie = channels.getByPlaylistUrl(byKind.getValue("vod").url).single()
        assertEquals("Drama" to "MOVIE", movie.category to movie.contentType)
        val series = channels.getByPlaylistUrl(byKind.getValue("series").url).single()
        assertEquals("301", series.relationId)

        val info = playlists.getSeriesInfoOrThrow(series)
        assertEquals(listOf("Stub Show - S01E01", "Stub Show - S01E02"), info.episodes?.get("1")?.map { it.title })
        assertEquals(listOf("3011", "3012"), playlists.readEpisodesOrThrow(series).map { it.id })
    }

    @Test
    fun unreachableMalformedAndRefusedSourcesEndInTheirErrors() = runBlocking {
        val unreachable = runCatching { playlists.m3uOrThrow("Down", "http://127.0.0.1:1/list.m3u") }.exceptionOrNull()
        assertTrue(unreachable is IOException && unreachable.message!!.startsWith("Cannot download playlist: HTTP 999"))
        val malformed = runCatching { playlists.m3uOrThrow("Bad", "not a url") }.exceptionOrNull()
        assertTrue(malformed is IllegalArgumentException)

        val server = XtreamStub.start()
        val refused = runCatching { playlists.xtreamOrThrow("Stub", server, "demo", "wrong", null) }.exceptionOrNull()
        assertTrue(refused!!.message!!.startsWith("Invalid credentials."))
        val down = runCatching { playlists.xtreamOrThrow("Down", "http://127.0.0.1:1", "demo", "demo", null) }.exceptionOrNull()
        assertTrue(down!!.message!!.startsWith("Cannot connect to Xtream server."))
        assertTrue(playlists.getAll().isEmpty())
    }
}
