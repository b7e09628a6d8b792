/*
 * Creates HomeViewModel instances from four dependencies: a ProfileHomeLayoutRepository, a
 * TmdbRepository, a Preferences DataStore and a BearCoreRepository. The constructor stores a
 * provider for each one, and get resolves all four in declaration order and passes them to
 * newInstance, which calls the HomeViewModel constructor. No instance is kept, so every get builds
 * a new view model.
 */
package com.m3u.tv.screens.home;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import com.m3u.data.repository.bearcore.BearCoreRepository;
import com.m3u.data.repository.profile.ProfileHomeLayoutRepository;
import com.m3u.data.repository.tmdb.TmdbRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class HomeViewModel_Factory implements Factory<HomeViewModel> {
  /**
   * The field name drops the Profile prefix of its type, and it supplies the first constructor
   * argument.
   */
  private final Provider<ProfileHomeLayoutRepository> homeLayoutRepositoryProvider;

  private final Provider<TmdbRepository> tmdbRepositoryProvider;

  /**
   * The binding feeding this provider has to match the full generic type DataStore<Preferences>.
   */
  private final Provider<DataStore<Preferences>> settingsProvider;

  private final Provider<BearCoreRepository> bearCoreRepositoryProvider;

  public HomeViewModel_Factory(Provider<ProfileHomeLayoutRepository> homeLayoutRepositoryProvider,
      Provider<TmdbRepository> tmdbRepositoryProvider,
      Provider<DataStore<Preferences>> settingsProvider,
      Provider<BearCoreRepository> bearCoreRepositoryProvider) {
    this.homeLayoutRepositoryProvider = homeLayoutRepositoryProvider;
    this.tmdbRepositoryProvider = tmdbRepositoryProvider;
    this.settingsProvider = settingsProvider;
    this.bearCoreRepositoryProvider = bearCoreRepositoryProvider;
  }

  @Override
  public HomeViewModel get() {
    // Java evaluates arguments left to right, so the layout provider runs first, and a provider
    // that throws stops the ones after it from being called.
    return newInstance(homeLayoutRepositoryProvider.get(), tmdbRepositoryProvider.get(), settingsProvider.get(), bearCoreRepositoryProvider.get());
  }

  public static HomeViewModel_Factory create(
      Provider<ProfileHomeLayoutRepository> homeLayoutRepositoryProvider,
      Provider<TmdbRepository> tmdbRepositoryProvider,
      Provider<DataStore<Preferences>> settingsProvider,
      Provider<BearCoreRepository> bearCoreRepositoryProvider) {
    return new HomeViewModel_Factory(homeLayoutRepositoryProvider, tmdbRepositoryProvider, settingsProvider, bearCoreRepositoryProvider);
  }

  /**
   * Static, so get and any caller that already has the four instances share one construction path.
   * The parameter order must track the HomeViewModel constructor.
   */
  public static HomeViewModel newInstance(ProfileHomeLayoutRepository homeLayoutRepository,
      TmdbRepository tmdbRepository, DataStore<Preferences> settings,
      BearCoreRepository bearCoreRepository) {
    return new HomeViewModel(homeLayoutRepository, tmdbRepository, settings, bearCoreRepository);
  }
}
