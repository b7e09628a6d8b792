package com.m3u.data.database;

import com.m3u.data.database.dao.ProgrammeDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DatabaseModule_ProvideProgrammeDaoFactory implements Factory<ProgrammeDao> {
  private final Provider<M3UDatabase> databaseProvider;

  public DatabaseModule_ProvideProgrammeDaoFactory(Provider<M3UDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public ProgrammeDao get() {
    return provideProgrammeDao(databaseProvider.get());
  }

  public static DatabaseModule_ProvideProgrammeDaoFactory create(Provider<M3UDatabase> databaseProvider) {
    return new DatabaseModule_ProvideProgrammeDaoFactory(databaseProvider);
  }

  public static ProgrammeDao provideProgrammeDao(M3UDatabase database) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideProgrammeDao(database));
  }
}
