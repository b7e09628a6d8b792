/*
 * Builds PlaylistConfigurationViewModel objects for Dagger. The constructor stores five dependency
 * providers, and each get() call reads one value from every provider and passes them to
 * newInstance, which runs the view model constructor. create wraps the providers in a new factory.
 * newInstance can also be called directly with dependencies that are already built, bypassing the
 * providers.
 */
package com.m3u.business.playlist.configuration;

import androidx.lifecycle.SavedStateHandle;
import androidx.work.WorkManager;

import com.m3u.data.parser.xtream.XtreamParser;
import com.m3u.data.repository.playlist.PlaylistRepository;
import com.m3u.data.repository.programme.ProgrammeRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Each field is read on every get() call, so the view model never holds the providers themselves,
 * only the values they return at that moment.
 */
public final class PlaylistConfigurationViewModel_Factory implements Factory<PlaylistConfigurationViewModel> {
  private final Provider<PlaylistRepository> playlistRepositoryProvider;

  private final Provider<ProgrammeRepository> programmeRepositoryProvider;

  private final Provider<XtreamParser> xtreamParserProvider;

  private final Provider<WorkManager> workManagerProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public PlaylistConfigurationViewModel_Factory(
      Provider<PlaylistRepository> playlistRepositoryProvider,
      Provider<ProgrammeRepository> programmeRepositoryProvider,
      Provider<XtreamParser> xtreamParserProvider, Provider<WorkManager> workManagerProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.playlistRepositoryProvider = playlistRepositoryProvider;
    this.programmeRepositoryProvider = programmeRepositoryProvider;
    this.xtreamParserProvider = xtreamParserProvider;
    this.workManagerProvider = workManagerProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public PlaylistConfigurationViewModel get() {
    // Provider.get() runs once per argument on every call, so whether two view models share a
    // repository or handle depends on how each provider is scoped. The argument order must match
    // the parameter order of newInstance.
    return newInstance(playlistRepositoryProvider.get(), programmeRepositoryProvider.get(), xtreamParserProvider.get(), workManagerProvider.get(), savedStateHandleProvider.get());
  }

  /**
   * Creates a new factory on each call and checks nothing, so a null provider is stored and only
   * fails with a NullPointerException when get() calls it.
   */
  public static PlaylistConfigurationViewModel_Factory create(
      Provider<PlaylistRepository> playlistRepositoryProvider,
      Provider<ProgrammeRepository> programmeRepositoryProvider,
      Provider<XtreamParser> xtreamParserProvider, Provider<WorkManager> workManagerProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new PlaylistConfigurationViewModel_Factory(playlistRepositoryProvider, programmeRepositoryProvider, xtreamParserProvider, workManagerProvider, savedStateHandleProvider);
  }

  /**
   * Both get() and direct callers build the view model through this one constructor call.
   */
  public static PlaylistConfigurationViewModel newInstance(
      PlaylistRepository playlistRepository, ProgrammeRepository programmeRepository,
      XtreamParser xtreamParser, WorkManager workManager, SavedStateHandle savedStateHandle) {
    return new PlaylistConfigurationViewModel(playlistRepository, programmeRepository, xtreamParser, workManager, savedStateHandle);
  }
}
