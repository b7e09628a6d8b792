package com.m3u.data.database;

import com.m3u.data.database.dao.TmdbCacheDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DatabaseModule_ProvideTmdbCacheDaoFactory implements Factory<TmdbCacheDao> {
  private final Provider<M3UDatabase> databaseProvider;

  public DatabaseModule_ProvideTmdbCacheDaoFactory(Provider<M3UDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public TmdbCacheDao get() {
    return provideTmdbCacheDao(databaseProvider.get());
  }

  public static DatabaseModule_ProvideTmdbCacheDaoFactory create(Provider<M3UDatabase> databaseProvider) {
    return new DatabaseModule_ProvideTmdbCacheDaoFactory(databaseProvider);
  }

  public static TmdbCacheDao provideTmdbCacheDao(M3UDatabase database) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideTmdbCacheDao(database));
  }
}
