package com.m3u.data.worker

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkInfo
import com.m3u.data.repository.playlist.Repositories
import com.m3u.stubs.StubServer
import com.m3u.tv.screens.dashboard.SyncState
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SubscriptionWorkerTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val repositories = Repositories(context)

    @Volatile
    private var served = "#EXTM3U\n#EXTINF:-1 group-title=\"A\",One\nhttp://h/1.ts\n"

    @Test
    fun aRefreshThroughTheWorkerUpdatesAChangedPlaylist() = runBlocking {
        StubServer.context("/changing/") { StubServer.respond(it, 200, served, "audio/x-mpegurl") }
        val url = "${StubServer.baseUrl}changing/list.m3u"
        repositories.playlistRepository.m3uOrThrow("Changing", url)

        served = "#EXTM3U\n#EXTINF:-1 group-title=\"A\",One\nhttp://h/1.ts\n" +
            "#EXTINF:-1 group-title=\"B\",Two\nhttp://h/2.ts\n"
        // The work waits for a validated connection, as the device has one here.
        val connectivity = context.getSystemService(ConnectivityManager::class.java)!!
        shadowOf(connectivity).setNetworkCapabilities(
            connectivity.activeNetwork,
            ShadowNetworkCapabilities.newInstance().apply {
                shadowOf(this).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                shadowOf(this).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            }
        )
        SubscriptionWorker.m3u(repositories.workManager, "Changing", url, false)

        // WorkManager hands some steps to the main looper, which this blocked test thread runs.
        var work = repositories.workManager.getWorkInfosByTag(url).get().single()
        repeat(400) {
            if (work.state.isFinished) return@repeat
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
            work = repositories.workManager.getWorkInfosByTag(url).get().single()
        }
        assertEquals(WorkInfo.State.SUCCEEDED, work.state)
        assertEquals(
            listOf("One", "Two"),
            repositories.channelRepository.getByPlaylistUrl(url).map { it.title }.sorted()
        )
        // The dashboard's overlay followed the import and ends on its count.
        assertNull(SyncState.current.value)
        assertEquals("Imported 2", SyncState.message.value)
    }
}
