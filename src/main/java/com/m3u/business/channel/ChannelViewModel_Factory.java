/*
 * Builds ChannelViewModel instances for Dagger. The constructor or create() stores eleven
 * providers. Each get() pulls one value from every provider and hands them to newInstance, which
 * calls the ChannelViewModel constructor. The class holds only those final provider references.
 * Because every value is passed by position, adding or reordering a dependency means changing the
 * fields, constructor, create(), get() and newInstance together, always in the same order.
 */
package com.m3u.business.channel;

import android.media.AudioManager;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;
import androidx.work.WorkManager;

import com.m3u.data.database.dao.FavoriteDao;
import com.m3u.data.database.dao.ProfileChannelDataDao;
import com.m3u.data.repository.channel.ChannelRepository;
import com.m3u.data.repository.playlist.PlaylistRepository;
import com.m3u.data.repository.profile.ProfileRepository;
import com.m3u.data.repository.programme.ProgrammeRepository;
import com.m3u.data.service.CastService;
import com.m3u.data.service.PlayerManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChannelViewModel_Factory implements Factory<ChannelViewModel> {
  /**
   * Each field holds a provider, not an instance, so nothing is resolved until get() runs. All
   * eleven are final and assigned once, in the constructor.
   */
  private final Provider<PlaylistRepository> playlistRepositoryProvider;

  private final Provider<ChannelRepository> channelRepositoryProvider;

  private final Provider<PlayerManager> playerManagerProvider;

  private final Provider<AudioManager> audioManagerProvider;

  private final Provider<ProgrammeRepository> programmeRepositoryProvider;

  private final Provider<ProfileRepository> profileRepositoryProvider;

  private final Provider<WorkManager> workManagerProvider;

  /**
   * Settings arrive as a Preferences DataStore, the same type the Favorite, Foryou and Movies
   * factories take.
   */
  private final Provider<DataStore<Preferences>> settingsProvider;

  private final Provider<ProfileChannelDataDao> profileChannelDataDaoProvider;

  private final Provider<FavoriteDao> favoriteDaoProvider;

  private final Provider<CastService> castServiceProvider;

  public ChannelViewModel_Factory(Provider<PlaylistRepository> playlistRepositoryProvider,
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<PlayerManager> playerManagerProvider, Provider<AudioManager> audioManagerProvider,
      Provider<ProgrammeRepository> programmeRepositoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<WorkManager> workManagerProvider,
      Provider<DataStore<Preferences>> settingsProvider,
      Provider<ProfileChannelDataDao> profileChannelDataDaoProvider,
      Provider<FavoriteDao> favoriteDaoProvider, Provider<CastService> castServiceProvider) {
    // Each provider is stored without a null check. A null provider fails only later, when get()
    // calls it.
    this.playlistRepositoryProvider = playlistRepositoryProvider;
    this.channelRepositoryProvider = channelRepositoryProvider;
    this.playerManagerProvider = playerManagerProvider;
    this.audioManagerProvider = audioManagerProvider;
    this.programmeRepositoryProvider = programmeRepositoryProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.workManagerProvider = workManagerProvider;
    this.settingsProvider = settingsProvider;
    this.profileChannelDataDaoProvider = profileChannelDataDaoProvider;
    this.favoriteDaoProvider = favoriteDaoProvider;
    this.castServiceProvider = castServiceProvider;
  }

  /**
   * Java evaluates arguments left to right, so the providers are queried in field order, playlist
   * first and cast service last. If one of them throws, the later ones are not called and no view
   * model is built. Each call constructs a new ChannelViewModel; whether the dependencies are
   * shared between calls depends on the providers.
   */
  @Override
  public ChannelViewModel get() {
    return newInstance(playlistRepositoryProvider.get(), channelRepositoryProvider.get(), playerManagerProvider.get(), audioManagerProvider.get(), programmeRepositoryProvider.get(), profileRepositoryProvider.get(), workManagerProvider.get(), settingsProvider.get(), profileChannelDataDaoProvider.get(), favoriteDaoProvider.get(), castServiceProvider.get());
  }

  /**
   * Does the same as the constructor and adds no caching, so two calls give two distinct factories
   * over the same providers.
   */
  public static ChannelViewModel_Factory create(
      Provider<PlaylistRepository> playlistRepositoryProvider,
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<PlayerManager> playerManagerProvider, Provider<AudioManager> audioManagerProvider,
      Provider<ProgrammeRepository> programmeRepositoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<WorkManager> workManagerProvider,
      Provider<DataStore<Preferences>> settingsProvider,
      Provider<ProfileChannelDataDao> profileChannelDataDaoProvider,
      Provider<FavoriteDao> favoriteDaoProvider, Provider<CastService> castServiceProvider) {
    return new ChannelViewModel_Factory(playlistRepositoryProvider, channelRepositoryProvider, playerManagerProvider, audioManagerProvider, programmeRepositoryProvider, profileRepositoryProvider, workManagerProvider, settingsProvider, profileChannelDataDaoProvider, favoriteDaoProvider, castServiceProvider);
  }

  /**
   * Takes already resolved dependencies, so callers holding instances can skip the providers.
   * get() goes through here, so both paths build the view model the same way.
   */
  public static ChannelViewModel newInstance(PlaylistRepository playlistRepository,
      ChannelRepository channelRepository, PlayerManager playerManager,
      AudioManager audioManager, ProgrammeRepository programmeRepository,
      ProfileRepository profileRepository, WorkManager workManager,
      DataStore<Preferences> settings, ProfileChannelDataDao profileChannelDataDao,
      FavoriteDao favoriteDao, CastService castService) {
    return new ChannelViewModel(playlistRepository, channelRepository, playerManager, audioManager, programmeRepository, profileRepository, workManager, settings, profileChannelDataDao, favoriteDao, castService);
  }
}
