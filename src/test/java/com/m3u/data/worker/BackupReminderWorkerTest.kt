package com.m3u.data.worker

import android.app.Notification
import android.content.Context
import android.net.Uri
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.m3u.data.database.model.Channel
import com.m3u.data.database.model.Playlist
import com.m3u.data.database.model.Programme
import com.m3u.data.repository.playlist.Repositories
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BackupReminderWorkerTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun aBackupWrittenToAFileRestoresThePlaylistsIntoAnEmptyDatabase() = runBlocking {
        val url = "http://localhost/list.m3u"
        val file = Uri.fromFile(File(context.filesDir, "backup.jsonl"))
        val source = Repositories(context)
        source.database.playlistDao().insertOrReplace(Playlist(title = "List", url = url))
        source.database.channelDao().insertOrReplaceAll(
            arrayOf(Channel(url = "http://h/1.ts", category = "News", title = "One", playlistUrl = url))
        )
        BackupWorker.enqueue(source.workManager, file)
        assertEquals(WorkInfo.State.SUCCEEDED, finished(source.workManager, BackupWorker.TAG_BACKUP))

        withContext(Dispatchers.IO) { source.database.clearAllTables() }
        RestoreWorker.enqueue(source.workManager, file)
        assertEquals(WorkInfo.State.SUCCEEDED, finished(source.workManager, RestoreWorker.TAG_RESTORE))
        assertEquals(listOf("List"), source.playlistRepository.getAll().map { it.title })
        assertEquals(listOf("One"), source.channelRepository.getByPlaylistUrl(url).map { it.title })
    }

    @Test
    fun aReminderScheduledForAProgrammePostsItsNotification() = runBlocking {
        val repositories = Repositories(context)
        val now = System.currentTimeMillis()
        repositories.database.programmeDao().insertOrReplace(
            Programme("one", "http://localhost/guide.xml", now, now + 3_600_000L, "Morning news", "", null, emptyList())
        )
        ProgrammeReminder.schedule(repositories.workManager, repositories.database.programmeDao().getAll().single())
        assertEquals(WorkInfo.State.SUCCEEDED, finished(repositories.workManager, ProgrammeReminder.TAG))

        val posted = shadowOf(repositories.notificationManager).allNotifications.single()
        assertEquals("Morning news", posted.extras.getString(Notification.EXTRA_TITLE))
    }

    // WorkManager hands some steps to the main looper, which this blocked test thread runs.
    private fun finished(workManager: WorkManager, tag: String): WorkInfo.State {
        var work = workManager.getWorkInfosByTag(tag).get().single()
        repeat(400) {
            if (work.state.isFinished) return work.state
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
            work = workManager.getWorkInfosByTag(tag).get().single()
        }
        return work.state
    }
}
