package com.m3u.data.service;

import android.content.Context;
import androidx.media3.database.StandaloneDatabaseProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ProvidedServicesModule_ProvideDatabaseProviderFactory implements Factory<StandaloneDatabaseProvider> {
  private final Provider<Context> contextProvider;

  public ProvidedServicesModule_ProvideDatabaseProviderFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public StandaloneDatabaseProvider get() {
    return provideDatabaseProvider(contextProvider.get());
  }

  public static ProvidedServicesModule_ProvideDatabaseProviderFactory create(Provider<Context> contextProvider) {
    return new ProvidedServicesModule_ProvideDatabaseProviderFactory(contextProvider);
  }

  public static StandaloneDatabaseProvider provideDatabaseProvider(Context context) {
    return Preconditions.checkNotNullFromProvides(ProvidedServicesModule.INSTANCE.provideDatabaseProvider(context));
  }
}
