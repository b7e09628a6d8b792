package com.m3u.data.database;

import com.m3u.data.database.dao.PendingPlaylistConfirmationDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DatabaseModule_ProvidePendingPlaylistConfirmationDaoFactory implements Factory<PendingPlaylistConfirmationDao> {
  private final Provider<M3UDatabase> databaseProvider;

  public DatabaseModule_ProvidePendingPlaylistConfirmationDaoFactory(Provider<M3UDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public PendingPlaylistConfirmationDao get() {
    return providePendingPlaylistConfirmationDao(databaseProvider.get());
  }

  public static DatabaseModule_ProvidePendingPlaylistConfirmationDaoFactory create(Provider<M3UDatabase> databaseProvider) {
    return new DatabaseModule_ProvidePendingPlaylistConfirmationDaoFactory(databaseProvider);
  }

  public static PendingPlaylistConfirmationDao providePendingPlaylistConfirmationDao(M3UDatabase database) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.providePendingPlaylistConfirmationDao(database));
  }
}
