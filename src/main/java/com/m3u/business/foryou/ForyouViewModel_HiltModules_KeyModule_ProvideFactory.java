/*
 * Exposes KeyModule.provide() as a Dagger Factory of Boolean, and get() boxes the returned true.
 */
package com.m3u.business.foryou;

import dagger.internal.Factory;

public final class ForyouViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ForyouViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ForyouViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM initializes this holder once, on the first create() call, so every create() returns
   * the same factory.
   */
  private static final class InstanceHolder {
    static final ForyouViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ForyouViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
