package com.m3u.data.database;

import com.m3u.data.database.dao.ContinueWatchingDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DatabaseModule_ProvideContinueWatchingDaoFactory implements Factory<ContinueWatchingDao> {
  private final Provider<M3UDatabase> databaseProvider;

  public DatabaseModule_ProvideContinueWatchingDaoFactory(Provider<M3UDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public ContinueWatchingDao get() {
    return provideContinueWatchingDao(databaseProvider.get());
  }

  public static DatabaseModule_ProvideContinueWatchingDaoFactory create(Provider<M3UDatabase> databaseProvider) {
    return new DatabaseModule_ProvideContinueWatchingDaoFactory(databaseProvider);
  }

  public static ContinueWatchingDao provideContinueWatchingDao(M3UDatabase database) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideContinueWatchingDao(database));
  }
}
