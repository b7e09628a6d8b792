/*
 * Supplies TvPreferences to the dependency graph by taking a Context from the injected provider
 * and passing it to TvModule's provider method.
 */
package com.m3u.tv.di;

import android.content.Context;

import preferences.TvPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class TvModule_ProvideTvPreferencesFactory implements Factory<TvPreferences> {
  private final Provider<Context> contextProvider;

  public TvModule_ProvideTvPreferencesFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public TvPreferences get() {
    // Resolves a fresh Context from the provider on each call before delegating.
    return provideTvPreferences(contextProvider.get());
  }

  public static TvModule_ProvideTvPreferencesFactory create(Provider<Context> contextProvider) {
    return new TvModule_ProvideTvPreferencesFactory(contextProvider);
  }

  public static TvPreferences provideTvPreferences(Context context) {
    // checkNotNullFromProvides throws if TvModule.INSTANCE.provideTvPreferences returns null, so
    // get never hands out a null TvPreferences.
    return Preconditions.checkNotNullFromProvides(TvModule.INSTANCE.provideTvPreferences(context));
  }
}
