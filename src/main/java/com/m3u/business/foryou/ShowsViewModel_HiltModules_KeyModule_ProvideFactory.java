/*
 * Supplies the constant true for the ShowsViewModel entry in the boolean key map. Every caller
 * shares one factory instance.
 */
package com.m3u.business.foryou;

import dagger.internal.Factory;

public final class ShowsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ShowsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ShowsViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM initializes this holder on the first create() call, which creates the single instance
   * lazily and thread-safely.
   */
  private static final class InstanceHolder {
    static final ShowsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ShowsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
