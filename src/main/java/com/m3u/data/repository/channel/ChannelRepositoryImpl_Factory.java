/*
 * Creates ChannelRepositoryImpl objects for Dagger from a ChannelDao, a PlaylistDao and a
 * Preferences DataStore passed in as settings. The constructor and create only keep the providers.
 * get resolves them in field order and forwards them to the repository constructor, producing a
 * new repository per call.
 */
package com.m3u.data.repository.channel;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import com.m3u.data.database.dao.ChannelDao;
import com.m3u.data.database.dao.PlaylistDao;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class ChannelRepositoryImpl_Factory implements Factory<ChannelRepositoryImpl> {
  private final Provider<ChannelDao> channelDaoProvider;

  private final Provider<PlaylistDao> playlistDaoProvider;

  // An AndroidX Preferences DataStore is a key-value store. The repository receives it as its
  // settings, and this provider's binding decides whether all repositories share one store.
  private final Provider<DataStore<Preferences>> settingsProvider;

  public ChannelRepositoryImpl_Factory(Provider<ChannelDao> channelDaoProvider,
      Provider<PlaylistDao> playlistDaoProvider,
      Provider<DataStore<Preferences>> settingsProvider) {
    this.channelDaoProvider = channelDaoProvider;
    this.playlistDaoProvider = playlistDaoProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public ChannelRepositoryImpl get() {
    return newInstance(channelDaoProvider.get(), playlistDaoProvider.get(), settingsProvider.get());
  }

  public static ChannelRepositoryImpl_Factory create(Provider<ChannelDao> channelDaoProvider,
      Provider<PlaylistDao> playlistDaoProvider,
      Provider<DataStore<Preferences>> settingsProvider) {
    return new ChannelRepositoryImpl_Factory(channelDaoProvider, playlistDaoProvider, settingsProvider);
  }

  // The channel and playlist DAOs have distinct types, so swapping these arguments fails to
  // compile instead of silently crossing data sources.
  public static ChannelRepositoryImpl newInstance(ChannelDao channelDao, PlaylistDao playlistDao,
      DataStore<Preferences> settings) {
    return new ChannelRepositoryImpl(channelDao, playlistDao, settings);
  }
}
