/*
 * Builds SettingViewModel objects for Dagger from seven stored providers: the playlist and channel
 * repositories, WorkManager, a preferences DataStore, a Messager, BearCoreRepository and a
 * Publisher. Each get() call reads one value from every provider and passes them in order to
 * newInstance, which runs the view model constructor. create wraps the providers in a new factory.
 * newInstance lets callers pass dependencies that are already built.
 */
package com.m3u.business.setting;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;
import androidx.work.WorkManager;

import com.m3u.core.architecture.Publisher;
import com.m3u.data.repository.bearcore.BearCoreRepository;
import com.m3u.data.repository.channel.ChannelRepository;
import com.m3u.data.repository.playlist.PlaylistRepository;
import com.m3u.data.service.Messager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SettingViewModel_Factory implements Factory<SettingViewModel> {
  private final Provider<PlaylistRepository> playlistRepositoryProvider;

  private final Provider<ChannelRepository> channelRepositoryProvider;

  private final Provider<WorkManager> workManagerProvider;

  /**
   * Supplies the Preferences DataStore that becomes the view model's settings argument.
   */
  private final Provider<DataStore<Preferences>> settingsProvider;

  private final Provider<Messager> messagerProvider;

  private final Provider<BearCoreRepository> bearCoreRepositoryProvider;

  /**
   * The last provider, which fills the seventh and final constructor argument.
   */
  private final Provider<Publisher> publisherProvider;

  public SettingViewModel_Factory(Provider<PlaylistRepository> playlistRepositoryProvider,
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<WorkManager> workManagerProvider,
      Provider<DataStore<Preferences>> settingsProvider, Provider<Messager> messagerProvider,
      Provider<BearCoreRepository> bearCoreRepositoryProvider,
      Provider<Publisher> publisherProvider) {
    this.playlistRepositoryProvider = playlistRepositoryProvider;
    this.channelRepositoryProvider = channelRepositoryProvider;
    this.workManagerProvider = workManagerProvider;
    this.settingsProvider = settingsProvider;
    this.messagerProvider = messagerProvider;
    this.bearCoreRepositoryProvider = bearCoreRepositoryProvider;
    this.publisherProvider = publisherProvider;
  }

  @Override
  public SettingViewModel get() {
    // Reads all seven providers on every call and passes them in constructor order. Swapping two
    // arguments of the same type would still compile, so this order must stay in step with
    // newInstance.
    return newInstance(playlistRepositoryProvider.get(), channelRepositoryProvider.get(), workManagerProvider.get(), settingsProvider.get(), messagerProvider.get(), bearCoreRepositoryProvider.get(), publisherProvider.get());
  }

  public static SettingViewModel_Factory create(
      Provider<PlaylistRepository> playlistRepositoryProvider,
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<WorkManager> workManagerProvider,
      Provider<DataStore<Preferences>> settingsProvider, Provider<Messager> messagerProvider,
      Provider<BearCoreRepository> bearCoreRepositoryProvider,
      Provider<Publisher> publisherProvider) {
    // Returns a new factory on each call. A null provider is stored without a check and only fails
    // when get() reaches it.
    return new SettingViewModel_Factory(playlistRepositoryProvider, channelRepositoryProvider, workManagerProvider, settingsProvider, messagerProvider, bearCoreRepositoryProvider, publisherProvider);
  }

  /**
   * The only place where the SettingViewModel constructor is called, shared by get() and by direct
   * callers.
   */
  public static SettingViewModel newInstance(PlaylistRepository playlistRepository,
      ChannelRepository channelRepository, WorkManager workManager,
      DataStore<Preferences> settings, Messager messager,
      BearCoreRepository bearCoreRepository, Publisher publisher) {
    return new SettingViewModel(playlistRepository, channelRepository, workManager, settings, messager, bearCoreRepository, publisher);
  }
}
