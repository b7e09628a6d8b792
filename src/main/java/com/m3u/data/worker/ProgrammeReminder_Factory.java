/*
 * Builds ProgrammeReminder workers by combining the per-run Context and WorkerParameters with
 * three injected services: a ProgrammeRepository, a NotificationManager and a MediaRepository. The
 * constructor and create only store the three providers. get resolves them and forwards everything
 * to newInstance, which calls the worker's constructor. Because the runtime arguments must be
 * supplied by the caller, it works together with ProgrammeReminder_AssistedFactory_Impl, whose
 * create delegates straight to get.
 */
package com.m3u.data.worker;

import android.app.NotificationManager;
import android.content.Context;

import androidx.work.WorkerParameters;

import com.m3u.data.repository.media.MediaRepository;
import com.m3u.data.repository.programme.ProgrammeRepository;

import dagger.internal.Provider;

public final class ProgrammeReminder_Factory {
  private final Provider<ProgrammeRepository> programmeRepositoryProvider;

  private final Provider<NotificationManager> notificationManagerProvider;

  private final Provider<MediaRepository> mediaRepositoryProvider;

  public ProgrammeReminder_Factory(Provider<ProgrammeRepository> programmeRepositoryProvider,
      Provider<NotificationManager> notificationManagerProvider,
      Provider<MediaRepository> mediaRepositoryProvider) {
    this.programmeRepositoryProvider = programmeRepositoryProvider;
    this.notificationManagerProvider = notificationManagerProvider;
    this.mediaRepositoryProvider = mediaRepositoryProvider;
  }

  /**
   * Each call resolves all three providers again, so every worker receives whatever the bindings
   * return at that moment; context and params pass through unchanged.
   */
  public ProgrammeReminder get(Context context, WorkerParameters params) {
    return newInstance(context, params, programmeRepositoryProvider.get(), notificationManagerProvider.get(), mediaRepositoryProvider.get());
  }

  public static ProgrammeReminder_Factory create(
      Provider<ProgrammeRepository> programmeRepositoryProvider,
      Provider<NotificationManager> notificationManagerProvider,
      Provider<MediaRepository> mediaRepositoryProvider) {
    return new ProgrammeReminder_Factory(programmeRepositoryProvider, notificationManagerProvider, mediaRepositoryProvider);
  }

  /**
   * Lets a caller that already holds all five values build the worker directly, skipping the
   * providers entirely.
   */
  public static ProgrammeReminder newInstance(Context context, WorkerParameters params,
      ProgrammeRepository programmeRepository, NotificationManager notificationManager,
      MediaRepository mediaRepository) {
    // The argument order must match the worker's constructor: context, params, programme
    // repository, notification manager, media repository.
    return new ProgrammeReminder(context, params, programmeRepository, notificationManager, mediaRepository);
  }
}
