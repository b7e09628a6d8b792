/*
 * Builds MyIpflixCategoryViewModel instances for Dagger from three providers: a profile
 * repository, a TMDB repository and a preferences DataStore. The constructor and create only store
 * the providers, and nothing is resolved until get is called. get then passes one value from each
 * provider to newInstance, which is the only place the view model constructor is called.
 */
package com.m3u.tv.screens.myipflix;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import com.m3u.data.repository.profile.ProfileRepository;
import com.m3u.data.repository.tmdb.TmdbRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MyIpflixCategoryViewModel_Factory implements Factory<MyIpflixCategoryViewModel> {
  private final Provider<ProfileRepository> profileRepositoryProvider;

  private final Provider<TmdbRepository> tmdbRepositoryProvider;

  private final Provider<DataStore<Preferences>> settingsProvider;

  public MyIpflixCategoryViewModel_Factory(
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<TmdbRepository> tmdbRepositoryProvider,
      Provider<DataStore<Preferences>> settingsProvider) {
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.tmdbRepositoryProvider = tmdbRepositoryProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public MyIpflixCategoryViewModel get() {
    // Every call asks each provider again, so whether the repositories are shared between view
    // models depends on how the providers are scoped. The argument order must stay aligned with
    // newInstance.
    return newInstance(profileRepositoryProvider.get(), tmdbRepositoryProvider.get(), settingsProvider.get());
  }

  public static MyIpflixCategoryViewModel_Factory create(
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<TmdbRepository> tmdbRepositoryProvider,
      Provider<DataStore<Preferences>> settingsProvider) {
    return new MyIpflixCategoryViewModel_Factory(profileRepositoryProvider, tmdbRepositoryProvider, settingsProvider);
  }

  public static MyIpflixCategoryViewModel newInstance(ProfileRepository profileRepository,
      TmdbRepository tmdbRepository, DataStore<Preferences> settings) {
    return new MyIpflixCategoryViewModel(profileRepository, tmdbRepository, settings);
  }
}
