/*
 * Builds SubscriptionWorker instances by merging the per-run Context and WorkerParameters with
 * four injected services: playlist and programme repositories, a NotificationManager and a
 * WorkManager. Construction stores the providers only. get resolves all four and passes everything
 * to newInstance, which calls the worker's constructor. Because the Context and parameters come
 * from the caller, SubscriptionWorker_AssistedFactory_Impl reaches this class through get rather
 * than through a no-argument Factory interface.
 */
package com.m3u.data.worker;

import android.app.NotificationManager;
import android.content.Context;

import androidx.work.WorkManager;
import androidx.work.WorkerParameters;

import com.m3u.data.repository.playlist.PlaylistRepository;
import com.m3u.data.repository.programme.ProgrammeRepository;

import dagger.internal.Provider;

public final class SubscriptionWorker_Factory {
  private final Provider<PlaylistRepository> playlistRepositoryProvider;

  private final Provider<ProgrammeRepository> programmeRepositoryProvider;

  private final Provider<NotificationManager> notificationManagerProvider;

  /**
   * The WorkManager provider lets the worker receive a WorkManager handle alongside its
   * repositories.
   */
  private final Provider<WorkManager> workManagerProvider;

  public SubscriptionWorker_Factory(Provider<PlaylistRepository> playlistRepositoryProvider,
      Provider<ProgrammeRepository> programmeRepositoryProvider,
      Provider<NotificationManager> notificationManagerProvider,
      Provider<WorkManager> workManagerProvider) {
    this.playlistRepositoryProvider = playlistRepositoryProvider;
    this.programmeRepositoryProvider = programmeRepositoryProvider;
    this.notificationManagerProvider = notificationManagerProvider;
    this.workManagerProvider = workManagerProvider;
  }

  /**
   * All four providers are resolved on each call, in field order, while context and params are
   * forwarded as given.
   */
  public SubscriptionWorker get(Context context, WorkerParameters params) {
    return newInstance(context, params, playlistRepositoryProvider.get(), programmeRepositoryProvider.get(), notificationManagerProvider.get(), workManagerProvider.get());
  }

  /**
   * Static counterpart of the constructor, taking the four providers in the same order.
   */
  public static SubscriptionWorker_Factory create(
      Provider<PlaylistRepository> playlistRepositoryProvider,
      Provider<ProgrammeRepository> programmeRepositoryProvider,
      Provider<NotificationManager> notificationManagerProvider,
      Provider<WorkManager> workManagerProvider) {
    return new SubscriptionWorker_Factory(playlistRepositoryProvider, programmeRepositoryProvider, notificationManagerProvider, workManagerProvider);
  }

  /**
   * For callers that already hold all six values; no provider is consulted.
   */
  public static SubscriptionWorker newInstance(Context context, WorkerParameters params,
      PlaylistRepository playlistRepository, ProgrammeRepository programmeRepository,
      NotificationManager notificationManager, WorkManager workManager) {
    // Arguments follow the worker constructor's order: context, params, playlist repository,
    // programme repository, notification manager, work manager.
    return new SubscriptionWorker(context, params, playlistRepository, programmeRepository, notificationManager, workManager);
  }
}
