/*
 * Creates CategoryDetailViewModel instances: get pulls a ChannelRepository and a TmdbRepository
 * from their providers and passes them, in that order, to the constructor through newInstance.
 * create is the static entry point that takes the two providers, and because nothing is cached
 * each get builds a new view model.
 */
package com.m3u.tv.screens.category;

import com.m3u.data.repository.channel.ChannelRepository;
import com.m3u.data.repository.tmdb.TmdbRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CategoryDetailViewModel_Factory implements Factory<CategoryDetailViewModel> {
  /**
   * Providers are held instead of instances, so the repositories are resolved only when a view
   * model is built.
   */
  private final Provider<ChannelRepository> channelRepositoryProvider;

  private final Provider<TmdbRepository> tmdbRepositoryProvider;

  public CategoryDetailViewModel_Factory(Provider<ChannelRepository> channelRepositoryProvider,
      Provider<TmdbRepository> tmdbRepositoryProvider) {
    this.channelRepositoryProvider = channelRepositoryProvider;
    this.tmdbRepositoryProvider = tmdbRepositoryProvider;
  }

  @Override
  public CategoryDetailViewModel get() {
    // Argument order must match the constructor, with the channel repository first and the Tmdb
    // repository second.
    return newInstance(channelRepositoryProvider.get(), tmdbRepositoryProvider.get());
  }

  public static CategoryDetailViewModel_Factory create(
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<TmdbRepository> tmdbRepositoryProvider) {
    return new CategoryDetailViewModel_Factory(channelRepositoryProvider, tmdbRepositoryProvider);
  }

  /**
   * Static, so construction can happen without a factory object when both repositories are already
   * at hand.
   */
  public static CategoryDetailViewModel newInstance(ChannelRepository channelRepository,
      TmdbRepository tmdbRepository) {
    return new CategoryDetailViewModel(channelRepository, tmdbRepository);
  }
}
