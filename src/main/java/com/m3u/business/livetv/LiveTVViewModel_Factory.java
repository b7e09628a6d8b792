/*
 * Builds LiveTVViewModel objects for the Dagger graph from five stored providers. get() resolves
 * every provider on each call and passes the values, in constructor order, to newInstance(), which
 * calls the constructor. Nothing is cached, so every get() returns a new view model.
 */
package com.m3u.business.livetv;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;
import androidx.work.WorkManager;

import com.m3u.data.repository.channel.ChannelRepository;
import com.m3u.data.repository.playlist.PlaylistRepository;
import com.m3u.data.repository.programme.ProgrammeRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LiveTVViewModel_Factory implements Factory<LiveTVViewModel> {
  /**
   * Only providers are held, so nothing is resolved while the factory is built.
   */
  private final Provider<ChannelRepository> channelRepositoryProvider;

  private final Provider<ProgrammeRepository> programmeRepositoryProvider;

  private final Provider<PlaylistRepository> playlistRepositoryProvider;

  private final Provider<WorkManager> workManagerProvider;

  /**
   * Matched by its full generic type, DataStore of Preferences, so the binding's declared type
   * must be identical.
   */
  private final Provider<DataStore<Preferences>> settingsProvider;

  public LiveTVViewModel_Factory(Provider<ChannelRepository> channelRepositoryProvider,
      Provider<ProgrammeRepository> programmeRepositoryProvider,
      Provider<PlaylistRepository> playlistRepositoryProvider,
      Provider<WorkManager> workManagerProvider,
      Provider<DataStore<Preferences>> settingsProvider) {
    this.channelRepositoryProvider = channelRepositoryProvider;
    this.programmeRepositoryProvider = programmeRepositoryProvider;
    this.playlistRepositoryProvider = playlistRepositoryProvider;
    this.workManagerProvider = workManagerProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public LiveTVViewModel get() {
    // The argument order must mirror newInstance. All five types are distinct, so a swap would
    // fail to compile.
    return newInstance(channelRepositoryProvider.get(), programmeRepositoryProvider.get(), playlistRepositoryProvider.get(), workManagerProvider.get(), settingsProvider.get());
  }

  /**
   * Static entry point used by the object graph; it does the same as the constructor.
   */
  public static LiveTVViewModel_Factory create(
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<ProgrammeRepository> programmeRepositoryProvider,
      Provider<PlaylistRepository> playlistRepositoryProvider,
      Provider<WorkManager> workManagerProvider,
      Provider<DataStore<Preferences>> settingsProvider) {
    return new LiveTVViewModel_Factory(channelRepositoryProvider, programmeRepositoryProvider, playlistRepositoryProvider, workManagerProvider, settingsProvider);
  }

  /**
   * Builds the view model straight from ready values, without any provider.
   */
  public static LiveTVViewModel newInstance(ChannelRepository channelRepository,
      ProgrammeRepository programmeRepository, PlaylistRepository playlistRepository,
      WorkManager workManager, DataStore<Preferences> settings) {
    return new LiveTVViewModel(channelRepository, programmeRepository, playlistRepository, workManager, settings);
  }
}
