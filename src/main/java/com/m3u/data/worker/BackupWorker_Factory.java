/*
 * Builds BackupWorker instances by joining two values known only when work runs, the Context and
 * WorkerParameters, with a PlaylistRepository and a NotificationManager drawn from providers.
 * Because get needs those runtime arguments, the class cannot implement the no-argument Factory
 * interface. Instead it is reached through create and then get.
 */
package com.m3u.data.worker;

import android.app.NotificationManager;
import android.content.Context;

import androidx.work.WorkerParameters;

import com.m3u.data.repository.playlist.PlaylistRepository;

import dagger.internal.Provider;

public final class BackupWorker_Factory {
  private final Provider<PlaylistRepository> playlistRepositoryProvider;

  private final Provider<NotificationManager> notificationManagerProvider;

  public BackupWorker_Factory(Provider<PlaylistRepository> playlistRepositoryProvider,
      Provider<NotificationManager> notificationManagerProvider) {
    this.playlistRepositoryProvider = playlistRepositoryProvider;
    this.notificationManagerProvider = notificationManagerProvider;
  }

  /**
   * Context and params are forwarded unchanged; only the two injected dependencies are resolved,
   * freshly on each call.
   */
  public BackupWorker get(Context context, WorkerParameters params) {
    return newInstance(context, params, playlistRepositoryProvider.get(), notificationManagerProvider.get());
  }

  public static BackupWorker_Factory create(
      Provider<PlaylistRepository> playlistRepositoryProvider,
      Provider<NotificationManager> notificationManagerProvider) {
    return new BackupWorker_Factory(playlistRepositoryProvider, notificationManagerProvider);
  }

  /**
   * Constructor arguments go in this fixed order: context, params, repository, notification
   * manager.
   */
  public static BackupWorker newInstance(Context context, WorkerParameters params,
      PlaylistRepository playlistRepository, NotificationManager notificationManager) {
    return new BackupWorker(context, params, playlistRepository, notificationManager);
  }
}
