package com.m3u.data.api;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ApiModule_ProvideTmdbApiFactory implements Factory<TmdbApi> {
  private final Provider<Retrofit.Builder> retrofitBuilderProvider;

  public ApiModule_ProvideTmdbApiFactory(Provider<Retrofit.Builder> retrofitBuilderProvider) {
    this.retrofitBuilderProvider = retrofitBuilderProvider;
  }

  @Override
  public TmdbApi get() {
    return provideTmdbApi(retrofitBuilderProvider.get());
  }

  public static ApiModule_ProvideTmdbApiFactory create(Provider<Retrofit.Builder> retrofitBuilderProvider) {
    return new ApiModule_ProvideTmdbApiFactory(retrofitBuilderProvider);
  }

  public static TmdbApi provideTmdbApi(Retrofit.Builder retrofitBuilder) {
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.provideTmdbApi(retrofitBuilder));
  }
}
