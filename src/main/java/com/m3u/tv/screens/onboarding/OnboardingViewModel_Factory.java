/*
 * Builds OnboardingViewModel instances for Dagger from nine providers covering playlists,
 * profiles, home layouts, WorkManager, a preferences DataStore, BearCore data, playlist
 * confirmation, channels and an Xtream parser. The constructor and create only keep the providers,
 * and nothing is resolved until get. get fetches one value from each provider in field order and
 * forwards them to newInstance. newInstance is the only line that calls the view model
 * constructor, so a new dependency must be added in step to the fields, the constructor, create,
 * get and newInstance.
 */
package com.m3u.tv.screens.onboarding;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;
import androidx.work.WorkManager;

import com.m3u.data.parser.xtream.XtreamParser;
import com.m3u.data.repository.bearcore.BearCoreRepository;
import com.m3u.data.repository.bearcore.PlaylistConfirmationHelper;
import com.m3u.data.repository.channel.ChannelRepository;
import com.m3u.data.repository.playlist.PlaylistRepository;
import com.m3u.data.repository.profile.ProfileHomeLayoutRepository;
import com.m3u.data.repository.profile.ProfileRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class OnboardingViewModel_Factory implements Factory<OnboardingViewModel> {
  private final Provider<PlaylistRepository> playlistRepositoryProvider;

  private final Provider<ProfileRepository> profileRepositoryProvider;

  private final Provider<ProfileHomeLayoutRepository> profileHomeLayoutRepositoryProvider;

  private final Provider<WorkManager> workManagerProvider;

  private final Provider<DataStore<Preferences>> settingsProvider;

  private final Provider<BearCoreRepository> bearCoreRepositoryProvider;

  private final Provider<PlaylistConfirmationHelper> confirmationHelperProvider;

  private final Provider<ChannelRepository> channelRepositoryProvider;

  private final Provider<XtreamParser> xtreamParserProvider;

  /**
   * Stores the providers unresolved, so creating the factory builds no repository, parser or
   * WorkManager. That cost is paid on each call to get instead.
   */
  public OnboardingViewModel_Factory(Provider<PlaylistRepository> playlistRepositoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<ProfileHomeLayoutRepository> profileHomeLayoutRepositoryProvider,
      Provider<WorkManager> workManagerProvider,
      Provider<DataStore<Preferences>> settingsProvider,
      Provider<BearCoreRepository> bearCoreRepositoryProvider,
      Provider<PlaylistConfirmationHelper> confirmationHelperProvider,
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<XtreamParser> xtreamParserProvider) {
    this.playlistRepositoryProvider = playlistRepositoryProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.profileHomeLayoutRepositoryProvider = profileHomeLayoutRepositoryProvider;
    this.workManagerProvider = workManagerProvider;
    this.settingsProvider = settingsProvider;
    this.bearCoreRepositoryProvider = bearCoreRepositoryProvider;
    this.confirmationHelperProvider = confirmationHelperProvider;
    this.channelRepositoryProvider = channelRepositoryProvider;
    this.xtreamParserProvider = xtreamParserProvider;
  }

  @Override
  public OnboardingViewModel get() {
    // Each call resolves all nine providers, left to right, before anything is constructed. If any
    // provider throws, creation stops there and no view model is returned.
    return newInstance(playlistRepositoryProvider.get(), profileRepositoryProvider.get(), profileHomeLayoutRepositoryProvider.get(), workManagerProvider.get(), settingsProvider.get(), bearCoreRepositoryProvider.get(), confirmationHelperProvider.get(), channelRepositoryProvider.get(), xtreamParserProvider.get());
  }

  /**
   * Static entry point with the same parameter order as the constructor, to which it only
   * forwards, so the two signatures must change together.
   */
  public static OnboardingViewModel_Factory create(
      Provider<PlaylistRepository> playlistRepositoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<ProfileHomeLayoutRepository> profileHomeLayoutRepositoryProvider,
      Provider<WorkManager> workManagerProvider,
      Provider<DataStore<Preferences>> settingsProvider,
      Provider<BearCoreRepository> bearCoreRepositoryProvider,
      Provider<PlaylistConfirmationHelper> confirmationHelperProvider,
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<XtreamParser> xtreamParserProvider) {
    return new OnboardingViewModel_Factory(playlistRepositoryProvider, profileRepositoryProvider, profileHomeLayoutRepositoryProvider, workManagerProvider, settingsProvider, bearCoreRepositoryProvider, confirmationHelperProvider, channelRepositoryProvider, xtreamParserProvider);
  }

  /**
   * Lets a caller that already holds resolved dependencies construct the view model directly
   * without providers. Its parameter order mirrors the field order used in get.
   */
  public static OnboardingViewModel newInstance(PlaylistRepository playlistRepository,
      ProfileRepository profileRepository,
      ProfileHomeLayoutRepository profileHomeLayoutRepository, WorkManager workManager,
      DataStore<Preferences> settings, BearCoreRepository bearCoreRepository,
      PlaylistConfirmationHelper confirmationHelper, ChannelRepository channelRepository,
      XtreamParser xtreamParser) {
    return new OnboardingViewModel(playlistRepository, profileRepository, profileHomeLayoutRepository, workManager, settings, bearCoreRepository, confirmationHelper, channelRepository, xtreamParser);
  }
}
