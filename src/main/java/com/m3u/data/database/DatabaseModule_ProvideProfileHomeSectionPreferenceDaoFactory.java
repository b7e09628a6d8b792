package com.m3u.data.database;

import com.m3u.data.database.dao.ProfileHomeSectionPreferenceDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DatabaseModule_ProvideProfileHomeSectionPreferenceDaoFactory implements Factory<ProfileHomeSectionPreferenceDao> {
  private final Provider<M3UDatabase> databaseProvider;

  public DatabaseModule_ProvideProfileHomeSectionPreferenceDaoFactory(Provider<M3UDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public ProfileHomeSectionPreferenceDao get() {
    return provideProfileHomeSectionPreferenceDao(databaseProvider.get());
  }

  public static DatabaseModule_ProvideProfileHomeSectionPreferenceDaoFactory create(Provider<M3UDatabase> databaseProvider) {
    return new DatabaseModule_ProvideProfileHomeSectionPreferenceDaoFactory(databaseProvider);
  }

  public static ProfileHomeSectionPreferenceDao provideProfileHomeSectionPreferenceDao(M3UDatabase database) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideProfileHomeSectionPreferenceDao(database));
  }
}
