/*
 * Builds CastServiceImpl objects for Dagger: get pulls a Context from the stored provider on every
 * call and passes it through newInstance to the constructor, so each call yields a fresh instance
 * and this factory keeps no object of its own.
 */
package com.m3u.data.service.internal;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CastServiceImpl_Factory implements Factory<CastServiceImpl> {
  private final Provider<Context> contextProvider;

  public CastServiceImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public CastServiceImpl get() {
    return newInstance(contextProvider.get());
  }

  public static CastServiceImpl_Factory create(Provider<Context> contextProvider) {
    return new CastServiceImpl_Factory(contextProvider);
  }

  /**
   * Lets a caller that already holds a Context build the service directly, skipping the provider.
   */
  public static CastServiceImpl newInstance(Context context) {
    return new CastServiceImpl(context);
  }
}
