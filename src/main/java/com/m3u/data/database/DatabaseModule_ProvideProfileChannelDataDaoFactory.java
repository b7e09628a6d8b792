package com.m3u.data.database;

import com.m3u.data.database.dao.ProfileChannelDataDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DatabaseModule_ProvideProfileChannelDataDaoFactory implements Factory<ProfileChannelDataDao> {
  private final Provider<M3UDatabase> databaseProvider;

  public DatabaseModule_ProvideProfileChannelDataDaoFactory(Provider<M3UDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public ProfileChannelDataDao get() {
    return provideProfileChannelDataDao(databaseProvider.get());
  }

  public static DatabaseModule_ProvideProfileChannelDataDaoFactory create(Provider<M3UDatabase> databaseProvider) {
    return new DatabaseModule_ProvideProfileChannelDataDaoFactory(databaseProvider);
  }

  public static ProfileChannelDataDao provideProfileChannelDataDao(M3UDatabase database) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideProfileChannelDataDao(database));
  }
}
