/*
 * Builds LatestAddedViewModel for Dagger from a single channel repository provider. get() fetches
 * the repository and passes it to newInstance, which calls the constructor. create and the public
 * constructor are two equivalent ways to obtain the factory.
 */
package com.m3u.tv.screens.latestadd;

import com.m3u.data.repository.channel.ChannelRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LatestAddedViewModel_Factory implements Factory<LatestAddedViewModel> {
  private final Provider<ChannelRepository> channelRepositoryProvider;

  public LatestAddedViewModel_Factory(Provider<ChannelRepository> channelRepositoryProvider) {
    this.channelRepositoryProvider = channelRepositoryProvider;
  }

  @Override
  public LatestAddedViewModel get() {
    // The repository is fetched again and a new view model is built on every call.
    return newInstance(channelRepositoryProvider.get());
  }

  public static LatestAddedViewModel_Factory create(
      Provider<ChannelRepository> channelRepositoryProvider) {
    return new LatestAddedViewModel_Factory(channelRepositoryProvider);
  }

  public static LatestAddedViewModel newInstance(ChannelRepository channelRepository) {
    return new LatestAddedViewModel(channelRepository);
  }
}
