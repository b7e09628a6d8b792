/*
 * Wraps KeyModule.provide as a Dagger Factory<Boolean>. create always returns a single shared
 * instance, and get boxes the constant true that KeyModule produces.
 */
package com.m3u.tv.screens.series;

import dagger.internal.Factory;

public final class TvSeriesDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Autoboxes the primitive result of provide into the Boolean that Factory<Boolean> declares.
    return provide();
  }

  public static TvSeriesDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return TvSeriesDetailViewModel_HiltModules_KeyModule_ProvideFactory.InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return TvSeriesDetailViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM initializes this holder only on first access from create, so INSTANCE is made once,
   * lazily, and shared by all callers.
   */
  private static final class InstanceHolder {
    static final TvSeriesDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TvSeriesDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
