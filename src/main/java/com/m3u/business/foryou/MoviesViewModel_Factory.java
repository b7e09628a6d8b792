/*
 * Builds MoviesViewModel instances for Dagger from six providers: the playlist, channel, profile
 * and TMDB repositories, the favorite DAO and the settings DataStore. get() resolves each provider
 * once per call, in field order, and newInstance passes the values by position to the constructor.
 * Unlike ForyouViewModel_Factory in the same package, it takes no programme repository, player
 * manager or WorkManager.
 */
package com.m3u.business.foryou;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import com.m3u.data.database.dao.FavoriteDao;
import com.m3u.data.repository.channel.ChannelRepository;
import com.m3u.data.repository.playlist.PlaylistRepository;
import com.m3u.data.repository.profile.ProfileRepository;
import com.m3u.data.repository.tmdb.TmdbRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MoviesViewModel_Factory implements Factory<MoviesViewModel> {
  /**
   * The six final providers are assigned once in the constructor and read only by get().
   */
  private final Provider<PlaylistRepository> playlistRepositoryProvider;

  private final Provider<ChannelRepository> channelRepositoryProvider;

  private final Provider<ProfileRepository> profileRepositoryProvider;

  private final Provider<FavoriteDao> favoriteDaoProvider;

  private final Provider<TmdbRepository> tmdbRepositoryProvider;

  private final Provider<DataStore<Preferences>> settingsProvider;

  public MoviesViewModel_Factory(Provider<PlaylistRepository> playlistRepositoryProvider,
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<FavoriteDao> favoriteDaoProvider, Provider<TmdbRepository> tmdbRepositoryProvider,
      Provider<DataStore<Preferences>> settingsProvider) {
    this.playlistRepositoryProvider = playlistRepositoryProvider;
    this.channelRepositoryProvider = channelRepositoryProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.favoriteDaoProvider = favoriteDaoProvider;
    this.tmdbRepositoryProvider = tmdbRepositoryProvider;
    this.settingsProvider = settingsProvider;
  }

  /**
   * Each call resolves all six providers and builds a new MoviesViewModel. If a provider throws,
   * the remaining providers are skipped.
   */
  @Override
  public MoviesViewModel get() {
    return newInstance(playlistRepositoryProvider.get(), channelRepositoryProvider.get(), profileRepositoryProvider.get(), favoriteDaoProvider.get(), tmdbRepositoryProvider.get(), settingsProvider.get());
  }

  /**
   * Same as calling the constructor, with no caching: two calls give two factories over the same
   * providers.
   */
  public static MoviesViewModel_Factory create(
      Provider<PlaylistRepository> playlistRepositoryProvider,
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<FavoriteDao> favoriteDaoProvider, Provider<TmdbRepository> tmdbRepositoryProvider,
      Provider<DataStore<Preferences>> settingsProvider) {
    return new MoviesViewModel_Factory(playlistRepositoryProvider, channelRepositoryProvider, profileRepositoryProvider, favoriteDaoProvider, tmdbRepositoryProvider, settingsProvider);
  }

  /**
   * Builds the view model from resolved dependencies. The parameter order here must match both
   * get() and the MoviesViewModel constructor.
   */
  public static MoviesViewModel newInstance(PlaylistRepository playlistRepository,
      ChannelRepository channelRepository, ProfileRepository profileRepository,
      FavoriteDao favoriteDao, TmdbRepository tmdbRepository, DataStore<Preferences> settings) {
    return new MoviesViewModel(playlistRepository, channelRepository, profileRepository, favoriteDao, tmdbRepository, settings);
  }
}
