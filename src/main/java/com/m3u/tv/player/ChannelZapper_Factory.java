/*
 * Builds ChannelZapper objects for injection: get resolves a ChannelRepository from the stored
 * provider and passes it to newInstance, which calls the constructor.
 */
package com.m3u.tv.player;

import com.m3u.data.repository.channel.ChannelRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChannelZapper_Factory implements Factory<ChannelZapper> {
  private final Provider<ChannelRepository> channelRepositoryProvider;

  public ChannelZapper_Factory(Provider<ChannelRepository> channelRepositoryProvider) {
    this.channelRepositoryProvider = channelRepositoryProvider;
  }

  @Override
  public ChannelZapper get() {
    // This factory keeps no instance, so each call constructs a new ChannelZapper.
    return newInstance(channelRepositoryProvider.get());
  }

  public static ChannelZapper_Factory create(
      Provider<ChannelRepository> channelRepositoryProvider) {
    return new ChannelZapper_Factory(channelRepositoryProvider);
  }

  /**
   * Static, so code already holding a repository can construct a ChannelZapper without a provider.
   */
  public static ChannelZapper newInstance(ChannelRepository channelRepository) {
    return new ChannelZapper(channelRepository);
  }
}
