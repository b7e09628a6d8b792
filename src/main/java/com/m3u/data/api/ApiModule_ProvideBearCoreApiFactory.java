package com.m3u.data.api;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ApiModule_ProvideBearCoreApiFactory implements Factory<BearCoreApi> {
  private final Provider<Retrofit.Builder> retrofitBuilderProvider;

  public ApiModule_ProvideBearCoreApiFactory(Provider<Retrofit.Builder> retrofitBuilderProvider) {
    this.retrofitBuilderProvider = retrofitBuilderProvider;
  }

  @Override
  public BearCoreApi get() {
    return provideBearCoreApi(retrofitBuilderProvider.get());
  }

  public static ApiModule_ProvideBearCoreApiFactory create(Provider<Retrofit.Builder> retrofitBuilderProvider) {
    return new ApiModule_ProvideBearCoreApiFactory(retrofitBuilderProvider);
  }

  public static BearCoreApi provideBearCoreApi(Retrofit.Builder retrofitBuilder) {
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.provideBearCoreApi(retrofitBuilder));
  }
}
