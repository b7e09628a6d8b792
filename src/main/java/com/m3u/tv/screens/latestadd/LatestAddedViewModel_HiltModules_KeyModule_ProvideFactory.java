/*
 * Exposes KeyModule.provide() as a Dagger Factory of Boolean, so get() always returns a boxed
 * true.
 */
package com.m3u.tv.screens.latestadd;

import dagger.internal.Factory;

public final class LatestAddedViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  /**
   * One stateless instance, created lazily by the holder class, is returned to every caller.
   */
  public static LatestAddedViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return LatestAddedViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final LatestAddedViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LatestAddedViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
