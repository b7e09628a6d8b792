package com.m3u.tv;

import android.content.Context;

import coil.ImageLoader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ImageLoaderModule_ProvideImageLoaderFactory implements Factory<ImageLoader> {
  private final Provider<Context> contextProvider;

  public ImageLoaderModule_ProvideImageLoaderFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ImageLoader get() {
    return provideImageLoader(contextProvider.get());
  }

  public static ImageLoaderModule_ProvideImageLoaderFactory create(
      Provider<Context> contextProvider) {
    return new ImageLoaderModule_ProvideImageLoaderFactory(contextProvider);
  }

  /**
   * A null from the module is reported as a Dagger error here rather than handed on.
   */
  public static ImageLoader provideImageLoader(Context context) {
    return Preconditions.checkNotNullFromProvides(ImageLoaderModule.INSTANCE.provideImageLoader(context));
  }
}
