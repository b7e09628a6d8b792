/*
 * Builds TvSeriesDetailViewModel objects for Dagger from seven Providers covering saved state,
 * channel data access, profile channel data, TMDB lookups, settings and playlists. create stores
 * the providers in a new factory. Each get() resolves all seven in a fixed order and passes them
 * to newInstance. newInstance calls the constructor directly, so a caller with ready dependencies
 * can bypass the providers entirely.
 */
package com.m3u.tv.screens.series;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;
import androidx.lifecycle.SavedStateHandle;

import com.m3u.data.database.dao.ChannelDao;
import com.m3u.data.database.dao.ProfileChannelDataDao;
import com.m3u.data.repository.channel.ChannelRepository;
import com.m3u.data.repository.playlist.PlaylistRepository;
import com.m3u.data.repository.tmdb.TmdbRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TvSeriesDetailViewModel_Factory implements Factory<TvSeriesDetailViewModel> {
  /**
   * Each field holds a Provider rather than a value, so every get() resolves the dependency again;
   * whether the result is new or shared depends on that provider's binding.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<ChannelRepository> channelRepositoryProvider;

  /**
   * Resolved separately from channelRepositoryProvider; the view model receives both the
   * repository and the DAO.
   */
  private final Provider<ChannelDao> channelDaoProvider;

  private final Provider<ProfileChannelDataDao> profileChannelDataDaoProvider;

  private final Provider<TmdbRepository> tmdbRepositoryProvider;

  private final Provider<DataStore<Preferences>> settingsProvider;

  /**
   * Listed after settingsProvider to match its position as the constructor's last parameter.
   */
  private final Provider<PlaylistRepository> playlistRepositoryProvider;

  public TvSeriesDetailViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<ChannelDao> channelDaoProvider,
      Provider<ProfileChannelDataDao> profileChannelDataDaoProvider,
      Provider<TmdbRepository> tmdbRepositoryProvider,
      Provider<DataStore<Preferences>> settingsProvider,
      Provider<PlaylistRepository> playlistRepositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.channelRepositoryProvider = channelRepositoryProvider;
    this.channelDaoProvider = channelDaoProvider;
    this.profileChannelDataDaoProvider = profileChannelDataDaoProvider;
    this.tmdbRepositoryProvider = tmdbRepositoryProvider;
    this.settingsProvider = settingsProvider;
    this.playlistRepositoryProvider = playlistRepositoryProvider;
  }

  @Override
  public TvSeriesDetailViewModel get() {
    // Builds a new TvSeriesDetailViewModel per call with no caching. The seven resolved values
    // must stay in constructor order: saved state, channel repository, channel DAO, profile
    // channel DAO, TMDB repository, settings, playlist repository. Moving settings or playlist out
    // of place would no longer compile, because the types differ.
    return newInstance(savedStateHandleProvider.get(), channelRepositoryProvider.get(), channelDaoProvider.get(), profileChannelDataDaoProvider.get(), tmdbRepositoryProvider.get(), settingsProvider.get(), playlistRepositoryProvider.get());
  }

  public static TvSeriesDetailViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<ChannelDao> channelDaoProvider,
      Provider<ProfileChannelDataDao> profileChannelDataDaoProvider,
      Provider<TmdbRepository> tmdbRepositoryProvider,
      Provider<DataStore<Preferences>> settingsProvider,
      Provider<PlaylistRepository> playlistRepositoryProvider) {
    // Returns a fresh factory on each call with no null checks, so a null provider fails only when
    // get() later calls it.
    return new TvSeriesDetailViewModel_Factory(savedStateHandleProvider, channelRepositoryProvider, channelDaoProvider, profileChannelDataDaoProvider, tmdbRepositoryProvider, settingsProvider, playlistRepositoryProvider);
  }

  public static TvSeriesDetailViewModel newInstance(SavedStateHandle savedStateHandle,
      ChannelRepository channelRepository, ChannelDao channelDao,
      ProfileChannelDataDao profileChannelDataDao, TmdbRepository tmdbRepository,
      DataStore<Preferences> settings, PlaylistRepository playlistRepository) {
    // Passes the seven arguments to the constructor in the order they were received.
    return new TvSeriesDetailViewModel(savedStateHandle, channelRepository, channelDao, profileChannelDataDao, tmdbRepository, settings, playlistRepository);
  }
}
