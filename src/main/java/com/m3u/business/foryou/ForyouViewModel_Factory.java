/*
 * Builds ForyouViewModel instances for Dagger from nine providers. It covers the playlist,
 * channel, profile and programme repositories, the favorite DAO, the player manager, the TMDB
 * repository, the settings DataStore and WorkManager. get() resolves each provider once per call
 * and passes the values by position through newInstance to the constructor. Because the order is
 * positional, it must match across the fields, constructor, create(), get() and newInstance.
 */
package com.m3u.business.foryou;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;
import androidx.work.WorkManager;

import com.m3u.data.database.dao.FavoriteDao;
import com.m3u.data.repository.channel.ChannelRepository;
import com.m3u.data.repository.playlist.PlaylistRepository;
import com.m3u.data.repository.profile.ProfileRepository;
import com.m3u.data.repository.programme.ProgrammeRepository;
import com.m3u.data.repository.tmdb.TmdbRepository;
import com.m3u.data.service.PlayerManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ForyouViewModel_Factory implements Factory<ForyouViewModel> {
  /**
   * Nine final provider fields, set once in the constructor and only read by get().
   */
  private final Provider<PlaylistRepository> playlistRepositoryProvider;

  private final Provider<ChannelRepository> channelRepositoryProvider;

  private final Provider<ProfileRepository> profileRepositoryProvider;

  /**
   * The favorite DAO is injected directly rather than through a repository, as in the Channel and
   * Movies factories.
   */
  private final Provider<FavoriteDao> favoriteDaoProvider;

  private final Provider<ProgrammeRepository> programmeRepositoryProvider;

  private final Provider<PlayerManager> playerManagerProvider;

  private final Provider<TmdbRepository> tmdbRepositoryProvider;

  private final Provider<DataStore<Preferences>> settingsProvider;

  /**
   * WorkManager is placed last here, but seventh in ChannelViewModel_Factory, so order is per
   * factory and not shared.
   */
  private final Provider<WorkManager> workManagerProvider;

  /**
   * Stores the providers without resolving or null-checking them. A null provider fails only when
   * get() calls it.
   */
  public ForyouViewModel_Factory(Provider<PlaylistRepository> playlistRepositoryProvider,
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<FavoriteDao> favoriteDaoProvider,
      Provider<ProgrammeRepository> programmeRepositoryProvider,
      Provider<PlayerManager> playerManagerProvider,
      Provider<TmdbRepository> tmdbRepositoryProvider,
      Provider<DataStore<Preferences>> settingsProvider,
      Provider<WorkManager> workManagerProvider) {
    this.playlistRepositoryProvider = playlistRepositoryProvider;
    this.channelRepositoryProvider = channelRepositoryProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.favoriteDaoProvider = favoriteDaoProvider;
    this.programmeRepositoryProvider = programmeRepositoryProvider;
    this.playerManagerProvider = playerManagerProvider;
    this.tmdbRepositoryProvider = tmdbRepositoryProvider;
    this.settingsProvider = settingsProvider;
    this.workManagerProvider = workManagerProvider;
  }

  /**
   * Arguments are evaluated left to right, so the playlist provider is called first and
   * WorkManager last. An exception from any provider stops the call before the view model exists.
   * Each successful call yields a new ForyouViewModel.
   */
  @Override
  public ForyouViewModel get() {
    return newInstance(playlistRepositoryProvider.get(), channelRepositoryProvider.get(), profileRepositoryProvider.get(), favoriteDaoProvider.get(), programmeRepositoryProvider.get(), playerManagerProvider.get(), tmdbRepositoryProvider.get(), settingsProvider.get(), workManagerProvider.get());
  }

  /**
   * Equivalent to the constructor. Nothing is cached, so each call returns a distinct factory.
   */
  public static ForyouViewModel_Factory create(
      Provider<PlaylistRepository> playlistRepositoryProvider,
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<FavoriteDao> favoriteDaoProvider,
      Provider<ProgrammeRepository> programmeRepositoryProvider,
      Provider<PlayerManager> playerManagerProvider,
      Provider<TmdbRepository> tmdbRepositoryProvider,
      Provider<DataStore<Preferences>> settingsProvider,
      Provider<WorkManager> workManagerProvider) {
    return new ForyouViewModel_Factory(playlistRepositoryProvider, channelRepositoryProvider, profileRepositoryProvider, favoriteDaoProvider, programmeRepositoryProvider, playerManagerProvider, tmdbRepositoryProvider, settingsProvider, workManagerProvider);
  }

  /**
   * Direct construction path for callers that already hold the nine dependencies, and the path
   * get() itself uses.
   */
  public static ForyouViewModel newInstance(PlaylistRepository playlistRepository,
      ChannelRepository channelRepository, ProfileRepository profileRepository,
      FavoriteDao favoriteDao, ProgrammeRepository programmeRepository, PlayerManager playerManager,
      TmdbRepository tmdbRepository, DataStore<Preferences> settings, WorkManager workManager) {
    // The sixth argument is the player manager and the seventh the TMDB repository, matching the
    // parameter list above.
    return new ForyouViewModel(playlistRepository, channelRepository, profileRepository, favoriteDao, programmeRepository, playerManager, tmdbRepository, settings, workManager);
  }
}
