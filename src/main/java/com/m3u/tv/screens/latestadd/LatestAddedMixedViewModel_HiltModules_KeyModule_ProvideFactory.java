/*
 * Wraps KeyModule.provide() as a Dagger Factory of Boolean, so get() always returns a boxed true.
 */
package com.m3u.tv.screens.latestadd;

import dagger.internal.Factory;

public final class LatestAddedMixedViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  /**
   * Returns the one shared instance, created on first access through the holder class. The factory
   * has no fields, so a single object serves every caller.
   */
  public static LatestAddedMixedViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return LatestAddedMixedViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder class whose static field is initialised only when create() first touches it.
   */
  private static final class InstanceHolder {
    static final LatestAddedMixedViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LatestAddedMixedViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
