/*
 * Adapts KeyModule.provide() to Dagger's Factory of Boolean, so get() always returns a boxed true.
 */
package com.m3u.tv.screens.livetv;

import dagger.internal.Factory;

public final class LiveTVViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  /**
   * Hands out the single holder-created instance; the factory carries no state.
   */
  public static LiveTVViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return LiveTVViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final LiveTVViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LiveTVViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
