package com.m3u.data.service;

import android.content.Context;
import android.media.AudioManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ProvidedServicesModule_ProvideAudioManagerFactory implements Factory<AudioManager> {
  private final Provider<Context> contextProvider;

  public ProvidedServicesModule_ProvideAudioManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AudioManager get() {
    return provideAudioManager(contextProvider.get());
  }

  public static ProvidedServicesModule_ProvideAudioManagerFactory create(Provider<Context> contextProvider) {
    return new ProvidedServicesModule_ProvideAudioManagerFactory(contextProvider);
  }

  public static AudioManager provideAudioManager(Context context) {
    return Preconditions.checkNotNullFromProvides(ProvidedServicesModule.INSTANCE.provideAudioManager(context));
  }
}
