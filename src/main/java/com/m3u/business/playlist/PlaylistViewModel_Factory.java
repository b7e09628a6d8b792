/*
 * Builds PlaylistViewModel objects for the Dagger graph from nine stored providers. Among them is
 * a SavedStateHandle, whose value comes from whatever SavedStateHandle binding the graph holds
 * when get() runs. Each get() resolves all nine providers and hands their values to newInstance(),
 * which calls the constructor directly. The factory keeps no view model, so every get() returns a
 * new PlaylistViewModel.
 */
package com.m3u.business.playlist;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;
import androidx.lifecycle.SavedStateHandle;
import androidx.work.WorkManager;

import com.m3u.data.repository.channel.ChannelRepository;
import com.m3u.data.repository.media.MediaRepository;
import com.m3u.data.repository.playlist.PlaylistRepository;
import com.m3u.data.repository.programme.ProgrammeRepository;
import com.m3u.data.service.Messager;
import com.m3u.data.service.PlayerManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PlaylistViewModel_Factory implements Factory<PlaylistViewModel> {
  /**
   * Resolved on each get(), like every other provider here, so the handle passed in is whatever
   * the provider returns at that moment.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<ChannelRepository> channelRepositoryProvider;

  private final Provider<PlaylistRepository> playlistRepositoryProvider;

  private final Provider<MediaRepository> mediaRepositoryProvider;

  private final Provider<ProgrammeRepository> programmeRepositoryProvider;

  private final Provider<Messager> messagerProvider;

  private final Provider<PlayerManager> playerManagerProvider;

  /**
   * Matched by its full generic type, DataStore of Preferences, so the binding must declare
   * exactly this type.
   */
  private final Provider<DataStore<Preferences>> settingsProvider;

  private final Provider<WorkManager> workManagerProvider;

  public PlaylistViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<PlaylistRepository> playlistRepositoryProvider,
      Provider<MediaRepository> mediaRepositoryProvider,
      Provider<ProgrammeRepository> programmeRepositoryProvider,
      Provider<Messager> messagerProvider, Provider<PlayerManager> playerManagerProvider,
      Provider<DataStore<Preferences>> settingsProvider,
      Provider<WorkManager> workManagerProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.channelRepositoryProvider = channelRepositoryProvider;
    this.playlistRepositoryProvider = playlistRepositoryProvider;
    this.mediaRepositoryProvider = mediaRepositoryProvider;
    this.programmeRepositoryProvider = programmeRepositoryProvider;
    this.messagerProvider = messagerProvider;
    this.playerManagerProvider = playerManagerProvider;
    this.settingsProvider = settingsProvider;
    this.workManagerProvider = workManagerProvider;
  }

  @Override
  public PlaylistViewModel get() {
    // The nine providers are asked one by one, left to right, and the values keep newInstance's
    // parameter order. All nine types differ, so a swap would fail to compile. If one provider
    // throws, no view model is built.
    return newInstance(savedStateHandleProvider.get(), channelRepositoryProvider.get(), playlistRepositoryProvider.get(), mediaRepositoryProvider.get(), programmeRepositoryProvider.get(), messagerProvider.get(), playerManagerProvider.get(), settingsProvider.get(), workManagerProvider.get());
  }

  /**
   * Static entry point used by the object graph; it does the same as the public constructor.
   */
  public static PlaylistViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<PlaylistRepository> playlistRepositoryProvider,
      Provider<MediaRepository> mediaRepositoryProvider,
      Provider<ProgrammeRepository> programmeRepositoryProvider,
      Provider<Messager> messagerProvider, Provider<PlayerManager> playerManagerProvider,
      Provider<DataStore<Preferences>> settingsProvider,
      Provider<WorkManager> workManagerProvider) {
    return new PlaylistViewModel_Factory(savedStateHandleProvider, channelRepositoryProvider, playlistRepositoryProvider, mediaRepositoryProvider, programmeRepositoryProvider, messagerProvider, playerManagerProvider, settingsProvider, workManagerProvider);
  }

  /**
   * Builds the view model from ready values with no provider involved. Callers must supply all
   * nine dependencies in this order.
   */
  public static PlaylistViewModel newInstance(SavedStateHandle savedStateHandle,
      ChannelRepository channelRepository, PlaylistRepository playlistRepository,
      MediaRepository mediaRepository, ProgrammeRepository programmeRepository,
      Messager messager, PlayerManager playerManager, DataStore<Preferences> settings,
      WorkManager workManager) {
    return new PlaylistViewModel(savedStateHandle, channelRepository, playlistRepository, mediaRepository, programmeRepository, messager, playerManager, settings, workManager);
  }
}
