/*
 * Builds LiveTVViewModel for Dagger from seven providers: channel, profile, playlist and programme
 * repositories, a WorkManager, a favorite DAO and a preferences DataStore. The constructor or
 * create stores the providers unchanged. Each get() resolves all seven in a fixed order and hands
 * them to newInstance, which calls the view model constructor. Callers that already hold the
 * dependencies can call newInstance directly and bypass the providers.
 */
package com.m3u.tv.screens.livetv;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;
import androidx.work.WorkManager;

import com.m3u.data.database.dao.FavoriteDao;
import com.m3u.data.repository.channel.ChannelRepository;
import com.m3u.data.repository.playlist.PlaylistRepository;
import com.m3u.data.repository.profile.ProfileRepository;
import com.m3u.data.repository.programme.ProgrammeRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Holds providers rather than resolved objects, so nothing is fetched until get() runs.
 */
public final class LiveTVViewModel_Factory implements Factory<LiveTVViewModel> {
  private final Provider<ChannelRepository> channelRepositoryProvider;

  private final Provider<ProfileRepository> profileRepositoryProvider;

  private final Provider<PlaylistRepository> playlistRepositoryProvider;

  private final Provider<ProgrammeRepository> programmeRepositoryProvider;

  private final Provider<WorkManager> workManagerProvider;

  private final Provider<FavoriteDao> favoriteDaoProvider;

  private final Provider<DataStore<Preferences>> settingsProvider;

  /**
   * Only assigns fields; no provider is called or checked for null here.
   */
  public LiveTVViewModel_Factory(Provider<ChannelRepository> channelRepositoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<PlaylistRepository> playlistRepositoryProvider,
      Provider<ProgrammeRepository> programmeRepositoryProvider,
      Provider<WorkManager> workManagerProvider, Provider<FavoriteDao> favoriteDaoProvider,
      Provider<DataStore<Preferences>> settingsProvider) {
    this.channelRepositoryProvider = channelRepositoryProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.playlistRepositoryProvider = playlistRepositoryProvider;
    this.programmeRepositoryProvider = programmeRepositoryProvider;
    this.workManagerProvider = workManagerProvider;
    this.favoriteDaoProvider = favoriteDaoProvider;
    this.settingsProvider = settingsProvider;
  }

  /**
   * Resolves all seven providers, in the order they appear in the argument list, and builds a new
   * view model. If one provider's get() throws, no view model is built and the exception reaches
   * the caller.
   */
  @Override
  public LiveTVViewModel get() {
    return newInstance(channelRepositoryProvider.get(), profileRepositoryProvider.get(), playlistRepositoryProvider.get(), programmeRepositoryProvider.get(), workManagerProvider.get(), favoriteDaoProvider.get(), settingsProvider.get());
  }

  /**
   * Equivalent to the public constructor, with the same seven providers in the same order.
   */
  public static LiveTVViewModel_Factory create(
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<PlaylistRepository> playlistRepositoryProvider,
      Provider<ProgrammeRepository> programmeRepositoryProvider,
      Provider<WorkManager> workManagerProvider, Provider<FavoriteDao> favoriteDaoProvider,
      Provider<DataStore<Preferences>> settingsProvider) {
    return new LiveTVViewModel_Factory(channelRepositoryProvider, profileRepositoryProvider, playlistRepositoryProvider, programmeRepositoryProvider, workManagerProvider, favoriteDaoProvider, settingsProvider);
  }

  /**
   * Passes its seven arguments positionally to the view model constructor, unchanged.
   */
  public static LiveTVViewModel newInstance(ChannelRepository channelRepository,
      ProfileRepository profileRepository, PlaylistRepository playlistRepository,
      ProgrammeRepository programmeRepository, WorkManager workManager, FavoriteDao favoriteDao,
      DataStore<Preferences> settings) {
    return new LiveTVViewModel(channelRepository, profileRepository, playlistRepository, programmeRepository, workManager, favoriteDao, settings);
  }
}
