/*
 * Creates DashboardViewModel instances: get resolves a ProfileRepository and a Preferences
 * DataStore from stored providers and passes them through newInstance to the constructor. create
 * takes the two providers, and each get call builds a new view model.
 */
package com.m3u.tv.screens.dashboard;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import com.m3u.data.repository.profile.ProfileRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DashboardViewModel_Factory implements Factory<DashboardViewModel> {
  private final Provider<ProfileRepository> profileRepositoryProvider;

  /**
   * The settings store is typed as DataStore<Preferences>, so the binding supplying it must match
   * this exact generic type.
   */
  private final Provider<DataStore<Preferences>> settingsProvider;

  public DashboardViewModel_Factory(Provider<ProfileRepository> profileRepositoryProvider,
      Provider<DataStore<Preferences>> settingsProvider) {
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public DashboardViewModel get() {
    return newInstance(profileRepositoryProvider.get(), settingsProvider.get());
  }

  public static DashboardViewModel_Factory create(
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<DataStore<Preferences>> settingsProvider) {
    return new DashboardViewModel_Factory(profileRepositoryProvider, settingsProvider);
  }

  public static DashboardViewModel newInstance(ProfileRepository profileRepository,
      DataStore<Preferences> settings) {
    // Order matches the constructor, with the profile repository first and the settings store
    // second.
    return new DashboardViewModel(profileRepository, settings);
  }
}
