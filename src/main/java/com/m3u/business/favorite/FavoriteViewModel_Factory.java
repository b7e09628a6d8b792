/*
 * Builds FavoriteViewModel instances for Dagger from five providers: playlist, channel, media,
 * player manager and settings. get() resolves each provider once per call, in field order, and
 * passes the results by position to newInstance, which constructs the view model. The factory
 * keeps no state besides the final provider references.
 */
package com.m3u.business.favorite;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import com.m3u.data.repository.channel.ChannelRepository;
import com.m3u.data.repository.media.MediaRepository;
import com.m3u.data.repository.playlist.PlaylistRepository;
import com.m3u.data.service.PlayerManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FavoriteViewModel_Factory implements Factory<FavoriteViewModel> {
  private final Provider<PlaylistRepository> playlistRepositoryProvider;

  private final Provider<ChannelRepository> channelRepositoryProvider;

  /**
   * A media repository appears here and in no other factory in this package set.
   */
  private final Provider<MediaRepository> mediaRepositoryProvider;

  private final Provider<PlayerManager> playerManagerProvider;

  private final Provider<DataStore<Preferences>> settingsProvider;

  public FavoriteViewModel_Factory(Provider<PlaylistRepository> playlistRepositoryProvider,
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<MediaRepository> mediaRepositoryProvider,
      Provider<PlayerManager> playerManagerProvider,
      Provider<DataStore<Preferences>> settingsProvider) {
    this.playlistRepositoryProvider = playlistRepositoryProvider;
    this.channelRepositoryProvider = channelRepositoryProvider;
    this.mediaRepositoryProvider = mediaRepositoryProvider;
    this.playerManagerProvider = playerManagerProvider;
    this.settingsProvider = settingsProvider;
  }

  /**
   * Every call resolves all five providers again and builds a new FavoriteViewModel. If a provider
   * throws, the providers after it are skipped and nothing is constructed.
   */
  @Override
  public FavoriteViewModel get() {
    return newInstance(playlistRepositoryProvider.get(), channelRepositoryProvider.get(), mediaRepositoryProvider.get(), playerManagerProvider.get(), settingsProvider.get());
  }

  /**
   * Same result as the constructor, with no caching: each call returns a new factory.
   */
  public static FavoriteViewModel_Factory create(
      Provider<PlaylistRepository> playlistRepositoryProvider,
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<MediaRepository> mediaRepositoryProvider,
      Provider<PlayerManager> playerManagerProvider,
      Provider<DataStore<Preferences>> settingsProvider) {
    return new FavoriteViewModel_Factory(playlistRepositoryProvider, channelRepositoryProvider, mediaRepositoryProvider, playerManagerProvider, settingsProvider);
  }

  /**
   * Lets callers that already hold the dependencies build the view model directly, in the same
   * argument order get() uses.
   */
  public static FavoriteViewModel newInstance(PlaylistRepository playlistRepository,
      ChannelRepository channelRepository, MediaRepository mediaRepository,
      PlayerManager playerManager, DataStore<Preferences> settings) {
    return new FavoriteViewModel(playlistRepository, channelRepository, mediaRepository, playerManager, settings);
  }
}
