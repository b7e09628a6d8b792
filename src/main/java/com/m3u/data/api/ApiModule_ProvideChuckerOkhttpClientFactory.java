package com.m3u.data.api;

import android.content.Context;

import okhttp3.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ApiModule_ProvideChuckerOkhttpClientFactory implements Factory<OkHttpClient> {
  private final Provider<Context> contextProvider;

  private final Provider<OkHttpClient> okhttpClientProvider;

  public ApiModule_ProvideChuckerOkhttpClientFactory(Provider<Context> contextProvider, Provider<OkHttpClient> okhttpClientProvider) {
    this.contextProvider = contextProvider;
    this.okhttpClientProvider = okhttpClientProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideChuckerOkhttpClient(contextProvider.get(), okhttpClientProvider.get());
  }

  public static ApiModule_ProvideChuckerOkhttpClientFactory create(Provider<Context> contextProvider, Provider<OkHttpClient> okhttpClientProvider) {
    return new ApiModule_ProvideChuckerOkhttpClientFactory(contextProvider, okhttpClientProvider);
  }

  public static OkHttpClient provideChuckerOkhttpClient(Context context, OkHttpClient okhttpClient) {
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.provideChuckerOkhttpClient(context, okhttpClient));
  }
}
