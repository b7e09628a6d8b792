package com.m3u.tv;

import androidx.hilt.work.HiltWorkerFactory;
import coil.ImageLoader;
import com.m3u.data.repository.bearcore.BearCoreRepository;
import com.m3u.data.repository.channel.ChannelRepository;
import com.m3u.data.repository.continuewatching.ContinueWatchingRepository;
import com.m3u.data.repository.playlist.PlaylistRepository;
import com.m3u.data.repository.profile.ProfileRepository;
import com.m3u.data.repository.tmdb.TmdbRepository;
import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

/**
 * Sets M3UApplication's @Inject fields. The generated component calls the static inject methods
 * one by one with its own providers; injectMembers sets every field from the providers given to
 * create.
 */
public final class M3UApplication_MembersInjector implements MembersInjector<M3UApplication> {
  private final Provider<ChannelRepository> channelRepositoryProvider;

  private final Provider<PlaylistRepository> playlistRepositoryProvider;

  private final Provider<TmdbRepository> tmdbRepositoryProvider;

  private final Provider<ContinueWatchingRepository> continueWatchingRepositoryProvider;

  private final Provider<ProfileRepository> profileRepositoryProvider;

  private final Provider<BearCoreRepository> bearCoreRepositoryProvider;

  private final Provider<HiltWorkerFactory> workerFactoryProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private M3UApplication_MembersInjector(Provider<ChannelRepository> channelRepositoryProvider,
      Provider<PlaylistRepository> playlistRepositoryProvider,
      Provider<TmdbRepository> tmdbRepositoryProvider,
      Provider<ContinueWatchingRepository> continueWatchingRepositoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<BearCoreRepository> bearCoreRepositoryProvider,
      Provider<HiltWorkerFactory> workerFactoryProvider,
      Provider<ImageLoader> imageLoaderProvider) {
    this.channelRepositoryProvider = channelRepositoryProvider;
    this.playlistRepositoryProvider = playlistRepositoryProvider;
    this.tmdbRepositoryProvider = tmdbRepositoryProvider;
    this.continueWatchingRepositoryProvider = continueWatchingRepositoryProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.bearCoreRepositoryProvider = bearCoreRepositoryProvider;
    this.workerFactoryProvider = workerFactoryProvider;
    this.imageLoaderProvider = imageLoaderProvider;
  }

  @Override
  public void injectMembers(M3UApplication instance) {
    injectChannelRepository(instance, channelRepositoryProvider.get());
    injectPlaylistRepository(instance, playlistRepositoryProvider.get());
    injectTmdbRepository(instance, tmdbRepositoryProvider.get());
    injectContinueWatchingRepository(instance, continueWatchingRepositoryProvider.get());
    injectProfileRepository(instance, profileRepositoryProvider.get());
    injectBearCoreRepository(instance, bearCoreRepositoryProvider.get());
    injectWorkerFactory(instance, workerFactoryProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
  }

  public static MembersInjector<M3UApplication> create(Provider<ChannelRepository> channelRepositoryProvider,
      Provider<PlaylistRepository> playlistRepositoryProvider,
      Provider<TmdbRepository> tmdbRepositoryProvider,
      Provider<ContinueWatchingRepository> continueWatchingRepositoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<BearCoreRepository> bearCoreRepositoryProvider,
      Provider<HiltWorkerFactory> workerFactoryProvider,
      Provider<ImageLoader> imageLoaderProvider) {
    return new M3UApplication_MembersInjector(channelRepositoryProvider, playlistRepositoryProvider, tmdbRepositoryProvider, continueWatchingRepositoryProvider, profileRepositoryProvider, bearCoreRepositoryProvider, workerFactoryProvider, imageLoaderProvider);
  }

  @InjectedFieldSignature("com.m3u.tv.M3UApplication.channelRepository")
  public static void injectChannelRepository(M3UApplication instance, ChannelRepository channelRepository) {
    instance.channelRepository = channelRepository;
  }

  @InjectedFieldSignature("com.m3u.tv.M3UApplication.playlistRepository")
  public static void injectPlaylistRepository(M3UApplication instance, PlaylistRepository playlistRepository) {
    instance.playlistRepository = playlistRepository;
  }

  @InjectedFieldSignature("com.m3u.tv.M3UApplication.tmdbRepository")
  public static void injectTmdbRepository(M3UApplication instance, TmdbRepository tmdbRepository) {
    instance.tmdbRepository = tmdbRepository;
  }

  @InjectedFieldSignature("com.m3u.tv.M3UApplication.continueWatchingRepository")
  public static void injectContinueWatchingRepository(M3UApplication instance, ContinueWatchingRepository continueWatchingRepository) {
    instance.continueWatchingRepository = continueWatchingRepository;
  }

  @InjectedFieldSignature("com.m3u.tv.M3UApplication.profileRepository")
  public static void injectProfileRepository(M3UApplication instance, ProfileRepository profileRepository) {
    instance.profileRepository = profileRepository;
  }

  @InjectedFieldSignature("com.m3u.tv.M3UApplication.bearCoreRepository")
  public static void injectBearCoreRepository(M3UApplication instance, BearCoreRepository bearCoreRepository) {
    instance.bearCoreRepository = bearCoreRepository;
  }

  @InjectedFieldSignature("com.m3u.tv.M3UApplication.workerFactory")
  public static void injectWorkerFactory(M3UApplication instance, HiltWorkerFactory workerFactory) {
    instance.workerFactory = workerFactory;
  }

  @InjectedFieldSignature("com.m3u.tv.M3UApplication.imageLoader")
  public static void injectImageLoader(M3UApplication instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }
}
