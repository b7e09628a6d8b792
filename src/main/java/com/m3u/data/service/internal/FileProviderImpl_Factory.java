/*
 * Supplies FileProviderImpl objects for Dagger by resolving the held Context provider each time
 * get runs and handing that Context to newInstance. No instance is cached here, so every get call
 * constructs a new object.
 */
package com.m3u.data.service.internal;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FileProviderImpl_Factory implements Factory<FileProviderImpl> {
  private final Provider<Context> contextProvider;

  public FileProviderImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public FileProviderImpl get() {
    return newInstance(contextProvider.get());
  }

  /**
   * Wraps the given provider in a new factory; the provider is not queried until get runs.
   */
  public static FileProviderImpl_Factory create(Provider<Context> contextProvider) {
    return new FileProviderImpl_Factory(contextProvider);
  }

  public static FileProviderImpl newInstance(Context context) {
    return new FileProviderImpl(context);
  }
}
