/*
 * Assembles PlayerManagerImpl for Dagger from nine dependencies: an Android Context, an
 * OkHttpClient, playlist, channel and profile repositories, a media3 Cache, a Preferences
 * DataStore, a ContinueWatchingTracker and a Publisher. The constructor only stores the nine
 * providers, and nothing is resolved at that point. get asks each provider once, in parameter
 * order, and passes the results by position to newInstance. create is the static way to wrap a set
 * of providers, and newInstance builds the manager directly from values that are already resolved.
 */
package com.m3u.data.service.internal;

import android.content.Context;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;
import androidx.media3.datasource.cache.Cache;

import com.m3u.core.architecture.Publisher;
import com.m3u.data.repository.channel.ChannelRepository;
import com.m3u.data.repository.playlist.PlaylistRepository;
import com.m3u.data.repository.profile.ProfileRepository;
import com.m3u.data.service.ContinueWatchingTracker;

import dagger.internal.Factory;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

public final class PlayerManagerImpl_Factory implements Factory<PlayerManagerImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<PlaylistRepository> playlistRepositoryProvider;

  private final Provider<ChannelRepository> channelRepositoryProvider;

  private final Provider<Cache> cacheProvider;

  /**
   * Supplies the Preferences DataStore that reaches the manager as its settings argument.
   */
  private final Provider<DataStore<Preferences>> settingsProvider;

  private final Provider<ProfileRepository> profileRepositoryProvider;

  private final Provider<ContinueWatchingTracker> continueWatchingTrackerProvider;

  private final Provider<Publisher> publisherProvider;

  /**
   * The nine providers are stored untouched, so a failing dependency surfaces only when get is
   * later called, not when the factory is built.
   */
  public PlayerManagerImpl_Factory(Provider<Context> contextProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<PlaylistRepository> playlistRepositoryProvider,
      Provider<ChannelRepository> channelRepositoryProvider, Provider<Cache> cacheProvider,
      Provider<DataStore<Preferences>> settingsProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<ContinueWatchingTracker> continueWatchingTrackerProvider,
      Provider<Publisher> publisherProvider) {
    this.contextProvider = contextProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.playlistRepositoryProvider = playlistRepositoryProvider;
    this.channelRepositoryProvider = channelRepositoryProvider;
    this.cacheProvider = cacheProvider;
    this.settingsProvider = settingsProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.continueWatchingTrackerProvider = continueWatchingTrackerProvider;
    this.publisherProvider = publisherProvider;
  }

  @Override
  public PlayerManagerImpl get() {
    // This factory caches nothing: each get queries every provider afresh, so whether two managers
    // share a repository or cache depends on how each provider is bound, not on this class.
    return newInstance(contextProvider.get(), okHttpClientProvider.get(), playlistRepositoryProvider.get(), channelRepositoryProvider.get(), cacheProvider.get(), settingsProvider.get(), profileRepositoryProvider.get(), continueWatchingTrackerProvider.get(), publisherProvider.get());
  }

  /**
   * Static counterpart of the constructor; it takes the same nine providers in the same order and
   * forwards them unchanged.
   */
  public static PlayerManagerImpl_Factory create(Provider<Context> contextProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<PlaylistRepository> playlistRepositoryProvider,
      Provider<ChannelRepository> channelRepositoryProvider, Provider<Cache> cacheProvider,
      Provider<DataStore<Preferences>> settingsProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<ContinueWatchingTracker> continueWatchingTrackerProvider,
      Provider<Publisher> publisherProvider) {
    return new PlayerManagerImpl_Factory(contextProvider, okHttpClientProvider, playlistRepositoryProvider, channelRepositoryProvider, cacheProvider, settingsProvider, profileRepositoryProvider, continueWatchingTrackerProvider, publisherProvider);
  }

  /**
   * Builds a manager from values the caller has already resolved, without touching any provider.
   */
  public static PlayerManagerImpl newInstance(Context context, OkHttpClient okHttpClient,
      PlaylistRepository playlistRepository, ChannelRepository channelRepository, Cache cache,
      DataStore<Preferences> settings, ProfileRepository profileRepository,
      ContinueWatchingTracker continueWatchingTracker, Publisher publisher) {
    // No two of the nine parameters share a type, so a reordering here or in get would fail to
    // compile rather than silently swap dependencies.
    return new PlayerManagerImpl(context, okHttpClient, playlistRepository, channelRepository, cache, settings, profileRepository, continueWatchingTracker, publisher);
  }
}
