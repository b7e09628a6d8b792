/*
 * Builds ShowsViewModel objects for the Dagger object graph from six providers. The constructor or
 * create() only stores the providers. Each get() asks every provider for a value at that moment
 * and passes the six values to newInstance(), which calls the view model constructor directly. The
 * factory keeps no view model, so every get() call returns a new ShowsViewModel.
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

public final class ShowsViewModel_Factory implements Factory<ShowsViewModel> {
  /**
   * Providers are stored instead of values, so no dependency is resolved until get() runs.
   */
  private final Provider<PlaylistRepository> playlistRepositoryProvider;

  private final Provider<ChannelRepository> channelRepositoryProvider;

  private final Provider<ProfileRepository> profileRepositoryProvider;

  private final Provider<FavoriteDao> favoriteDaoProvider;

  private final Provider<TmdbRepository> tmdbRepositoryProvider;

  /**
   * The preferences DataStore is bound by its full generic type, so this must match the binding's
   * declared type exactly for Dagger to find it.
   */
  private final Provider<DataStore<Preferences>> settingsProvider;

  public ShowsViewModel_Factory(Provider<PlaylistRepository> playlistRepositoryProvider,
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

  @Override
  public ShowsViewModel get() {
    // Each argument must sit in the same place as in newInstance's parameter list. All six types
    // differ here, so swapping two of them would fail to compile instead of silently wiring the
    // wrong dependency.
    return newInstance(playlistRepositoryProvider.get(), channelRepositoryProvider.get(), profileRepositoryProvider.get(), favoriteDaoProvider.get(), tmdbRepositoryProvider.get(), settingsProvider.get());
  }

  /**
   * Static entry point for the object graph; it does the same as the public constructor.
   */
  public static ShowsViewModel_Factory create(
      Provider<PlaylistRepository> playlistRepositoryProvider,
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<FavoriteDao> favoriteDaoProvider, Provider<TmdbRepository> tmdbRepositoryProvider,
      Provider<DataStore<Preferences>> settingsProvider) {
    return new ShowsViewModel_Factory(playlistRepositoryProvider, channelRepositoryProvider, profileRepositoryProvider, favoriteDaoProvider, tmdbRepositoryProvider, settingsProvider);
  }

  /**
   * Takes ready values instead of providers, so the view model can be built without any Dagger
   * wiring.
   */
  public static ShowsViewModel newInstance(PlaylistRepository playlistRepository,
      ChannelRepository channelRepository, ProfileRepository profileRepository,
      FavoriteDao favoriteDao, TmdbRepository tmdbRepository,
      DataStore<Preferences> settings) {
    return new ShowsViewModel(playlistRepository, channelRepository, profileRepository, favoriteDao, tmdbRepository, settings);
  }
}
