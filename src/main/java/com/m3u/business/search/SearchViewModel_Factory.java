/*
 * Builds SearchViewModel objects for Dagger from five stored providers: the channel, playlist,
 * profile and TMDB repositories, plus a preferences DataStore. Each get() call reads one fresh
 * value from every provider and passes them in order to newInstance, which runs the view model
 * constructor. create only wraps the providers in a new factory. newInstance takes dependencies
 * that are already built.
 */
package com.m3u.business.search;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import com.m3u.data.repository.channel.ChannelRepository;
import com.m3u.data.repository.playlist.PlaylistRepository;
import com.m3u.data.repository.profile.ProfileRepository;
import com.m3u.data.repository.tmdb.TmdbRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SearchViewModel_Factory implements Factory<SearchViewModel> {
  private final Provider<ChannelRepository> channelRepositoryProvider;

  private final Provider<PlaylistRepository> playlistRepositoryProvider;

  private final Provider<ProfileRepository> profileRepositoryProvider;

  private final Provider<TmdbRepository> tmdbRepositoryProvider;

  /**
   * Supplies the Preferences DataStore that becomes the view model's settings argument.
   */
  private final Provider<DataStore<Preferences>> settingsProvider;

  public SearchViewModel_Factory(Provider<ChannelRepository> channelRepositoryProvider,
      Provider<PlaylistRepository> playlistRepositoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<TmdbRepository> tmdbRepositoryProvider,
      Provider<DataStore<Preferences>> settingsProvider) {
    this.channelRepositoryProvider = channelRepositoryProvider;
    this.playlistRepositoryProvider = playlistRepositoryProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.tmdbRepositoryProvider = tmdbRepositoryProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public SearchViewModel get() {
    // Calls every provider once per call, in parameter order. Whether the DataStore or a
    // repository is shared between view models depends on how each provider is scoped.
    return newInstance(channelRepositoryProvider.get(), playlistRepositoryProvider.get(), profileRepositoryProvider.get(), tmdbRepositoryProvider.get(), settingsProvider.get());
  }

  public static SearchViewModel_Factory create(Provider<ChannelRepository> channelRepositoryProvider,
      Provider<PlaylistRepository> playlistRepositoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<TmdbRepository> tmdbRepositoryProvider,
      Provider<DataStore<Preferences>> settingsProvider) {
    // Makes a new factory on each call and does no null checks on the providers.
    return new SearchViewModel_Factory(channelRepositoryProvider, playlistRepositoryProvider, profileRepositoryProvider, tmdbRepositoryProvider, settingsProvider);
  }

  /**
   * The single place that calls the SearchViewModel constructor.
   */
  public static SearchViewModel newInstance(ChannelRepository channelRepository,
      PlaylistRepository playlistRepository, ProfileRepository profileRepository,
      TmdbRepository tmdbRepository, DataStore<Preferences> settings) {
    return new SearchViewModel(channelRepository, playlistRepository, profileRepository, tmdbRepository, settings);
  }
}
