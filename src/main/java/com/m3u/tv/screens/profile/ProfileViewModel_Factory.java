/*
 * Builds ProfileViewModel objects for Dagger from five Providers: the profile, channel, playlist
 * and profile-home-layout repositories plus the preferences DataStore. create stores the providers
 * in a new factory. Each get() resolves all five in a fixed order and hands them to newInstance.
 * newInstance calls the constructor directly, so a caller holding ready dependencies can skip the
 * providers.
 */
package com.m3u.tv.screens.profile;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import com.m3u.data.repository.channel.ChannelRepository;
import com.m3u.data.repository.playlist.PlaylistRepository;
import com.m3u.data.repository.profile.ProfileHomeLayoutRepository;
import com.m3u.data.repository.profile.ProfileRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ProfileViewModel_Factory implements Factory<ProfileViewModel> {
  /**
   * Providers are stored instead of values, so every get() asks them again; whether each returns a
   * new or a shared object depends on that provider's binding.
   */
  private final Provider<ProfileRepository> profileRepositoryProvider;

  private final Provider<ChannelRepository> channelRepositoryProvider;

  private final Provider<PlaylistRepository> playlistRepositoryProvider;

  private final Provider<ProfileHomeLayoutRepository> profileHomeLayoutRepositoryProvider;

  /**
   * Supplies the Preferences DataStore that is passed last to the view model.
   */
  private final Provider<DataStore<Preferences>> settingsProvider;

  public ProfileViewModel_Factory(Provider<ProfileRepository> profileRepositoryProvider,
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<PlaylistRepository> playlistRepositoryProvider,
      Provider<ProfileHomeLayoutRepository> profileHomeLayoutRepositoryProvider,
      Provider<DataStore<Preferences>> settingsProvider) {
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.channelRepositoryProvider = channelRepositoryProvider;
    this.playlistRepositoryProvider = playlistRepositoryProvider;
    this.profileHomeLayoutRepositoryProvider = profileHomeLayoutRepositoryProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public ProfileViewModel get() {
    // Builds a new ProfileViewModel on each call with nothing cached. The resolved values must
    // follow the constructor's parameter order: profile, channel, playlist, layout, settings.
    return newInstance(profileRepositoryProvider.get(), channelRepositoryProvider.get(), playlistRepositoryProvider.get(), profileHomeLayoutRepositoryProvider.get(), settingsProvider.get());
  }

  public static ProfileViewModel_Factory create(
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<PlaylistRepository> playlistRepositoryProvider,
      Provider<ProfileHomeLayoutRepository> profileHomeLayoutRepositoryProvider,
      Provider<DataStore<Preferences>> settingsProvider) {
    // Makes a new factory each time and does not check for null, so a missing provider only fails
    // when get() dereferences it.
    return new ProfileViewModel_Factory(profileRepositoryProvider, channelRepositoryProvider, playlistRepositoryProvider, profileHomeLayoutRepositoryProvider, settingsProvider);
  }

  public static ProfileViewModel newInstance(ProfileRepository profileRepository,
      ChannelRepository channelRepository, PlaylistRepository playlistRepository,
      ProfileHomeLayoutRepository profileHomeLayoutRepository,
      DataStore<Preferences> settings) {
    // Passes the arguments to the constructor unchanged, in the order received.
    return new ProfileViewModel(profileRepository, channelRepository, playlistRepository, profileHomeLayoutRepository, settings);
  }
}
