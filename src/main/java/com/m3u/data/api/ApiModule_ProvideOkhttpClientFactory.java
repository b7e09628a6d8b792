package com.m3u.data.api;

import okhttp3.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiModule_ProvideOkhttpClientFactory implements Factory<OkHttpClient> {
  @Override
  public OkHttpClient get() {
    return provideOkhttpClient();
  }

  public static ApiModule_ProvideOkhttpClientFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static OkHttpClient provideOkhttpClient() {
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.provideOkhttpClient());
  }

  private static final class InstanceHolder {
    static final ApiModule_ProvideOkhttpClientFactory INSTANCE = new ApiModule_ProvideOkhttpClientFactory();
  }
}
