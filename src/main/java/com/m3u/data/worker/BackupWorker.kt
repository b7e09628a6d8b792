package com.m3u.data.worker

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.net.Uri
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.m3u.data.repository.playlist.PlaylistRepository
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

/**
 * Writes the playlists and their channels to the file the input's uri names; the outcome shows in
 * a notification.
 */
@HiltWorker
class BackupWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted params: WorkerParameters,
    private val playlistRepository: PlaylistRepository,
    private val notificationManager: NotificationManager
) : CoroutineWorker(context, params) {
    private val uri = inputData.getString(INPUT_URI)?.let(Uri::parse)

    override suspend fun doWork(): Result {
        val uri = uri ?: return Result.failure()
        createChannel()
        return try {
            playlistRepository.backupOrThrow(uri)
            notify("Backup completed")
            Result.success()
        } catch (e: Exception) {
            Log.e(TAG, "Backup failed: $uri", e)
            notify(e.localizedMessage ?: e.toString())
            Result.failure()
        }
    }

    private fun notify(text: String) {
        val notification = NotificationCompat.Builder(applicationContext, CHANNEL_ID)
            .setSmallIcon(android.R.drawable.stat_sys_upload_done)
            .setContentTitle("Backup")
            .setContentText(text)
            .build()
        notificationManager.notify(id.hashCode(), notification)
    }

    private fun createChannel() {
        val channel = NotificationChannel(CHANNEL_ID, NOTIFICATION_NAME, NotificationManager.IMPORTANCE_LOW)
        notificationManager.createNotificationChannel(channel)
    }

    companion object {
        private const val TAG = "BackupWorker"
        internal const val CHANNEL_ID = "backup_channel"
        private const val NOTIFICATION_NAME = "backup task"
        const val INPUT_URI = "uri"
        const val TAG_BACKUP = "backup"

        fun enqueue(workManager: WorkManager, uri: Uri) {
            val request = OneTimeWorkRequestBuilder<BackupWorker>()
                .addTag(TAG_BACKUP)
                .setInputData(workDataOf(INPUT_URI to uri.toString()))
                .build()
            workManager.enqueue(request)
        }
    }
}
