package com.m3u.data.service;

import android.content.Context;
import androidx.media3.database.StandaloneDatabaseProvider;
import androidx.media3.datasource.cache.Cache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ProvidedServicesModule_ProvideCacheFactory implements Factory<Cache> {
  private final Provider<Context> contextProvider;

  private final Provider<StandaloneDatabaseProvider> databaseProviderProvider;

  public ProvidedServicesModule_ProvideCacheFactory(Provider<Context> contextProvider,
      Provider<StandaloneDatabaseProvider> databaseProviderProvider) {
    this.contextProvider = contextProvider;
    this.databaseProviderProvider = databaseProviderProvider;
  }

  @Override
  public Cache get() {
    return provideCache(contextProvider.get(), databaseProviderProvider.get());
  }

  public static ProvidedServicesModule_ProvideCacheFactory create(Provider<Context> contextProvider,
      Provider<StandaloneDatabaseProvider> databaseProviderProvider) {
    return new ProvidedServicesModule_ProvideCacheFactory(contextProvider, databaseProviderProvider);
  }

  public static Cache provideCache(Context context, StandaloneDatabaseProvider databaseProvider) {
    return Preconditions.checkNotNullFromProvides(ProvidedServicesModule.INSTANCE.provideCache(context, databaseProvider));
  }
}
