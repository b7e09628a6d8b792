/*
 * Creates MediaRepositoryImpl objects for Dagger from an Android Context supplied by the stored
 * provider. get resolves the context on each call and builds a new repository around it.
 */
package com.m3u.data.repository.media;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class MediaRepositoryImpl_Factory implements Factory<MediaRepositoryImpl> {
  private final Provider<Context> contextProvider;

  public MediaRepositoryImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public MediaRepositoryImpl get() {
    return newInstance(contextProvider.get());
  }

  public static MediaRepositoryImpl_Factory create(Provider<Context> contextProvider) {
    return new MediaRepositoryImpl_Factory(contextProvider);
  }

  // A positional shortcut for callers that already hold a Context, bypassing the provider.
  public static MediaRepositoryImpl newInstance(Context context) {
    return new MediaRepositoryImpl(context);
  }
}
