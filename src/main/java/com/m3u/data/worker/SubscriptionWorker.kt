package com.m3u.data.worker

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.hilt.work.HiltWorker
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.m3u.data.database.model.ContentType
import com.m3u.data.parser.xtream.XtreamInput
import com.m3u.data.repository.playlist.PlaylistProgress
import com.m3u.data.repository.playlist.PlaylistRepository
import com.m3u.data.repository.programme.ProgrammeRepository
import com.m3u.tv.screens.dashboard.SyncState
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import xtream.XtreamUrlBuilder

/**
 * Imports one subscription in the background: an M3U playlist, an Xtream account or the
 * programmes of a playlist's EPG sources, as the input's data-source says. Progress shows in a
 * notification with a cancel action.
 */
@HiltWorker
class SubscriptionWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted params: WorkerParameters,
    private val playlistRepository: PlaylistRepository,
    private val programmeRepository: ProgrammeRepository,
    private val notificationManager: NotificationManager,
    private val workManager: WorkManager
) : CoroutineWorker(context, params) {
    private val dataSource = inputData.getString(INPUT_STRING_DATA_SOURCE_VALUE)
    private val title = inputData.getString(INPUT_STRING_TITLE).orEmpty()
    private val url = inputData.getString(INPUT_STRING_URL)
    private val basicUrl = inputData.getString(INPUT_STRING_BASIC_URL)
    private val username = inputData.getString(INPUT_STRING_USERNAME)
    private val password = inputData.getString(INPUT_STRING_PASSWORD)
    private val epgPlaylistUrl = inputData.getString(INPUT_STRING_EPG_PLAYLIST_URL)
    private val ignoreCache = inputData.getBoolean(INPUT_BOOLEAN_IGNORE_CACHE, false)
    private val additive = inputData.getBoolean(INPUT_BOOLEAN_ADDITIVE, false)

    private val notificationId = id.hashCode()
    private val startedAt = System.currentTimeMillis()
    private var imported = 0

    // Built on first use and reused for every later progress update.
    val actionLazy = lazy {
        listOf(
            NotificationCompat.Action.Builder(
                0,
                "Cancel",
                workManager.createCancelPendingIntent(id)
            ).build()
        )
    }

    override suspend fun doWork(): Result {
        createChannel()
        return try {
            when (dataSource) {
                DATA_SOURCE_M3U -> {
                    val url = url ?: return Result.failure()
                    playlistRepository.m3uOrThrow(title, url, additive) { progress -> onProgress(progress) }
                }
                DATA_SOURCE_XTREAM -> {
                    // The credentials parsed out of the playlist URL win over the separate inputs.
                    val input = url?.let { XtreamUrlBuilder.parse(it) }
                        ?: XtreamInput(basicUrl ?: return Result.failure(), username.orEmpty(), password.orEmpty())
                    playlistRepository.xtreamOrThrow(
                        title,
                        input.basicUrl,
                        input.username,
                        input.password,
                        input.type,
                        additive
                    ) { progress -> onProgress(progress) }
                }
                DATA_SOURCE_EPG -> {
                    val playlistUrl = epgPlaylistUrl ?: return Result.failure()
                    programmeRepository.checkOrRefreshProgrammesOrThrow(playlistUrl, ignoreCache) { count ->
                        postNotification(this, notificationBuilder().setContentText(progressText(this, count)).build())
                    }
                }
                else -> return Result.failure()
            }
            notificationManager.cancel(notificationId)
            finishSync(progressText(this, imported))
            Result.success()
        } catch (e: Exception) {
            Log.e(TAG, "Subscription failed: $dataSource $title", e)
            finishSync(e.localizedMessage ?: e.toString())
            postNotification(
                this,
                notificationBuilder()
                    .setContentText(e.localizedMessage ?: e.toString())
                    .setOngoing(false)
                    .build()
            )
            Result.failure(workDataOf(OUTPUT_STRING_ERROR to (e.localizedMessage ?: e.toString())))
        }
    }

    private fun onProgress(progress: PlaylistProgress) {
        publish(progress)
        val builder = notificationBuilder().setContentText(progressText(this, progress.totalCount))
        postNotification(this, builder.also { b -> actionLazy.value.forEach { b.addAction(it) } }.build())
    }

    // The dashboard's sync overlay follows a playlist import: the kind being read, the share of
    // the phases reached and the categories read a second.
    private fun publish(progress: PlaylistProgress) {
        imported = progress.totalCount
        SyncState.current.value = when (progress.currentPhase) {
            "Movies" -> ContentType.MOVIE
            "Series" -> ContentType.SERIES
            else -> ContentType.LIVE
        }
        SyncState.progress.value =
            if (progress.totalPhases > 0) progress.currentPhaseIndex.toFloat() / progress.totalPhases else 0f
        SyncState.rate.value =
            progress.categoryGroups.size * 1000f / (System.currentTimeMillis() - startedAt).coerceAtLeast(1)
    }

    // Ends the overlay's stage with the line it shows once done; an EPG refresh published none.
    private fun finishSync(message: String) {
        if (SyncState.current.value == null) return
        SyncState.current.value = null
        SyncState.message.value = message
    }

    fun notificationBuilder(): NotificationCompat.Builder =
        NotificationCompat.Builder(applicationContext, CHANNEL_ID)
            .setSmallIcon(android.R.drawable.stat_sys_download)
            .setContentTitle(title.ifEmpty { epgPlaylistUrl.orEmpty() })
            .setOngoing(true)
            .setOnlyAlertOnce(true)

    private fun createChannel() {
        val channel = NotificationChannel(CHANNEL_ID, NOTIFICATION_NAME, NotificationManager.IMPORTANCE_LOW)
        notificationManager.createNotificationChannel(channel)
    }

    companion object {
        private const val TAG = "SubscriptionWorker"
        private const val CHANNEL_ID = "subscribe_channel"
        private const val NOTIFICATION_NAME = "subscribe task"

        const val INPUT_STRING_TITLE = "title"
        const val INPUT_STRING_URL = "url"
        const val INPUT_STRING_BASIC_URL = "basic_url"
        const val INPUT_STRING_USERNAME = "username"
        const val INPUT_STRING_PASSWORD = "password"
        const val INPUT_STRING_EPG_PLAYLIST_URL = "epg"
        const val INPUT_BOOLEAN_IGNORE_CACHE = "ignore_cache"
        const val INPUT_BOOLEAN_ADDITIVE = "additive"
        const val INPUT_STRING_DATA_SOURCE_VALUE = "data-source"
        const val OUTPUT_STRING_ERROR = "error"
        const val DATA_SOURCE_M3U = "m3u"
        const val DATA_SOURCE_XTREAM = "xtream"
        const val DATA_SOURCE_EPG = "epg"
        const val TAG_SUBSCRIPTION = "subscription"

        fun progressText(worker: SubscriptionWorker, count: Int): String = "Imported $count"

        fun postNotification(worker: SubscriptionWorker, notification: Notification) {
            worker.notificationManager.notify(worker.notificationId, notification)
        }

        fun m3u(workManager: WorkManager, title: String, url: String, additive: Boolean) {
            workManager.cancelAllWorkByTag(url)
            val request = OneTimeWorkRequestBuilder<SubscriptionWorker>()
                .addTag(url)
                .addTag(TAG_SUBSCRIPTION)
                .addTag(DATA_SOURCE_M3U)
                .setInputData(
                    workDataOf(
                        INPUT_STRING_TITLE to title,
                        INPUT_STRING_URL to url,
                        INPUT_STRING_DATA_SOURCE_VALUE to DATA_SOURCE_M3U,
                        INPUT_BOOLEAN_ADDITIVE to additive
                    )
                )
                .setConstraints(CONSTRAINTS)
                .build()
            workManager.enqueue(request)
        }

        fun xtream(
            workManager: WorkManager,
            title: String,
            url: String,
            basicUrl: String,
            username: String,
            password: String,
            additive: Boolean
        ) {
            // Credentials parsed out of the URL take precedence over the separate arguments.
            val input = XtreamUrlBuilder.parse(url) ?: XtreamInput(basicUrl, username, password, null)
            // "xtream_<basic url>_<username>": one import per server and account at a time.
            val workName = "xtream_${input.basicUrl}_${input.username}"
            val builder = OneTimeWorkRequestBuilder<SubscriptionWorker>()
                .addTag(url)
                .addTag(basicUrl)
                .addTag(DATA_SOURCE_XTREAM)
            // Without a type one tag per kind is added, otherwise only the URL of that kind.
            val types = input.type?.let { listOf(it) } ?: listOf("live", "series", "vod")
            types.forEach { type ->
                builder.addTag(XtreamUrlBuilder.playlistUrl(XtreamInput.withType(input, type), "http", null))
            }
            val request = builder
                .addTag(TAG_SUBSCRIPTION)
                .setInputData(
                    workDataOf(
                        INPUT_STRING_TITLE to title,
                        INPUT_STRING_URL to url,
                        INPUT_STRING_BASIC_URL to basicUrl,
                        INPUT_STRING_USERNAME to username,
                        INPUT_STRING_PASSWORD to password,
                        INPUT_STRING_DATA_SOURCE_VALUE to DATA_SOURCE_XTREAM,
                        INPUT_BOOLEAN_ADDITIVE to additive
                    )
                )
                .setConstraints(CONSTRAINTS)
                .build()
            workManager.enqueueUniqueWork(workName, ExistingWorkPolicy.KEEP, request)
        }

        /**
         * Refreshes the programmes of every EPG source of the playlist at [playlistUrl].
         */
        fun epg(workManager: WorkManager, playlistUrl: String, ignoreCache: Boolean) {
            workManager.cancelAllWorkByTag(playlistUrl)
            val request = OneTimeWorkRequestBuilder<SubscriptionWorker>()
                .addTag(playlistUrl)
                .addTag(TAG_SUBSCRIPTION)
                .addTag(DATA_SOURCE_EPG)
                .setInputData(
                    workDataOf(
                        INPUT_STRING_EPG_PLAYLIST_URL to playlistUrl,
                        INPUT_BOOLEAN_IGNORE_CACHE to ignoreCache,
                        INPUT_STRING_DATA_SOURCE_VALUE to DATA_SOURCE_EPG
                    )
                )
                .setConstraints(CONSTRAINTS)
                .build()
            workManager.enqueue(request)
        }

        private val CONSTRAINTS = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()
    }
}
