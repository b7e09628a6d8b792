package com.m3u.data.service;

import android.content.Context;
import androidx.work.WorkManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ProvidedServicesModule_ProvideWorkManagerFactory implements Factory<WorkManager> {
  private final Provider<Context> contextProvider;

  public ProvidedServicesModule_ProvideWorkManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public WorkManager get() {
    return provideWorkManager(contextProvider.get());
  }

  public static ProvidedServicesModule_ProvideWorkManagerFactory create(Provider<Context> contextProvider) {
    return new ProvidedServicesModule_ProvideWorkManagerFactory(contextProvider);
  }

  public static WorkManager provideWorkManager(Context context) {
    return Preconditions.checkNotNullFromProvides(ProvidedServicesModule.INSTANCE.provideWorkManager(context));
  }
}
