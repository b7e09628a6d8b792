package com.m3u.data.repository.playlist

import android.content.Context
import androidx.hilt.work.WorkerAssistedFactory
import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory
import androidx.room.Room
import androidx.work.Configuration
import androidx.work.ListenableWorker
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import com.m3u.data.api.ApiModule
import com.m3u.data.database.BatchInserter
import com.m3u.data.database.M3UDatabase
import com.m3u.data.parser.epg.EpgParserImpl
import com.m3u.data.parser.m3u.M3UParserImpl
import com.m3u.data.parser.xtream.XtreamParserImpl
import com.m3u.data.repository.bearcore.BearCoreRepository
import com.m3u.data.repository.channel.ChannelRepositoryImpl
import com.m3u.data.repository.programme.ProgrammeRepositoryImpl
import com.m3u.data.repository.tmdb.TmdbRepositoryImpl
import com.m3u.data.service.ProvidedServicesModule
import com.m3u.data.repository.media.MediaRepositoryImpl
import com.m3u.data.worker.BackupWorker_AssistedFactory_Impl
import com.m3u.data.worker.BackupWorker_Factory
import com.m3u.data.worker.ProgrammeReminder_AssistedFactory_Impl
import com.m3u.data.worker.ProgrammeReminder_Factory
import com.m3u.data.worker.RestoreWorker_AssistedFactory_Impl
import com.m3u.data.worker.RestoreWorker_Factory
import com.m3u.data.worker.SubscriptionWorker_AssistedFactory_Impl
import com.m3u.data.worker.SubscriptionWorker_Factory
import com.m3u.data.worker.TmdbPrefetchWorker_AssistedFactory_Impl
import com.m3u.data.worker.TmdbPrefetchWorker_Factory
import dagger.internal.Provider
import java.util.concurrent.Executors

/**
 * The repositories built with the arguments the Dagger component gives them, over an in-memory
 * database, and WorkManager with the Hilt worker factory's worker entries.
 */
class Repositories(context: Context) {
    val database: M3UDatabase = Room.inMemoryDatabaseBuilder(context, M3UDatabase::class.java).build()
    private val client = ApiModule.provideOkhttpClient()
    private val settings = ProvidedServicesModule.provideSettings(context)
    val notificationManager = ProvidedServicesModule.provideNotificationManager(context)

    val workManager: WorkManager = run {
        val factory = SubscriptionWorker_AssistedFactory_Impl.createFactoryProvider(
            SubscriptionWorker_Factory(
                Provider { playlistRepository },
                Provider { programmeRepository },
                Provider { notificationManager },
                Provider { workManager }
            )
        ).get()
        val configuration = Configuration.Builder()
            .setExecutor(Executors.newSingleThreadExecutor())
            .setTaskExecutor(Executors.newSingleThreadExecutor())
            .setWorkerFactory(
                WorkerFactoryModule_ProvideFactoryFactory.provideFactory(
                    mapOf<String, javax.inject.Provider<WorkerAssistedFactory<out ListenableWorker>>>(
                        "com.m3u.data.worker.SubscriptionWorker" to javax.inject.Provider { factory },
                        "com.m3u.data.worker.BackupWorker" to javax.inject.Provider {
                            BackupWorker_AssistedFactory_Impl.createFactoryProvider(
                                BackupWorker_Factory(Provider { playlistRepository }, Provider { notificationManager })
                            ).get()
                        },
                        "com.m3u.data.worker.RestoreWorker" to javax.inject.Provider {
                            RestoreWorker_AssistedFactory_Impl.createFactoryProvider(
                                RestoreWorker_Factory(Provider { playlistRepository }, Provider { notificationManager })
                            ).get()
                        },
                        "com.m3u.data.worker.ProgrammeReminder" to javax.inject.Provider {
                            ProgrammeReminder_AssistedFactory_Impl.createFactoryProvider(
                                ProgrammeReminder_Factory(
                                    Provider { programmeRepository },
                                    Provider { notificationManager },
                                    Provider { MediaRepositoryImpl(context) }
                                )
                            ).get()
                        },
                        "com.m3u.data.worker.TmdbPrefetchWorker" to javax.inject.Provider {
                            TmdbPrefetchWorker_AssistedFactory_Impl.createFactoryProvider(
                                TmdbPrefetchWorker_Factory(Provider { database.channelDao() }, Provider { tmdbRepository })
                            ).get()
                        }
                    )
                )
            )
            .build()
        // A WorkManager of its own, as a test before this one may have started another.
        WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
        WorkManagerImpl.setDelegate(null)
        WorkManager.initialize(context, configuration)
        WorkManager.getInstance(context)
    }

    val playlistRepository = PlaylistRepositoryImpl(
        database.playlistDao(),
        database.channelDao(),
        database.programmeDao(),
        client,
        M3UParserImpl(),
        XtreamParserImpl(client),
        ApiModule.provideXtreamApi(ApiModule.provideRetrofitBuilder(client)),
        workManager,
        context,
        settings,
        BearCoreRepository(
            context,
            ApiModule.provideBearCoreApi(ApiModule.provideRetrofitBuilder(client)),
            database.playlistDao()
        ),
        BatchInserter(database, database.channelDao())
    )
    private val tmdbRepository = TmdbRepositoryImpl(
        ApiModule.provideTmdbApi(ApiModule.provideRetrofitBuilder(client)),
        database.tmdbCacheDao(),
        database.channelDao()
    )
    val channelRepository = ChannelRepositoryImpl(database.channelDao(), database.playlistDao(), settings)
    val programmeRepository = ProgrammeRepositoryImpl(
        database.playlistDao(),
        database.channelDao(),
        database.programmeDao(),
        EpgParserImpl(),
        ApiModule.provideChuckerOkhttpClient(context, client)
    )
}
