/*
 * Creates PlaylistConfirmationHelper objects for Dagger from a BearCoreRepository, the DAO for
 * pending playlist confirmations and the ChannelDao. The providers stay unresolved until get. get
 * fetches each one once, in field order, and hands them to the helper's constructor, giving a new
 * helper per call.
 */
package com.m3u.data.repository.bearcore;

import com.m3u.data.database.dao.ChannelDao;
import com.m3u.data.database.dao.PendingPlaylistConfirmationDao;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class PlaylistConfirmationHelper_Factory implements Factory<PlaylistConfirmationHelper> {
  // Resolving this provider inside get may itself construct a BearCoreRepository, depending on how
  // that binding is scoped.
  private final Provider<BearCoreRepository> bearCoreRepositoryProvider;

  private final Provider<PendingPlaylistConfirmationDao> pendingConfirmationDaoProvider;

  private final Provider<ChannelDao> channelDaoProvider;

  public PlaylistConfirmationHelper_Factory(
      Provider<BearCoreRepository> bearCoreRepositoryProvider,
      Provider<PendingPlaylistConfirmationDao> pendingConfirmationDaoProvider,
      Provider<ChannelDao> channelDaoProvider) {
    this.bearCoreRepositoryProvider = bearCoreRepositoryProvider;
    this.pendingConfirmationDaoProvider = pendingConfirmationDaoProvider;
    this.channelDaoProvider = channelDaoProvider;
  }

  @Override
  public PlaylistConfirmationHelper get() {
    return newInstance(bearCoreRepositoryProvider.get(), pendingConfirmationDaoProvider.get(), channelDaoProvider.get());
  }

  public static PlaylistConfirmationHelper_Factory create(
      Provider<BearCoreRepository> bearCoreRepositoryProvider,
      Provider<PendingPlaylistConfirmationDao> pendingConfirmationDaoProvider,
      Provider<ChannelDao> channelDaoProvider) {
    return new PlaylistConfirmationHelper_Factory(bearCoreRepositoryProvider, pendingConfirmationDaoProvider, channelDaoProvider);
  }

  // Builds a helper directly from dependencies the caller already holds, bypassing the providers.
  // Arguments must follow the constructor's order.
  public static PlaylistConfirmationHelper newInstance(BearCoreRepository bearCoreRepository,
      PendingPlaylistConfirmationDao pendingConfirmationDao, ChannelDao channelDao) {
    return new PlaylistConfirmationHelper(bearCoreRepository, pendingConfirmationDao, channelDao);
  }
}
