package com.m3u.data.service;

import android.content.Context;
import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ProvidedServicesModule_ProvideSettingsFactory implements Factory<DataStore<Preferences>> {
  private final Provider<Context> contextProvider;

  public ProvidedServicesModule_ProvideSettingsFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DataStore<Preferences> get() {
    return provideSettings(contextProvider.get());
  }

  public static ProvidedServicesModule_ProvideSettingsFactory create(Provider<Context> contextProvider) {
    return new ProvidedServicesModule_ProvideSettingsFactory(contextProvider);
  }

  public static DataStore<Preferences> provideSettings(Context context) {
    return Preconditions.checkNotNullFromProvides(ProvidedServicesModule.INSTANCE.provideSettings(context));
  }
}
