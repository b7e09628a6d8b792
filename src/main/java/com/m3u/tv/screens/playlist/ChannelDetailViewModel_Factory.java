/*
 * Builds ChannelDetailViewModel objects for Dagger from five Providers, one for each constructor
 * argument. create wraps the providers in a new factory. Each get() call asks every provider for a
 * value and passes the five results to newInstance. newInstance calls the constructor directly, so
 * code that already holds the dependencies can build the view model without any providers.
 */
package com.m3u.tv.screens.playlist;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;
import androidx.lifecycle.SavedStateHandle;

import com.m3u.data.database.dao.ProfileChannelDataDao;
import com.m3u.data.repository.channel.ChannelRepository;
import com.m3u.data.repository.tmdb.TmdbRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChannelDetailViewModel_Factory implements Factory<ChannelDetailViewModel> {
  /**
   * Providers are kept rather than resolved values, so each get() asks them again; whether that
   * returns a fresh object or a shared one is up to each provider's own binding.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<ChannelRepository> channelRepositoryProvider;

  private final Provider<ProfileChannelDataDao> profileChannelDataDaoProvider;

  private final Provider<TmdbRepository> tmdbRepositoryProvider;

  private final Provider<DataStore<Preferences>> settingsProvider;

  public ChannelDetailViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<ProfileChannelDataDao> profileChannelDataDaoProvider,
      Provider<TmdbRepository> tmdbRepositoryProvider,
      Provider<DataStore<Preferences>> settingsProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.channelRepositoryProvider = channelRepositoryProvider;
    this.profileChannelDataDaoProvider = profileChannelDataDaoProvider;
    this.tmdbRepositoryProvider = tmdbRepositoryProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public ChannelDetailViewModel get() {
    // Each call builds a new ChannelDetailViewModel and caches nothing here. The arguments follow
    // newInstance's parameter order, which is also the constructor's order.
    return newInstance(savedStateHandleProvider.get(), channelRepositoryProvider.get(), profileChannelDataDaoProvider.get(), tmdbRepositoryProvider.get(), settingsProvider.get());
  }

  public static ChannelDetailViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<ProfileChannelDataDao> profileChannelDataDaoProvider,
      Provider<TmdbRepository> tmdbRepositoryProvider,
      Provider<DataStore<Preferences>> settingsProvider) {
    // Returns a new factory on every call and does no null checks, so a null provider only fails
    // later, when get() dereferences it.
    return new ChannelDetailViewModel_Factory(savedStateHandleProvider, channelRepositoryProvider, profileChannelDataDaoProvider, tmdbRepositoryProvider, settingsProvider);
  }

  public static ChannelDetailViewModel newInstance(SavedStateHandle savedStateHandle,
      ChannelRepository channelRepository, ProfileChannelDataDao profileChannelDataDao,
      TmdbRepository tmdbRepository, DataStore<Preferences> settings) {
    // Passes its arguments straight to the constructor in the same order.
    return new ChannelDetailViewModel(savedStateHandle, channelRepository, profileChannelDataDao, tmdbRepository, settings);
  }
}
