/*
 * Builds RestoreWorker instances from the Context and WorkerParameters given when work runs, plus
 * a PlaylistRepository and a NotificationManager taken from providers. Because get needs those
 * runtime arguments, it cannot implement the no-argument Factory interface.
 * RestoreWorker_AssistedFactory_Impl calls get for each worker it creates.
 */
package com.m3u.data.worker;

import android.app.NotificationManager;
import android.content.Context;

import androidx.work.WorkerParameters;

import com.m3u.data.repository.playlist.PlaylistRepository;

import dagger.internal.Provider;

public final class RestoreWorker_Factory {
  private final Provider<PlaylistRepository> playlistRepositoryProvider;

  private final Provider<NotificationManager> notificationManagerProvider;

  public RestoreWorker_Factory(Provider<PlaylistRepository> playlistRepositoryProvider,
      Provider<NotificationManager> notificationManagerProvider) {
    this.playlistRepositoryProvider = playlistRepositoryProvider;
    this.notificationManagerProvider = notificationManagerProvider;
  }

  /**
   * The two providers are queried on every call, after the caller supplies context and params, and
   * nothing is kept between calls.
   */
  public RestoreWorker get(Context context, WorkerParameters params) {
    return newInstance(context, params, playlistRepositoryProvider.get(), notificationManagerProvider.get());
  }

  public static RestoreWorker_Factory create(
      Provider<PlaylistRepository> playlistRepositoryProvider,
      Provider<NotificationManager> notificationManagerProvider) {
    return new RestoreWorker_Factory(playlistRepositoryProvider, notificationManagerProvider);
  }

  /**
   * Constructor arguments go in this fixed order: context, params, repository, notification
   * manager.
   */
  public static RestoreWorker newInstance(Context context, WorkerParameters params,
      PlaylistRepository playlistRepository, NotificationManager notificationManager) {
    return new RestoreWorker(context, params, playlistRepository, notificationManager);
  }
}
