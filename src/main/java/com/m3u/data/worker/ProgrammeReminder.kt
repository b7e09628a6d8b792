package com.m3u.data.worker

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.m3u.data.database.model.Programme
import com.m3u.data.repository.media.MediaRepository
import com.m3u.data.repository.programme.ProgrammeRepository
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.util.concurrent.TimeUnit

/**
 * Posts a notification when a programme the user asked to be reminded of starts.
 */
@HiltWorker
class ProgrammeReminder @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted params: WorkerParameters,
    private val programmeRepository: ProgrammeRepository,
    private val notificationManager: NotificationManager,
    private val mediaRepository: MediaRepository
) : CoroutineWorker(context, params) {
    private val programmeId = inputData.getInt(PROGRAMME_ID, -1)

    override suspend fun doWork(): Result {
        val programme = programmeRepository.getById(programmeId) ?: return Result.failure()
        createChannel()
        val notification = NotificationCompat.Builder(applicationContext, CHANNEL_ID)
            .setSmallIcon(android.R.drawable.ic_popup_reminder)
            .setContentTitle(programme.title)
            .setContentText(programme.description)
            .setAutoCancel(true)
            .build()
        notificationManager.notify(programme.id, notification)
        return Result.success()
    }

    private fun createChannel() {
        val channel = NotificationChannel(CHANNEL_ID, NOTIFICATION_NAME, NotificationManager.IMPORTANCE_HIGH)
        notificationManager.createNotificationChannel(channel)
    }

    companion object {
        internal const val CHANNEL_ID = "reminder_channel"
        private const val NOTIFICATION_NAME = "programme reminder"
        const val PROGRAMME_ID = "programme-id"
        const val TAG = "reminder"

        /**
         * One reminder per programme, due when the programme starts; scheduling it again replaces
         * the earlier one.
         */
        fun schedule(workManager: WorkManager, programme: Programme) {
            val delay = (programme.start - System.currentTimeMillis()).coerceAtLeast(0L)
            val request = OneTimeWorkRequestBuilder<ProgrammeReminder>()
                .addTag(TAG)
                .setInitialDelay(delay, TimeUnit.MILLISECONDS)
                .setInputData(workDataOf(PROGRAMME_ID to programme.id))
                .build()
            workManager.enqueueUniqueWork("$TAG-${programme.id}", ExistingWorkPolicy.REPLACE, request)
        }
    }
}
