/*
 * Builds LatestAddedMixedViewModel instances for Dagger from six providers: channel, TMDB, profile
 * and playlist repositories, a favorite DAO and a preferences DataStore. The constructor or the
 * static create method stores the providers. Each get() call then asks every provider for a value
 * and passes the six results to newInstance, which calls the view model's constructor. newInstance
 * can also be called directly with ready dependencies, skipping the providers.
 */
package com.m3u.tv.screens.latestadd;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import com.m3u.data.database.dao.FavoriteDao;
import com.m3u.data.repository.channel.ChannelRepository;
import com.m3u.data.repository.playlist.PlaylistRepository;
import com.m3u.data.repository.profile.ProfileRepository;
import com.m3u.data.repository.tmdb.TmdbRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LatestAddedMixedViewModel_Factory implements Factory<LatestAddedMixedViewModel> {
  /**
   * Providers are kept rather than their values, so dependencies are resolved again on every get()
   * call, not once when the factory is built.
   */
  private final Provider<ChannelRepository> channelRepositoryProvider;

  private final Provider<TmdbRepository> tmdbRepositoryProvider;

  private final Provider<FavoriteDao> favoriteDaoProvider;

  private final Provider<ProfileRepository> profileRepositoryProvider;

  private final Provider<PlaylistRepository> playlistRepositoryProvider;

  private final Provider<DataStore<Preferences>> settingsProvider;

  public LatestAddedMixedViewModel_Factory(Provider<ChannelRepository> channelRepositoryProvider,
      Provider<TmdbRepository> tmdbRepositoryProvider, Provider<FavoriteDao> favoriteDaoProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<PlaylistRepository> playlistRepositoryProvider,
      Provider<DataStore<Preferences>> settingsProvider) {
    this.channelRepositoryProvider = channelRepositoryProvider;
    this.tmdbRepositoryProvider = tmdbRepositoryProvider;
    this.favoriteDaoProvider = favoriteDaoProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.playlistRepositoryProvider = playlistRepositoryProvider;
    this.settingsProvider = settingsProvider;
  }

  /**
   * Calls get() on every provider in constructor-parameter order, then builds the view model, so
   * two calls yield two separate view model objects.
   */
  @Override
  public LatestAddedMixedViewModel get() {
    return newInstance(channelRepositoryProvider.get(), tmdbRepositoryProvider.get(), favoriteDaoProvider.get(), profileRepositoryProvider.get(), playlistRepositoryProvider.get(), settingsProvider.get());
  }

  /**
   * Same as calling the constructor; nothing is checked here, so a null provider only fails later,
   * when get() dereferences it.
   */
  public static LatestAddedMixedViewModel_Factory create(
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<TmdbRepository> tmdbRepositoryProvider, Provider<FavoriteDao> favoriteDaoProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<PlaylistRepository> playlistRepositoryProvider,
      Provider<DataStore<Preferences>> settingsProvider) {
    return new LatestAddedMixedViewModel_Factory(channelRepositoryProvider, tmdbRepositoryProvider, favoriteDaoProvider, profileRepositoryProvider, playlistRepositoryProvider, settingsProvider);
  }

  /**
   * Forwards the six arguments positionally to the view model constructor, with no null check or
   * wrapping.
   */
  public static LatestAddedMixedViewModel newInstance(ChannelRepository channelRepository,
      TmdbRepository tmdbRepository, FavoriteDao favoriteDao,
      ProfileRepository profileRepository, PlaylistRepository playlistRepository,
      DataStore<Preferences> settings) {
    return new LatestAddedMixedViewModel(channelRepository, tmdbRepository, favoriteDao, profileRepository, playlistRepository, settings);
  }
}
