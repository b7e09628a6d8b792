package com.m3u.data.api;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ApiModule_ProvideXtreamApiFactory implements Factory<XtreamApi> {
  private final Provider<Retrofit.Builder> retrofitBuilderProvider;

  public ApiModule_ProvideXtreamApiFactory(Provider<Retrofit.Builder> retrofitBuilderProvider) {
    this.retrofitBuilderProvider = retrofitBuilderProvider;
  }

  @Override
  public XtreamApi get() {
    return provideXtreamApi(retrofitBuilderProvider.get());
  }

  public static ApiModule_ProvideXtreamApiFactory create(Provider<Retrofit.Builder> retrofitBuilderProvider) {
    return new ApiModule_ProvideXtreamApiFactory(retrofitBuilderProvider);
  }

  public static XtreamApi provideXtreamApi(Retrofit.Builder retrofitBuilder) {
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.provideXtreamApi(retrofitBuilder));
  }
}
