package com.m3u.tv.screens.profile

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import com.m3u.data.database.model.Channel
import com.m3u.data.worker.BackupWorker
import com.m3u.stubs.files.FileStub
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PlaylistManagementTest {
    private val s = SettingsTestRule()

    @get:Rule
    val chain = s.chain

    @OptIn(ExperimentalTestApi::class)
    @Test
    fun aPlaylistIsReimportedAndDeletedFromTheSettings() {
        val url = FileStub.url("playlist.m3u")
        runBlocking { s.repositories.playlistRepository.m3uOrThrow("Stub", url) }
        val vm = s.settingViewModel()
        s.compose.setContent { PlaylistManagementSection(vm = vm, onBack = {}) }

        // The list shows the playlist with its count; opening it offers the re-import.
        s.compose.waitUntilAtLeastOneExists(hasText("3 items"), 5_000)
        s.compose.onNode(hasText("Stub") and hasClickAction()).click()
        s.compose.onNodeWithText("Reimport List").click()
        s.compose.onNodeWithText("Reimport").click()
        s.compose.waitUntilAtLeastOneExists(hasText("Update Complete"), 10_000)
        s.compose.onNodeWithText("Live: 3 (no change)").assertExists()
        val refreshed = runBlocking { s.repositories.playlistRepository.get(url)!!.lastRefreshed }
        assertTrue(refreshed > 0)
        s.compose.onNodeWithText("OK").click()

        // Backup asks for a file, then queues the backup work for it.
        s.compose.onNodeWithText("Backup").click()
        val picker = shadowOf(s.compose.activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, picker.intent.action)
        val file = Uri.fromFile(File(s.context.cacheDir, "m3u-backup.txt"))
        shadowOf(s.compose.activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(file))
        s.compose.waitForIdle()
        assertEquals(1, s.repositories.workManager.getWorkInfosByTag(BackupWorker.TAG_BACKUP).get().size)

        // Deleting asks first, then the playlist leaves the settings.
        s.compose.onNode(hasContentDescription("Stub")).click()
        s.compose.onNodeWithText("Delete Playlist?").assertExists()
        s.compose.onNodeWithText("Delete").click()
        s.compose.waitUntilDoesNotExist(hasText("Stub"), 5_000)
        assertEquals(emptyList<Any>(), vm.playlists.value)
    }

    @OptIn(ExperimentalTestApi::class)
    @Test
    fun discardingASoftUpdateKeepsTheChannelsAsTheyWere() {
        val url = FileStub.url("playlist.m3u")
        val channelDao = s.database.channelDao()
        runBlocking {
            s.repositories.playlistRepository.m3uOrThrow("Stub", url)
            // A fourth channel that the provider no longer serves, as an earlier import stored it.
            channelDao.insertOrReplace(Channel(url = "http://localhost/old.ts", category = "Old", title = "Old", playlistUrl = url))
            s.database.playlistDao().updateStats(url, 4, 0, 0, 1L)
        }
        val vm = s.settingViewModel()
        s.compose.setContent { PlaylistManagementSection(vm = vm, onBack = {}) }

        s.compose.waitUntilAtLeastOneExists(hasText("4 items"), 5_000)
        s.compose.onNode(hasText("Stub") and hasClickAction()).click()
        s.compose.onNodeWithText("Soft Update").click()
        s.compose.waitUntilAtLeastOneExists(hasText("Review Changes"), 10_000)
        s.compose.onNodeWithText("Discard").click()
        s.compose.waitUntilDoesNotExist(hasText("Review Changes"), 5_000)

        val titles = runBlocking { channelDao.getByPlaylistUrl(url).map { it.title } }
        assertEquals(4, titles.size)
        assertTrue("Old" in titles)
        assertEquals(4, runBlocking { s.database.playlistDao().get(url)!!.cachedChannelCount })
    }
}
