package com.m3u.data.database;

import com.m3u.data.database.dao.ProfileCategoryPreferenceDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DatabaseModule_ProvideProfileCategoryPreferenceDaoFactory implements Factory<ProfileCategoryPreferenceDao> {
  private final Provider<M3UDatabase> databaseProvider;

  public DatabaseModule_ProvideProfileCategoryPreferenceDaoFactory(Provider<M3UDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public ProfileCategoryPreferenceDao get() {
    return provideProfileCategoryPreferenceDao(databaseProvider.get());
  }

  public static DatabaseModule_ProvideProfileCategoryPreferenceDaoFactory create(Provider<M3UDatabase> databaseProvider) {
    return new DatabaseModule_ProvideProfileCategoryPreferenceDaoFactory(databaseProvider);
  }

  public static ProfileCategoryPreferenceDao provideProfileCategoryPreferenceDao(M3UDatabase database) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideProfileCategoryPreferenceDao(database));
  }
}
