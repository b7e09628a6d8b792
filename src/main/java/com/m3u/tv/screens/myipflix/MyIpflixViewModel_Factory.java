/*
 * Builds MyIpflixViewModel instances for Dagger from four providers: profile, continue-watching
 * and TMDB repositories plus a preferences DataStore. The constructor and create only keep the
 * providers. Resolution happens in get, which fetches one value from each provider and passes them
 * to newInstance, the only caller of the view model constructor.
 */
package com.m3u.tv.screens.myipflix;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import com.m3u.data.repository.continuewatching.ContinueWatchingRepository;
import com.m3u.data.repository.profile.ProfileRepository;
import com.m3u.data.repository.tmdb.TmdbRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MyIpflixViewModel_Factory implements Factory<MyIpflixViewModel> {
  private final Provider<ProfileRepository> profileRepositoryProvider;

  private final Provider<ContinueWatchingRepository> continueWatchingRepositoryProvider;

  private final Provider<TmdbRepository> tmdbRepositoryProvider;

  private final Provider<DataStore<Preferences>> settingsProvider;

  public MyIpflixViewModel_Factory(Provider<ProfileRepository> profileRepositoryProvider,
      Provider<ContinueWatchingRepository> continueWatchingRepositoryProvider,
      Provider<TmdbRepository> tmdbRepositoryProvider,
      Provider<DataStore<Preferences>> settingsProvider) {
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.continueWatchingRepositoryProvider = continueWatchingRepositoryProvider;
    this.tmdbRepositoryProvider = tmdbRepositoryProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public MyIpflixViewModel get() {
    // Providers are queried left to right, in constructor order, on every call, so each get builds
    // a fresh view model from whatever the providers return at that moment. The argument order
    // here must match newInstance's parameters.
    return newInstance(profileRepositoryProvider.get(), continueWatchingRepositoryProvider.get(), tmdbRepositoryProvider.get(), settingsProvider.get());
  }

  public static MyIpflixViewModel_Factory create(
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<ContinueWatchingRepository> continueWatchingRepositoryProvider,
      Provider<TmdbRepository> tmdbRepositoryProvider,
      Provider<DataStore<Preferences>> settingsProvider) {
    return new MyIpflixViewModel_Factory(profileRepositoryProvider, continueWatchingRepositoryProvider, tmdbRepositoryProvider, settingsProvider);
  }

  /**
   * Lets a caller that already holds resolved dependencies build the view model directly without
   * wrapping them in providers. Because get forwards here, a change to the constructor's
   * parameters needs only this line and get updated.
   */
  public static MyIpflixViewModel newInstance(ProfileRepository profileRepository,
      ContinueWatchingRepository continueWatchingRepository, TmdbRepository tmdbRepository,
      DataStore<Preferences> settings) {
    return new MyIpflixViewModel(profileRepository, continueWatchingRepository, tmdbRepository, settings);
  }
}
