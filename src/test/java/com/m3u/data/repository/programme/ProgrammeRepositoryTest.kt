package com.m3u.data.repository.programme

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.m3u.data.repository.playlist.Repositories
import com.m3u.stubs.StubServer
import com.m3u.stubs.files.FileStub
import com.m3u.stubs.library.LibraryStub
import com.m3u.stubs.xtream.XtreamStub
import java.time.Instant
import java.util.concurrent.FutureTask
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ProgrammeRepositoryTest {
    private val repositories = Repositories(ApplicationProvider.getApplicationContext<Context>())
    private val start = Instant.parse("2024-01-01T11:00:00Z").toEpochMilli()
    private val end = Instant.parse("2024-01-01T15:00:00Z").toEpochMilli()

    @Test
    fun theProviderGuideFillsProgrammesForTheImportedChannels() = runBlocking {
        repositories.playlistRepository.xtreamOrThrow("Stub", XtreamStub.start(), "demo", "demo", "live")
        val playlist = repositories.playlistRepository.getAll().single()
        repositories.programmeRepository.checkOrRefreshProgrammesOrThrow(playlist.url, ignoreCache = false)

        val live = repositories.channelRepository.getByPlaylistUrl(playlist.url)
        val programmes = repositories.programmeRepository.getProgrammesForChannels(live, start, end)
        val titles = live.associate { it.title to programmes.getValue(it.id).map { p -> p.title } }
        assertEquals(listOf("Noon News", "Afternoon News"), titles["Stub News"])
        assertEquals(listOf("Match"), titles["Stub Sports"])
        assertEquals(Instant.parse("2024-01-01T12:00:00Z").toEpochMilli(), programmes.values.flatten().minOf { it.start })
    }

    @Test
    fun aGuideThatIsNoXmltvEndsInTheReportedError() = runBlocking {
        val playlists = repositories.playlistRepository
        val url = FileStub.url("playlist.m3u")
        val guide = LibraryStub.url("library.m3u")
        playlists.m3uOrThrow("Stub", url)
        playlists.insertEpgAsPlaylist("Not a guide", guide)
        playlists.addEpgUrlToAllPlaylists(guide)
        // Only the playlist downloads the guide, not the guide source's own row as well.
        assertEquals(emptyList<String>(), playlists.get(guide)!!.epgUrls)

        val error = runCatching { repositories.programmeRepository.checkOrRefreshProgrammesOrThrow(url, true) }.exceptionOrNull()
        assertTrue(error!!.message!!, error.message!!.endsWith("Invalid XML format — not a valid XMLTV file"))
    }

    @Test
    fun aGuideWhoseRootIsNotTvEndsInTheReportedError() {
        StubServer.context("/expired/") { StubServer.respond(it, 200, "<error>Account expired</error>", "application/xml") }
        val url = FileStub.url("playlist.m3u")
        runBlocking {
            repositories.playlistRepository.m3uOrThrow("Stub", url)
            repositories.playlistRepository.addEpgUrlToAllPlaylists(StubServer.baseUrl + "expired/guide.xml")
        }
        val refresh = FutureTask {
            runBlocking { runCatching { repositories.programmeRepository.checkOrRefreshProgrammesOrThrow(url, true) } }
        }
        Thread(refresh).apply { isDaemon = true }.start()
        val error = refresh.get(60, TimeUnit.SECONDS).exceptionOrNull()
        assertTrue(error!!.message!!, error.message!!.endsWith("No programmes found — the file may be empty or in an unsupported format"))
    }
}

