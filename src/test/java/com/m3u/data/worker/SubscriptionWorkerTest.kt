package com.m3u.data.worker

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkInfo
import com.m3u.data.repository.playlist.Repositories
import com.m3u.stubs.StubServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SubscriptionWorkerTest {
    private val repositories = Repositories(ApplicationProvider.getApplicationContext<Context>())

    @Volatile
    private var served = "#EXTM3U\n#EXTINF:-1 group-title=\"A\",One\nhttp://h/1.ts\n"

    @Test
    fun aRefreshThroughTheWorkerUpdatesAChangedPlaylist() = runBlocking {
        StubServer.context("/changing/") { StubServer.respond(it, 200, served, "audio/x-mpegurl") }
        val url = "${StubServer.baseUrl}changing/list.m3u"
        repositories.playlistRepository.m3uOrThrow("Changing", url)

        served = "#EXTM3U\n#EXTINF:-1 group-title=\"A\",One\nhttp://h/1.ts\n" +
            "#EXTINF:-1 group-title=\"B\",Two\nhttp://h/2.ts\n"
        SubscriptionWorker.m3u(repositories.workManager, "Changing", url, false)

        val work = repositories.workManager.getWorkInfosByTag(url).get().single()
        assertEquals(WorkInfo.State.SUCCEEDED, work.state)
        assertEquals(
            listOf("One", "Two"),
            repositories.channelRepository.getByPlaylistUrl(url).map { it.title }.sorted()
        )
    }
}
